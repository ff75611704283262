/*
 * startTask takes the job, a callback that receives the finished Task, and a debugName.
 */
package threading;

import app.actions.Callback;

/**
 * Starts jobs in the background; the callback gets the task when it has finished.
 */
public interface TaskFactory {

    Task startTask(Job job, Callback<Task> callback, String debugName);
}
