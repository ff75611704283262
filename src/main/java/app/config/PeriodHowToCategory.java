/*
 * Lists the period how-to problems. configure adds nine entries to a category builder, running
 * from predictions through editing, info, ovulation, pregnancy and menopause to following and
 * sharing. HowToCategories pairs this INSTANCE with the period title.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class PeriodHowToCategory extends Lambda implements Function1 {

    public static final PeriodHowToCategory INSTANCE = new PeriodHowToCategory();

    PeriodHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder category) {
        Intrinsics.checkNotNullParameter(category, "$this$category");
        // First of nine calls; reordering these lines reorders what the builder receives.
        category.addProblem(PredictsHowTo.INSTANCE);
        category.addProblem(PeriodEditHowTo.INSTANCE);
        category.addProblem(FindPeriodInfoHowTo.INSTANCE);
        category.addProblem(PeriodFindOvulationHowTo.INSTANCE);
        category.addProblem(AddOvulationHowTo.INSTANCE);
        category.addProblem(AddPregnancyHowTo.INSTANCE);
        category.addProblem(MenopauseHowTo.INSTANCE);
        category.addProblem(FollowPeriodHowTo.INSTANCE);
        // Sharing comes last, after follow-period.
        category.addProblem(SharePeriodHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
