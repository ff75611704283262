/*
 * Defines one unit of background work; run may throw any Exception, checked or not.
 */
package threading;

/**
 * Work that a task runs in the background.
 */
public interface Job {

    void run() throws Exception;
}
