/*
 * Defines the two kinds of debug menu entry as immutable value objects. The base constructor is
 * private, so only the nested TextItem and SwitchItem can extend it; they reach it through the
 * marker constructor. A TextItem has a title, an optional summary and an optional SimpleAction. A
 * SwitchItem adds a key and an optional ValueAction. equals, hashCode and toString cover every
 * field, listeners included, so two items differ unless their listeners are equal by the
 * listeners' own equals.
 */
package com.zenrolio.foundation.android.debug;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DebugItem {

    /**
     * Reached by subclasses only through the public constructor taking the marker.
     */
    private DebugItem() {
    }

    public static final class TextItem extends DebugItem {
        private final String title;
        private final String summary;
        /**
         * May be null; equals and hashCode both accept that.
         */
        private final DebugMenu.SimpleAction clickListener;

        public TextItem(String title, String summary, DebugMenu.SimpleAction clickListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Only mask bit 2 matters: it drops the given summary for null, so mask 2 with summary
            // "x" yields a null summary.
            this(title, (mask & 2) != 0 ? null : summary, clickListener);
        }

        public String getTitle() {
            return this.title;
        }

        public String getSummary() {
            return this.summary;
        }

        public final DebugMenu.SimpleAction getClickListener() {
            return this.clickListener;
        }

        public TextItem(String title, String summary, DebugMenu.SimpleAction clickListener) {
            super(null);
            this.title = title;
            this.summary = summary;
            this.clickListener = clickListener;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextItem)) {
                return false;
            }
            TextItem textItem = (TextItem) obj;
            if (!Intrinsics.areEqual(this.title, textItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.summary, textItem.summary)) {
                return false;
            }
            return Intrinsics.areEqual(this.clickListener, textItem.clickListener);
        }

        @Override
        public int hashCode() {
            // title must be non-null here, while summary and clickListener may be null and then
            // count as 0.
            int titleHash = this.title.hashCode();
            String summary = this.summary;
            int clickListenerHash = 0;
            // Each field is folded in with a 31 multiplier. With a title hash of 1 and null
            // summary and listener, this gives (31 + 0) * 31 + 0 = 961.
            int result = ((titleHash * 31) + (summary != null ? summary.hashCode() : 0)) * 31;
            DebugMenu.SimpleAction clickListener = this.clickListener;
            if (clickListener != null) {
                clickListenerHash = clickListener.hashCode();
            }
            return result + clickListenerHash;
        }

        @Override
        public String toString() {
            // The label is "Text", not the class name.
            return "Text(title=" + this.title + ", summary=" + this.summary + ", clickListener=" + this.clickListener + ")";
        }
    }

    public static final class SwitchItem extends DebugItem {
        private final String title;
        private final String summary;

        /**
         * The fragment gives this string to the switch preference as its key.
         */
        private final String key;
        private final DebugMenu.ValueAction changeListener;

        public SwitchItem(String title, String summary, String key, DebugMenu.ValueAction changeListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // As in TextItem, mask bit 2 replaces the summary with null, and the other bits are
            // ignored.
            this(title, (mask & 2) != 0 ? null : summary, key, changeListener);
        }

        public String getTitle() {
            return this.title;
        }

        public String getSummary() {
            return this.summary;
        }

        public final String getKey() {
            return this.key;
        }

        public final DebugMenu.ValueAction getChangeListener() {
            return this.changeListener;
        }

        public SwitchItem(String title, String summary, String key, DebugMenu.ValueAction changeListener) {
            super(null);
            this.title = title;
            this.summary = summary;
            this.key = key;
            this.changeListener = changeListener;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchItem)) {
                return false;
            }
            SwitchItem switchItem = (SwitchItem) obj;
            if (!Intrinsics.areEqual(this.title, switchItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.summary, switchItem.summary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, switchItem.key)) {
                return false;
            }
            return Intrinsics.areEqual(this.changeListener, switchItem.changeListener);
        }

        @Override
        public int hashCode() {
            // title and key must be non-null here; summary and changeListener hash as 0 when null.
            int titleHash = this.title.hashCode();
            String summary = this.summary;
            int changeListenerHash = 0;
            // Here capacity is the running hash. With title 1, summary 2, key 3 and no listener,
            // ((1*31 + 2)*31 + 3)*31 = 31806.
            int capacity = ((((titleHash * 31) + (summary != null ? summary.hashCode() : 0)) * 31) + this.key.hashCode()) * 31;
            DebugMenu.ValueAction changeListener = this.changeListener;
            if (changeListener != null) {
                changeListenerHash = changeListener.hashCode();
            }
            return capacity + changeListenerHash;
        }

        @Override
        public String toString() {
            return "Switch(title=" + this.title + ", summary=" + this.summary + ", key=" + this.key + ", changeListener=" + this.changeListener + ")";
        }
    }

    /**
     * The marker argument is ignored.
     */
    public DebugItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

}
