/*
 * Provides a single shared instance that serves as a value carrying no data.
 */
package app.actions;

public class Unit {
    public static final Unit INSTANCE = new Unit();
}
