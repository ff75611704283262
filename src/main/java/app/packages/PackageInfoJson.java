/*
 * Builds a JSONObject from a PackageInfo2. It writes language, sdkVersion, sdkCodeVersion and
 * engine unconditionally and adds the optional fields only when they are present.
 */
package app.packages;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInfoJson {
    public static final JSONObject toJson(PackageInfo2 packageInfo) throws JSONException {
        // Rejects a null argument before any field is read.
        Intrinsics.checkNotNullParameter(packageInfo, "<this>");
        JSONObject json = new JSONObject();
        // Each key is added once to a fresh object, so accumulate acts like a plain put here.
        json.accumulate("language", packageInfo.language);
        String appVersion = packageInfo.appVersion;
        if (appVersion != null) {
            json.accumulate("appVersion", appVersion);
        }
        String appBuildVersion = packageInfo.appBuildVersion;
        if (appBuildVersion != null) {
            json.accumulate("appBuildVersion", appBuildVersion);
        }
        json.accumulate("sdkVersion", packageInfo.sdkVersion);
        // The long is boxed so the JSON value stays a number rather than becoming a string.
        json.accumulate("sdkCodeVersion", Long.valueOf(packageInfo.sdkCodeVersion));
        json.accumulate("engine", packageInfo.engine);
        // installationSource is non-null by construction, so emptiness decides instead: an empty
        // string leaves the key out.
        if (!(packageInfo.installationSource.length() == 0)) {
            json.accumulate("installationSource", packageInfo.installationSource);
        }
        String bundle = packageInfo.bundle;
        if (bundle != null) {
            json.accumulate("bundle", bundle);
        }
        List<String> events = packageInfo.events;
        if (events != null) {
            JSONArray eventsArray = new JSONArray();
            for (String event : events) {
                // Each event string must itself be JSON object text; a malformed one makes the
                // JSONObject constructor throw JSONException out of toJson.
                eventsArray.put(new JSONObject(event));
            }
            // An empty list still writes an empty events array; only a null list leaves the key
            // out.
            json.accumulate("events", eventsArray);
        }
        return json;
    }
}
