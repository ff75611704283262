/*
 * Database model row holding a user's list of PackageInfo2 values together with an id, a userId, a
 * packagesJson string and a uuid. getJson serialises the in-memory packages list. toList and
 * updateData exchange only userId, packagesJson and uuid as named EventParams, matching three of
 * the four columns described by PackagesRecordColumns. updateData merges incoming params into a
 * fresh toList snapshot and copies the result back into the fields.
 */
package app.packages;

import com.eltenix.analytics.internal.backend.Identifiers;
import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.EventParamKt;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import events.PaymentEventBase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import db.ColumnDescriptor;
import db.IdColumnType;
import db.JsonColumnType;
import db.ParamValue.LongParamValue;
import db.ParamValue.StringParamValue;
import db.ParamValue.UuidParamValue;
import db.UuidColumnType;

public final class PackagesRecord extends DbModel implements PaymentEventBase {
    /**
     * Shared column description; getModelColumnsTypes gets a newly built list from it on each
     * call.
     */
    public static final PackagesRecordColumns columns = new PackagesRecordColumns();
    public long id;
    public Identifiers identifiers;
    public String label;
    public String packagesJson;
    public final List<PackageInfo2> packages;
    public long userId;
    public String uuid;

    // Defaults constructor: each set bit of mask selects the default for that argument
    public PackagesRecord(long userId, List packages, int mask) {
        // Bit 1 sets id to -1, or 0 when clear; bit 2 replaces userId with -1; bit 0x10 generates
        // a random UUID and otherwise passes null, which the main constructor's uuid check throws
        // on. packagesJson is always null. For example, mask 0x11 gives id -1, the given userId
        // and a fresh UUID.
        this((mask & 1) != 0 ? -1L : 0L, (mask & 2) != 0 ? -1L : userId, null, packages,
                (mask & 0x10) != 0 ? UUID.randomUUID().toString() : null);
    }

    @Override // events.PaymentEventBase
    public final String getCode() {
        // Every record reports the same empty code.
        return "";
    }

    @Override // DbModel
    public final long getIdKey() {
        return this.id;
    }

    @Override // DbModel
    public final String getJson() {
        // Builds {"packages":[...]} from the packages list rather than from packagesJson; an empty
        // list yields an empty array.
        try {
            JSONArray packagesArray = new JSONArray();
            for (PackageInfo2 packageInfo : this.packages) {
                packagesArray.put(PackageInfoJson.toJson(packageInfo));
            }
            JSONObject json = new JSONObject();
            json.accumulate("packages", packagesArray);
            String result = json.toString();
            Intrinsics.checkNotNullExpressionValue(result, "toString()");
            return result;
        } catch (Throwable throwable) {
            // A JSONException from toJson is rethrown as-is through sneakyThrow, so the method
            // declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override // DbModel
    public final List<ColumnDescriptor> getModelColumnsTypes() {
        return columns.getColumns();
    }

    @Override // DbModel
    public final void setIdKey(long id) {
        this.id = id;
    }

    @Override // DbModel
    public final List<EventParam> toList() {
        List<EventParam> params;
        // Only userId, packagesJson and uuid are exported, in that order; id and the packages list
        // are not included.
        params = CollectionsKt.mutableListOf(new EventParam[]{new EventParam("userId", new LongParamValue(this.userId)), new EventParam("packagesJson", new StringParamValue(this.packagesJson)), new EventParam("uuid", new UuidParamValue(this.uuid))});
        return params;
    }

    @Override // DbModel
    public final void updateData(List<EventParam> eventParams) {
        Object match;
        Intrinsics.checkNotNullParameter(eventParams, "eventParams");
        // Incoming params are applied to this fresh snapshot, and the fields are then read back
        // from it, so names missing from eventParams keep their current values.
        List<EventParam> params = toList();
        for (EventParam eventParam : eventParams) {
            Iterator<EventParam> it = params.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                EventParam candidate = (EventParam) match;
                // The search stops at the first param with the same name and a different value.
                // When the name matches but the value is equal, or the name is unknown, match ends
                // as null and no update is made.
                if (Intrinsics.areEqual(candidate.getName(), eventParam.getName()) && !Intrinsics.areEqual(candidate.getValue(), eventParam.getValue())) {
                    break;
                }
            }
            EventParam matched = (EventParam) match;
            if (matched != null) {
                matched.setValue(eventParam.getValue());
            }
        }
        EventParam userIdParam = EventParamKt.containsName(params, "userId");
        if (userIdParam != null) {
            // userId must carry a LongParamValue here, or the cast throws ClassCastException; the
            // same holds for the string and UUID casts below.
            this.userId = ((LongParamValue) userIdParam.getValue()).value;
        }
        EventParam packagesJsonParam = EventParamKt.containsName(params, "packagesJson");
        if (packagesJsonParam != null) {
            this.packagesJson = ((StringParamValue) packagesJsonParam.getValue()).value;
        }
        EventParam uuidParam = EventParamKt.containsName(params, "uuid");
        if (uuidParam == null) {
            return;
        }
        this.uuid = ((UuidParamValue) uuidParam.getValue()).value;
    }

    public PackagesRecord(long id, long userId, String packagesJson, List<PackageInfo2> packages, String uuid) {
        // packages and uuid must be non-null; packagesJson may be null and is never derived from
        // packages.
        Intrinsics.checkNotNullParameter(packages, "packages");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.id = id;
        this.userId = userId;
        this.packagesJson = packagesJson;
        this.packages = packages;
        this.uuid = uuid;
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throw compile for any throwable. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...) to satisfy definite-return rules;
        // the method never actually returns.
        throw (T) thrown;
    }

    public static final class PackagesRecordColumns {
        public final List<ColumnDescriptor> getColumns() {
            List<ColumnDescriptor> columnList;
            // The id column is named _id and has no matching param, so toList covers only the last
            // three columns.
            columnList = CollectionsKt.mutableListOf(new ColumnDescriptor[]{new ColumnDescriptor("_id", IdColumnType.INSTANCE), new ColumnDescriptor("userId", IdColumnType.INSTANCE), new ColumnDescriptor("packagesJson", JsonColumnType.INSTANCE), new ColumnDescriptor("uuid", UuidColumnType.INSTANCE)});
            return columnList;
        }
    }
}
