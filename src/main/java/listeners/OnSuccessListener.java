/*
 * A single-method interface that gets the values as a StringSource, usable as a lambda.
 */
package listeners;

import app.remoteconfig.StringSource;

/**
 * Called with the fetched values when a remote config fetch succeeds.
 */
public interface OnSuccessListener {
    void onSuccess(StringSource values);
}
