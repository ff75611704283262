/*
 * Empty generic interface with no members, so implementers have nothing to provide.
 */
package app.actions;

public interface GenericMarker<T> {
}
