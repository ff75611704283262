/*
 * Holds the title and description string resources for one how-to problem; either one left unset
 * stays android.R.string.unknownName, and repeated calls keep the last value.
 */
package faqhowto;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToProblem;

public final class HowToProblemBuilder {
    private int titleResId = android.R.string.unknownName;
    private int descriptionResId = android.R.string.unknownName;

    public final void problem(int titleResId) {
        this.titleResId = titleResId;
    }

    public final void solution(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public final HowToProblem build() {
        return new HowToProblem(this.titleResId, this.descriptionResId);
    }
}
