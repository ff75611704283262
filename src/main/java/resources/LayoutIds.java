/*
 * Re-exports layout ids from the FAQ library's R, not the app's. There is no private constructor,
 * so instances can be created.
 */
package resources;

import com.zenrolio.foundation.android.userinteraction.faq.R;

/**
 * Layouts the FAQ screens' bindings inflate.
 */
public final class LayoutIds {
    public static final int item_faq_radio_item = R.layout.item_faq_radio_item;
    public static final int view_how_to_category = R.layout.view_how_to_category;
    public static final int view_how_to_item = R.layout.view_how_to_item;
}
