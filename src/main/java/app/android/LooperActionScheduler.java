/*
 * Schedules actions on one Looper's thread. post, invokeDelayed and the cancel methods go through
 * a Handler bound to that looper, while postWhenIdle adds a one-shot idle handler to the given
 * queue. cancelAll clears the Handler and bumps a generation counter so that idle actions
 * registered earlier are skipped when they fire.
 */
package app.android;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import app.actions.Action;
import app.scheduler.ActionScheduler;

public class LooperActionScheduler
implements ActionScheduler {
    private final MessageQueue queue;
    private final Handler handler;
    // Incremented by cancelAll so that pending idle actions are skipped
    private int generation;

    public LooperActionScheduler(final Looper looper, final MessageQueue queue) {
        this.queue = queue;
        this.handler = new Handler(looper);
        this.generation = 1;
    }
    
    @Override
    public void post(final Action callback) {
        handler.post(callback);
    }

    public void cancelAll() {
        // A null token removes every pending callback and message on this handler, but idle
        // handlers are not touched, which is why the generation is bumped.
        handler.removeCallbacksAndMessages(null);
        ++this.generation;
    }

    @Override
    public void cancelAction(final Action callback) {
        // Removes only pending posts of this exact Action instance; an action that is already
        // running is not affected.
        handler.removeCallbacks(callback);
    }

    public void postWhenIdle(final Action function) {
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            
            @Override
            public boolean queueIdle() {
                // Example: postWhenIdle at generation 1 captures 1; if cancelAll raises generation
                // to 2 before the queue goes idle, the action is skipped. Either way, returning
                // false removes the handler after one call.
                if (generation == startGeneration) {
                    function.Invoke();
                }
                return false;
            }
            
            // This field initializer runs when the anonymous handler is created, so it captures
            // the generation current at the time postWhenIdle is called.
            private final int startGeneration = generation;
                        
        });
    }

    @Override
    public void invokeDelayed(final Action callback, final int delayMillis) {
        handler.postDelayed(callback, delayMillis);
    }
}
