/*
 * Gives the cross-promotion screen's code one place to reach its layouts and view ids, grouped the
 * way R groups them, so a use reads ResourceIds.id.app_icon.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen;

/**
 * The cross-promotion screen's layouts and the views its bindings look up.
 */
public final class ResourceIds {

    /**
     * Private, so the holder is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Each field copies the matching R value when the class is initialised.
     */
    public static final class layout {
        public static final int app_open_cross_promo_activity = R.layout.app_open_cross_promo_activity;
        public static final int app_open_cross_promo_feature = R.layout.app_open_cross_promo_feature;
    }

    /**
     * The names match the R ids, so a renamed resource must be renamed here too.
     */
    public static final class id {
        public static final int advertisement_text_view = R.id.advertisement_text_view;
        public static final int app_icon = R.id.app_icon;
        public static final int app_name = R.id.app_name;
        public static final int continue_container = R.id.continue_container;
        public static final int continue_layout = R.id.continue_layout;
        public static final int continue_to_app = R.id.continue_to_app;
        public static final int cross_promo_features = R.id.cross_promo_features;
        public static final int install_button = R.id.install_button;
        public static final int progress_indicator = R.id.progress_indicator;
        public static final int this_app_icon = R.id.this_app_icon;
        public static final int this_app_name = R.id.this_app_name;
    }
}
