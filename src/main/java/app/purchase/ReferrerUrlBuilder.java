/*
 * Appends one referrer query parameter to the parsed URL. The pairs are joined into a single
 * string of name=value parts separated by ampersands, and the Uri builder then encodes that string
 * as one value; names and values are not encoded one by one.
 */
package app.purchase;

import android.net.Uri;
import android.util.Pair;

import java.util.Iterator;

/**
 * Builds a URL whose "referrer" query parameter holds the given name-value pairs.
 */
public class ReferrerUrlBuilder {
    public static Uri buildReferrerUrl(final String publisherAppUrl, Iterable<Pair<String, String>> nameValuePairs) {
        Uri.Builder builder = Uri.parse(publisherAppUrl).buildUpon();
        final StringBuilder referrerUrl = new StringBuilder();
        Iterator<Pair<String, String>> iterator = nameValuePairs.iterator();
        while (iterator.hasNext()) {
            Pair<String, String> nameValuePair = iterator.next();
            referrerUrl.append(nameValuePair.first);
            referrerUrl.append("=");
            referrerUrl.append(nameValuePair.second);
            // Checking hasNext after each pair avoids a trailing ampersand; pairs (a,1) and (b,2)
            // give a=1&b=2, and no pairs give an empty value.
            if (iterator.hasNext()) {
                referrerUrl.append("&");
            }
        }
        builder.appendQueryParameter("referrer", referrerUrl.toString());
        return builder.build();
    }
}
