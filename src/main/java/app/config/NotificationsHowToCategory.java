/*
 * Lists the notifications how-to problems. configure adds the enable, configure and disable
 * entries to a category builder in that order, and HowToCategories pairs this INSTANCE with the
 * notifications title.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class NotificationsHowToCategory extends Lambda implements Function1 {

    public static final NotificationsHowToCategory INSTANCE = new NotificationsHowToCategory();

    NotificationsHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder category) {
        Intrinsics.checkNotNullParameter(category, "$this$category");
        // Each problem is a field-less shared singleton, so registering it creates no new object.
        category.addProblem(NotificationsEnableHowTo.INSTANCE);
        category.addProblem(NotificationsConfigureHowTo.INSTANCE);
        category.addProblem(NotificationsDisableHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
