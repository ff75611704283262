package app.util;

import app.task.Task;

public class OneShotTask implements Task {
   private boolean completed;
   private boolean started;

   // Runs the hooks at most once; later and re-entrant calls do nothing.
   private void runOnce(boolean preventReentrancy) {
      if (!this.started && !this.completed) {
         // Completed is set before any hook runs, so a hook that calls execute again returns at
         // once.
         this.completed = true;
         this.started = true;
         this.onStarted();
         if (preventReentrancy) {
            // Execute always passes true, so onCompleted follows onStarted.
            this.onCompleted();
         }
      }
   }

   /**
    * Null and objects that are not a Task are ignored.
    */
   public static void completeIfPossible(Object task) {
      if (task instanceof Task) {
         ((Task) task).execute();
      }

   }

   @Override
   public void execute() {
      this.runOnce(true);
   }

   protected void onCompleted() {
   }

   protected void onStarted() {
   }
}
