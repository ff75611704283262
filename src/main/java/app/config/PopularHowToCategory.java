/*
 * Lists the popular how-to problems. configure adds six entries to a category builder, and
 * HowToCategories registers this INSTANCE through popularCategory.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class PopularHowToCategory extends Lambda implements Function1 {

    public static final PopularHowToCategory INSTANCE = new PopularHowToCategory();

    PopularHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder category) {
        // The check names the receiver "$this$popular", not the parameter name.
        Intrinsics.checkNotNullParameter(category, "$this$popular");
        // Each popular entry is its own singleton, but it sets the same string ids as an entry in
        // the account, period or notifications category.
        category.addProblem(TransferDataHowTo.INSTANCE);
        category.addProblem(ChangeEmailHowTo.INSTANCE);
        category.addProblem(EditPeriodHowTo.INSTANCE);
        category.addProblem(FindOvulationHowTo.INSTANCE);
        category.addProblem(RecoverPasswordHowTo.INSTANCE);
        category.addProblem(EnableNotificationsHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
