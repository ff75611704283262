package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto;

import android.os.Parcelable;

/**
 * One entry of a FAQ list: a title and the text shown when it is expanded. Kotlin destructures it
 * into the two string resources.
 */
public interface Problem extends Parcelable {
    int getTitleRes();

    int getDescriptionRes();

    default int component1() {
        return getTitleRes();
    }

    default int component2() {
        return getDescriptionRes();
    }
}
