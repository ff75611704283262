/*
 * Value type for an analytics event: a required event type and four optional property maps. The
 * maps are stored as passed in, not copied, so later changes to a caller's map show through.
 * equals and hashCode cover all five fields and accept null maps. The mask constructor nulls
 * selected maps before delegating to the main constructor.
 */
package events;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Event {
    private final String eventType;
    private final Map<String, Object> eventProperties;
    private final Map<String, Object> userProperties;
    private final Map<String, Object> groups;
    private Map<String, ? extends Object> groupProperties;

    public Event(String eventType, Map<String, ? extends Object> eventProperties, Map<String, ? extends Object> userProperties, Map<String, ? extends Object> groups, Map<String, ? extends Object> groupProperties) {
        // Only eventType is required; every map may be null.
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.eventType = eventType;
        // The casts only widen the value type and do not copy the map.
        this.eventProperties = (Map<String, Object>) eventProperties;
        this.userProperties = (Map<String, Object>) userProperties;
        this.groups = (Map<String, Object>) groups;
        this.groupProperties = groupProperties;
    }

    public final Map<String, Object> getEventProperties() {
        return this.eventProperties;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final Map<String, Object> getGroupProperties() {
        return (Map<String, Object>) this.groupProperties;
    }

    public final Map<String, Object> getGroups() {
        return this.groups;
    }

    public final Map<String, Object> getUserProperties() {
        return this.userProperties;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // Intrinsics.areEqual treats two nulls as equal and one null as unequal.
        if (!Intrinsics.areEqual(this.eventType, event.eventType) || !Intrinsics.areEqual(this.eventProperties, event.eventProperties) || !Intrinsics.areEqual(this.userProperties, event.userProperties) || !Intrinsics.areEqual(this.groups, event.groups) || !Intrinsics.areEqual(this.groupProperties, event.groupProperties)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is added and then multiplied by 31, null maps adding 0; with every map null,
        // eventType "a" (hash 97) gives 97 × 31⁴ = 89581537, and larger values wrap around as int.
        int base = this.eventType.hashCode() * 31;
        Map<String, Object> eventProps = this.eventProperties;
        int groupPropsHash = 0;
        int withEventProps = (base + (eventProps == null ? 0 : eventProps.hashCode())) * 31;
        Map<String, Object> userProps = this.userProperties;
        int withUserProps = (withEventProps + (userProps == null ? 0 : userProps.hashCode())) * 31;
        Map<String, Object> groupsMap = this.groups;
        int withGroups = (withUserProps + (groupsMap == null ? 0 : groupsMap.hashCode())) * 31;
        Map<String, ? extends Object> groupProps = this.groupProperties;
        if (groupProps != null) {
            groupPropsHash = groupProps.hashCode();
        }
        return withGroups + groupPropsHash;
    }

    @Override
    public String toString() {
        return "Event(eventType=" + this.eventType + ", eventProperties=" + this.eventProperties + ", userProperties=" + this.userProperties + ", groups=" + this.groups + ", groupProperties=" + this.groupProperties + ')';
    }

    // Each set bit of mask (2, 4, 8, 16) leaves the matching map at its default of null.
    public Event(String eventType, Map eventProperties, Map userProperties, Map groups, Map groupProperties, int mask, DefaultConstructorMarker marker) {
        // For example mask 6 (2 | 4) nulls eventProperties and userProperties and keeps groups and
        // groupProperties.
        this(eventType, (mask & 2) != 0 ? null : eventProperties, (mask & 4) != 0 ? null : userProperties, (mask & 8) != 0 ? null : groups, (mask & 16) != 0 ? null : groupProperties);
    }
}
