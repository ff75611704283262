/*
 * Exposes view ids from the FAQ library's R, not the app's, as public constants. With no private
 * constructor, the class can still be instantiated. Names keep the library's snake_case.
 * fragment_container and resources.Ids.fragmentContainer are different names, so they are distinct
 * ids and reach different views.
 */
package resources;

import com.zenrolio.foundation.android.userinteraction.faq.R;

/**
 * Ids of the views the FAQ screens' bindings look up.
 */
public final class ViewIds {
    public static final int arrow_image = R.id.arrow_image;
    public static final int browse_all_layout = R.id.browse_all_layout;
    public static final int faq_recycler_view = R.id.faq_recycler_view;
    public static final int faq_tablet_widget = R.id.faq_tablet_widget;
    public static final int faq_user_input_view = R.id.faq_user_input_view;
    public static final int feedback_button = R.id.feedback_button;
    public static final int feedback_subtitle = R.id.feedback_subtitle;
    public static final int feedback_title = R.id.feedback_title;
    public static final int footer_layout = R.id.footer_layout;
    public static final int fr_message = R.id.fr_message;
    public static final int fragment_container = R.id.fragment_container;
    public static final int how_to_linear_layout = R.id.how_to_linear_layout;
    public static final int line_view = R.id.line_view;
    public static final int linear_layout = R.id.linear_layout;
    public static final int redist_button = R.id.redist_button;
    public static final int suggest_button = R.id.suggest_button;
    public static final int title_view = R.id.title_view;
    public static final int toolbar = R.id.toolbar;
}
