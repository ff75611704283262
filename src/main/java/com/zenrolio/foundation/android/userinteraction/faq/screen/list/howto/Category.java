package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto;

import android.os.Parcelable;

import java.util.List;

/**
 * A titled group of problems on a FAQ list (how-to or issues). Kotlin destructures it into title
 * and problems.
 */
public interface Category extends Parcelable {
    int getTitleRes();

    List<Problem> getProblems();

    default int component1() {
        return getTitleRes();
    }

    default List<Problem> component2() {
        return getProblems();
    }
}
