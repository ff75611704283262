/*
 * A single query: whether the request has been answered yet.
 */
package f6;

/** A request made for a mediated adapter; completed once it has an answer. */
public interface MediatedAdRequest {
    boolean isCompleted();
}
