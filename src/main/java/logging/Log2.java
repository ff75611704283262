package logging;

/**
 * The same tagged log, under the name most callers use.
 */
public class Log2 extends Log {

    Log2(String tag) {
        super(tag);
    }
}
