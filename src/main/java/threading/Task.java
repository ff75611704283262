/*
 * Read getError only after the task has finished; null then means the job succeeded.
 */
package threading;

/**
 * A started background job: its name and, once finished, the error it ended with (null on success).
 */
public interface Task {

    Exception getError();

    String getName();
}
