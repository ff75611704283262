/*
 * Defines named idle-time work; the boolean returned by run decides whether it runs again.
 */
package threading;

/**
 * Work run whenever the thread is idle; run returns whether to keep it for the next idle time.
 */
public interface IdleService {

    String getName();

    boolean run();
}
