/*
 * Works out one overall horizontal alignment for a text layout. computeAlignment resolves each
 * line's paragraph alignment and direction to LEFT, CENTER or RIGHT. It returns the single
 * distinct value, or MIXED when the lines disagree. AccurateWidthTextView uses the result to
 * decide how far to shift its drawing.
 */
package com.zenrolio.foundation.android.rewardedad.view;

import android.text.Layout;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TextAlignmentDetector {
    private static final TextAlignment computeAlignment(Layout layout) {
        TextAlignment textAlignment;
        // An empty layout counts as LEFT.
        if(layout.getLineCount() == 0) {
            return TextAlignment.LEFT;
        }
        Iterable lineIndices = RangesKt.until(0, layout.getLineCount());
        Collection lineAlignments = new ArrayList();
        Iterator iterator = lineIndices.iterator();
        while(iterator.hasNext()) {
            int line = ((IntIterator)iterator).nextInt();
            TextAlignment lineAlignment = TextAlignmentDetector.getLineAlignment(layout, line);
            if(lineAlignment != null) {
                lineAlignments.add(lineAlignment);
            }
        }
        // Lines resolved to CENTER, CENTER, LEFT give the distinct values [CENTER, LEFT], so the
        // result is MIXED.
        List distinctAlignments = CollectionsKt.distinct(lineAlignments);
        if(distinctAlignments.size() > 1) {
            textAlignment = TextAlignment.MIXED;
        }
        else {
            TextAlignment singleAlignment = (TextAlignment)CollectionsKt.singleOrNull(distinctAlignments);
            // If no line alignment was collected, the result falls back to LEFT.
            textAlignment = singleAlignment == null ? TextAlignment.LEFT : singleAlignment;
        }
        return textAlignment;
    }

    private static final TextAlignment getLineAlignment(Layout layout, int line) {
        TextAlignment textAlignment;
        // Out-of-range lines give null, and the caller skips them.
        if(!(line >= 0 && line < layout.getLineCount())) {
            return null;
        }
        // A paragraph direction of 1 means left-to-right; any other value is treated as
        // right-to-left.
        boolean isLeftToRight = layout.getParagraphDirection(line) == 1;
        Layout.Alignment alignment = layout.getParagraphAlignment(line);
        // The absolute values are matched by name and map directly, whatever the text direction.
        if(Intrinsics.areEqual(alignment.name(), "ALIGN_RIGHT")) {
            textAlignment = TextAlignment.RIGHT;
        }
        else if(Intrinsics.areEqual(alignment.name(), "ALIGN_LEFT")) {
            textAlignment = TextAlignment.LEFT;
        }
        else if(alignment == Layout.Alignment.ALIGN_CENTER) {
            textAlignment = TextAlignment.CENTER;
        }
        else if(isLeftToRight && alignment == Layout.Alignment.ALIGN_NORMAL) {
            textAlignment = TextAlignment.LEFT;
        }
        else if(isLeftToRight && alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            textAlignment = TextAlignment.RIGHT;
        }
        else {
            // In right-to-left text, NORMAL starts at the right and OPPOSITE at the left.
            textAlignment = alignment == Layout.Alignment.ALIGN_NORMAL ? TextAlignment.RIGHT : TextAlignment.LEFT;
        }
        return textAlignment;
    }

    public static final TextAlignment getTextAlignment(Layout layout) {
        return TextAlignmentDetector.computeAlignment(layout);
    }
}
