/*
 * Lists the miscellaneous how-to problems. configure adds five entries to a category builder
 * (contraception, ads, medical, charts, units), and HowToCategories pairs this INSTANCE with the
 * other title.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class OtherHowToCategory extends Lambda implements Function1 {

    public static final OtherHowToCategory INSTANCE = new OtherHowToCategory();

    OtherHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder category) {
        Intrinsics.checkNotNullParameter(category, "$this$category");
        category.addProblem(ContraceptionHowTo.INSTANCE);
        category.addProblem(AdsHowTo.INSTANCE);
        category.addProblem(MedicalHowTo.INSTANCE);
        category.addProblem(ChartsHowTo.INSTANCE);
        // Added last, after charts; call order is the order the builder receives the problems.
        category.addProblem(UnitsHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
