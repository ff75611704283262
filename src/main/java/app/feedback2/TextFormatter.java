package app.feedback2;

import androidx.core.text.HtmlCompat;

import fh.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextFormatter {

    /**
     * Used by FeedbackReport to build the issue title.
     */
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
        return HtmlCompat.fromHtml(source, 0).toString();
    }

    // Initials of at most the first four words
    private final static String capitalizeWords(String source) {
        Iterable it = (Iterable) CollectionsKt.V(new k_2("\\s+").f(source, 0), 4);

        Collection destination = new ArrayList(CollectionsKt.l(it, 10));

        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            // Only the first character of each word is kept, upper-cased.
            destination.add(Character.toUpperCase(((String) iterator.next()).charAt(0)));
        }

        return CollectionsKt.J((List) destination, "", null, null, 0, null, null, 62, null);
    }
}
