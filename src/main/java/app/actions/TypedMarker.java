/*
 * Empty interface with two type parameters and no members.
 */
package app.actions;

public interface TypedMarker<T1, T> {
}
