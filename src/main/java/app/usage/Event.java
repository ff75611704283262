/*
 * A named analytics event carrying an ordered array of key-value parameters; the string constants
 * are shared parameter keys.
 */
package app.usage;

import java.util.Arrays;

public class Event {

    public static final String RESULT = "result";
    public static final String PRODUCT = "product";
    public static final String ERROR = "error";
    public static final String TYPE = "type";
    public static final String CONTEXT = "context";
    public static final String ACTION = "action";
    public static final String STATUS = "status";
    public static final String PLACEMENT = "placement";
    public static final String TIME = "time";
    public static final String PROVIDER = "provider";
    public static final String APP = "app";
    public static final String TIME_RANGE = "timeRange";
    public static final String ENABLED = "enabled";

    /**
     * The array is kept as passed and returned as is by getParameters, so changes to an explicitly
     * passed array show through.
     */
    private final EventParam<?>[] parameters;
    private final String name;

    public Event(String name, EventParam<?>... parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() {
        return this.name;
    }

    public EventParam<?>[] getParameters() {
        return this.parameters;
    }

    @Override
    public int hashCode() {
        // The hash comes from toString, so events with the same name and parameter text hash
        // alike, while equals is still identity, since it is not overridden.
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        // For example, name "open" with ofString("type", "full") gives "Event: open [{type:
        // full}]", and with no parameters gives "Event: open".
        return "Event: " + this.name + (parameters.length > 0 ? " " + Arrays.asList(parameters) : "");
    }
}
