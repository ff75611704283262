/*
 * An immutable key-value pair for event parameters, created only through the typed factories
 * because the constructor is private.
 */
package app.usage;

public class EventParam<T> {

    private final String key;
    private final T value;

    private EventParam(String key, T value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The int is autoboxed, so it is never null, while the boxed factories accept null values,
     * which toString prints as "null".
     */
    public static EventParam<Integer> ofInt(String key, int value) {
        return new EventParam<Integer>(key, value);
    }

    public static EventParam<Boolean> ofBoolean(String key, Boolean value) {
        return new EventParam<Boolean>(key, value);
    }

    public static EventParam<Double> ofDouble(String key, Double value) {
        return new EventParam<Double>(key, value);
    }

    public static EventParam<Float> ofFloat(String key, Float value) {
        return new EventParam<Float>(key, value);
    }

    public static EventParam<Long> ofLong(String key, Long value) {
        return new EventParam<Long>(key, value);
    }

    public static EventParam<String> ofString(String key, String value) {
        return new EventParam<String>(key, value);
    }

    /** The subscription events' short forms of ofString and ofInt. */
    public static EventParam<String> of(String key, String value) {
        return ofString(key, value);
    }

    /**
     * The overload is picked by argument type: of("count", 3) calls ofInt, of("name", "x") calls
     * ofString, and of("k", null) resolves to the String version.
     */
    public static EventParam<Integer> of(String key, int value) {
        return ofInt(key, value);
    }

    public String getKey() {
        return this.key;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // For example, ofInt("count", 3) prints "{count: 3}".
        return "{" + key + ": " + value + "}";
    }
}
