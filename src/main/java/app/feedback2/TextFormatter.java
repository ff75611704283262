/*
 * Turns text into short labels by stripping HTML markup and reducing the result to word initials.
 */
package app.feedback2;

import androidx.core.text.HtmlCompat;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextFormatter {

    public static final String trimText(String source) {
        return trimWhitespace(source);
    }

    public static final String toTitleCase(String source) {
        return capitalizeWords(source);
    }
    /**
     * Parses the source as HTML and returns its plain text, so "&amp;" becomes "&".
     */
    private final static String trimWhitespace(String source) {
        // Flag 0 is HtmlCompat's legacy parsing mode.
        return HtmlCompat.fromHtml(source, 0).toString();
    }

    // Initials of at most the first four words
    private final static String capitalizeWords(String source) {
        // Splits on runs of whitespace and keeps at most the first four pieces.
        Iterable it = (Iterable) CollectionsKt.take(new Regex("\\s+").split(source, 0), 4);

        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));

        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            // Each piece contributes only its first character, upper-cased.
            destination.add(Character.toUpperCase(((String) iterator.next()).charAt(0)));
        }

        // Joined with no separator; e.g. "ads are too frequent now" yields "AATF", the fifth word
        // dropped.
        return CollectionsKt.joinToString((List) destination, "", "", "", -1, "...", null);
    }
}
