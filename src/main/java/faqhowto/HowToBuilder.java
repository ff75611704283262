/*
 * Gathers HowToCategory items for a how-to screen. Each categories call runs its lambda against a
 * fresh HowToCategoriesBuilder and appends the categories it produced. build wraps the accumulated
 * list in a HowToScreenConfig.
 */
package faqhowto;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig;
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.HowToScreenConfig;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class HowToBuilder {
    /**
     * Starts empty, so calling build before any categories call gives a config with no categories.
     */
    private List<HowToCategory> categories = new ArrayList();

    /**
     * Calls accumulate: two calls append both sets, in call order.
     */
    public final void categories(Function1<? super HowToCategoriesBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        List<HowToCategory> categories = this.categories;
        // A fresh HowToCategoriesBuilder per call, so nothing carries over between calls.
        HowToCategoriesBuilder builder = new HowToCategoriesBuilder();
        init.invoke(builder);
        categories.addAll((Collection) builder.getCategories());
    }

    public final ScreenConfig build() {
        return new HowToScreenConfig(this.categories);
    }
}
