/*
 * Runs Job instances on Android's shared AsyncTask thread pool and reports back through a
 * callback. startTask wraps the job in an AsyncTaskRunner, which is both the AsyncTask and the
 * Task handle returned to the caller. The job runs on a pool thread, and anything it throws is
 * captured rather than propagated. The callback then receives that same handle in onPostExecute,
 * where getError shows whether the run failed.
 */
package app.android;

import android.os.AsyncTask;

import logging.Log2;
import logging.LogFactory;

import app.actions.Callback;

import threading.Job;
import threading.ServiceFactory;
import threading.Task;
import threading.TaskFactory;

public class AndroidTaskFactory implements TaskFactory {
    
    private static final Log2 LOGGER = LogFactory.getLogger("AndroidTaskFactory");
    private final ServiceFactory idleServiceFactory;
    
    public AndroidTaskFactory(final ServiceFactory idleServiceFactory) {
        this.idleServiceFactory = idleServiceFactory;
    }

    /**
     * Execution is started before the handle is returned to the caller.
     */
    private static Task createTask(final Job task, final Callback<Task> callback, final String name) {
        final AsyncTaskRunner asyncTask = new AsyncTaskRunner(task, callback, name);
        AsyncTaskRunner.start(asyncTask);
        return asyncTask;
    }
    
    @Override
    public Task startTask(final Job job, final Callback<Task> callback, final String debugName) {
        return createTask(job, callback, debugName);
    }
    
    private static class AsyncTaskRunner
    extends AsyncTask<Void, Void, Void>
    implements Task {
        private Job task;
        private String name;
        private Callback<Task> callback;
        private Exception error;

        public AsyncTaskRunner(final Job task, final Callback<Task> callback, final String name) {
            this.task = task;
            this.callback = callback;
            this.name = name;
        }
        
        public static void start(final AsyncTaskRunner asyncTask) {
            asyncTask.execute();
        }

        /**
         * This private no-argument execute is separate from AsyncTask's own execute(Params...),
         * which uses the serial executor; running on THREAD_POOL_EXECUTOR lets several jobs run at
         * the same time.
         */
        private void execute() {
            executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[0]);
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // A Throwable that is not an Exception, such as an Error, is wrapped in a new
            // Exception so getError always has one type to return; neither kind escapes the pool
            // thread.
            try {
                task.run();
            }
            catch (Exception exception) {
                error = exception;
                LOGGER.error("Error executing task", error);
            }
            catch (Throwable exception) {
                error = new Exception(exception);
                LOGGER.error("Error executing task", error);
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // With a null callback, the only trace of a failure is the logged error.
            if (callback != null) {
                callback.accept(this);
            }
        }

        @Override
        public Exception getError() {
            // Null means the job finished without throwing, but only once the callback has fired;
            // before that, null may just mean the job has not finished.
            return error;
        }

        @Override
        public String getName() {
            return name;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
