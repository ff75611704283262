/*
 * Collects problems for one how-to category. Each addProblem call configures a new
 * HowToProblemBuilder through its lambda and appends the built problem. build combines the
 * problems with the title resource and the highlight flag.
 */
package faqhowto;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToProblem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class HowToCategoryBuilder {
    private final int titleResId;
    private final List<HowToProblem> problems = new ArrayList();
    /**
     * False unless setHighlighted is called.
     */
    private boolean highlighted;

    public HowToCategoryBuilder(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Problems keep the order of the addProblem calls, and each call adds exactly one.
     */
    public final void addProblem(Function1<? super HowToProblemBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        List<HowToProblem> problems = this.problems;
        HowToProblemBuilder it = new HowToProblemBuilder();
        init.invoke(it);
        problems.add(it.build());
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final HowToCategory build() {
        return new HowToCategory(this.titleResId, this.problems, this.highlighted);
    }
}
