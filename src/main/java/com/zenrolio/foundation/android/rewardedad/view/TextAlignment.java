/*
 * Horizontal alignment of laid-out text, with MIXED when paragraphs disagree.
 */
package com.zenrolio.foundation.android.rewardedad.view;

enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
    MIXED
}
