/*
 * Serves as the receiver of a setup block. Each call makes a HowToCategoryBuilder for the title,
 * runs the caller's init on it, builds it and appends the result. Categories therefore appear in
 * call order, and a repeated title gives a separate entry.
 */
package faqhowto;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Collects categories in call order. getCategories returns the live list, not a copy.
 */
public final class HowToCategoriesBuilder {
    /**
     * Is also handed out by getCategories, so later category calls keep changing what a caller
     * already holds.
     */
    private final List<HowToCategory> categories = new ArrayList();

    public final List<HowToCategory> getCategories() {
        return this.categories;
    }

    public final void category(int titleId, Function1<? super HowToCategoryBuilder, Unit> init) {
        // A null init fails here, before any builder is made or anything is added.
        Intrinsics.checkNotNullParameter(init, "init");
        List<HowToCategory> categories = this.categories;
        HowToCategoryBuilder it = new HowToCategoryBuilder(titleId);
        // init runs before build, so the category holds whatever problems init added.
        init.invoke(it);
        categories.add(it.build());
    }

    public final void popularCategory(int titleId, Function1<? super HowToCategoryBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        List<HowToCategory> categories = this.categories;
        HowToCategoryBuilder it = new HowToCategoryBuilder(titleId);
        init.invoke(it);
        // Set after init, so init cannot turn highlighting off.
        it.setHighlighted(true);
        categories.add(it.build());
    }
}
