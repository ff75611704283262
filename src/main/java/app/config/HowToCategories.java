/*
 * Defines the how-to section's category list. configure registers a popular category, then four
 * titled categories. Each one pairs a title string resource id with the singleton function that
 * fills that category, and HowToScreen hands this INSTANCE to categories.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoriesBuilder;

final class HowToCategories extends Lambda implements Function1 {

    public static final HowToCategories INSTANCE = new HowToCategories();

    HowToCategories() {
        super(1);
    }

    public final void configure(HowToCategoriesBuilder categories) {
        Intrinsics.checkNotNullParameter(categories, "$this$categories");
        // The popular group goes through popularCategory, a separate call from the titled
        // categories below it.
        categories.popularCategory(R.string.faq_popular, PopularHowToCategory.INSTANCE);
        // Calls run in this order (account, period, notifications, other), and that is the order
        // the builder receives them.
        categories.category(R.string.faq_howto_account_category_title, AccountHowToCategory.INSTANCE);
        categories.category(R.string.faq_howto_period_category_title, PeriodHowToCategory.INSTANCE);
        categories.category(R.string.faq_howto_notifications_category_title, NotificationsHowToCategory.INSTANCE);
        categories.category(R.string.faq_other_title, OtherHowToCategory.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoriesBuilder) o);
        return Unit.INSTANCE;
    }
}
