/*
 * Single-method contract for anything that reports whether it is ready.
 */
package ads.request;

public interface Readiness {
    boolean isReady();
}
