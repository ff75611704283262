/*
 * Callback through which a request reports failure with an integer code.
 */
package adcache;

public interface AdRequestListener {
    void onAdFailure(int code);
}
