/*
 * Builds the list of analytics sinks; the list's order and contents come from implementations.
 */
package app.usage;

import java.util.List;

public interface UsageLoggerFactory {

    List<Analytics> create();
}
