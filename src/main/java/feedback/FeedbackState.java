/*
 * Models the states of a feedback flow as a closed set of subclasses nested in FeedbackState.
 * States with no data are singletons reached through INSTANCE, and they compare by identity
 * because they keep Object's equals. OpenFeedback and SendFeedback carry a CameFrom value, and
 * SendFeedback also carries the user's text; both compare by value. Code that reacts to a state
 * can test each singleton with == and the two data states with instanceof or equals.
 */
package feedback;

import java.util.Objects;

import app.feedback.FeedbackFragment.CameFrom;

public abstract class FeedbackState {
   /**
    * Because this constructor is private, only classes nested in FeedbackState can call it, so no
    * other class can add a state.
    */
   private FeedbackState() {
      super();
   }

   public static final class Cancelled extends FeedbackState {
      /**
       * Built in the static initializer when Cancelled is first used, and the private constructor
       * keeps it the only Cancelled. The other singleton states below follow the same pattern.
       */
      public static final feedback.FeedbackState.Cancelled INSTANCE;

      static {
         feedback.FeedbackState.Cancelled cancelled;
         cancelled = new FeedbackState.Cancelled();
         INSTANCE = cancelled;
      }

      private Cancelled() {
         super();
      }
   }

   public static final class Closed extends FeedbackState {
      public static final feedback.FeedbackState.Closed INSTANCE;

      static {
         feedback.FeedbackState.Closed closed;
         closed = new FeedbackState.Closed();
         INSTANCE = closed;
      }

      private Closed() {
         super();
      }
   }

   public static final class Dismissed extends FeedbackState {
      public static final feedback.FeedbackState.Dismissed INSTANCE;

      static {
         feedback.FeedbackState.Dismissed dismissed;
         dismissed = new FeedbackState.Dismissed();
         INSTANCE = dismissed;
      }

      private Dismissed() {
         super();
      }
   }

   public static final class Empty extends FeedbackState {
      public static final feedback.FeedbackState.Empty INSTANCE;

      static {
         feedback.FeedbackState.Empty empty;
         empty = new FeedbackState.Empty();
         INSTANCE = empty;
      }

      private Empty() {
         super();
      }
   }

   public static final class Failed extends FeedbackState {
      public static final feedback.FeedbackState.Failed INSTANCE;

      static {
         feedback.FeedbackState.Failed failed;
         failed = new FeedbackState.Failed();
         INSTANCE = failed;
      }

      private Failed() {
         super();
      }
   }

   public static final class Idle extends FeedbackState {
      public static final feedback.FeedbackState.Idle INSTANCE;

      static {
         feedback.FeedbackState.Idle idle;
         idle = new FeedbackState.Idle();
         INSTANCE = idle;
      }

      private Idle() {
         super();
      }
   }

   public static final class Loading extends FeedbackState {
      public static final feedback.FeedbackState.Loading INSTANCE;

      static {
         feedback.FeedbackState.Loading loading;
         loading = new FeedbackState.Loading();
         INSTANCE = loading;
      }

      private Loading() {
         super();
      }
   }

   public static final class OpenFeedback extends FeedbackState {
      private final CameFrom cameFrom;

      public OpenFeedback(CameFrom cameFrom) {
         super();
         this.cameFrom = cameFrom;
      }

      @Override
      public boolean equals(Object o1) {
         boolean result;
         if (this == o1) {
            result = true;
         } else {
            if (!(o1 instanceof FeedbackState.OpenFeedback)) {
               result = false;
            } else if (this.cameFrom != ((FeedbackState.OpenFeedback)o1).cameFrom) {
               result = false;
            } else {
               result = true;
            }
         }
         return result;
      }

      public final CameFrom getCameFrom() {
         return this.cameFrom;
      }

      @Override
      public int hashCode() {
         // Uses only cameFrom's hash, matching equals, which checks only that field. A null
         // cameFrom makes this throw NullPointerException.
         return this.cameFrom.hashCode();
      }

      @Override
      public String toString() {
         return "OpenFeedback(cameFrom=" + this.cameFrom + ")";
      }
   }

   public static final class Retry extends FeedbackState {
      public static final feedback.FeedbackState.Retry INSTANCE;

      static {
         feedback.FeedbackState.Retry retry;
         retry = new FeedbackState.Retry();
         INSTANCE = retry;
      }

      private Retry() {
         super();
      }
   }

   public static final class SendFeedback extends FeedbackState {
      private final CameFrom cameFrom;
      private final String userInput;

      /**
       * Takes userInput before cameFrom, the reverse of the field order declared above.
       */
      public SendFeedback(String userInput, CameFrom cameFrom) {
         super();
         this.userInput = userInput;
         this.cameFrom = cameFrom;
      }

      @Override
      public boolean equals(Object o1) {
         // Starts true so that the last branch only has to clear it when cameFrom differs.
         boolean result = true;
         if (this == o1) {
            result = true;
         } else {
            if (!(o1 instanceof FeedbackState.SendFeedback)) {
               result = false;
            } else if (!Objects.equals(this.userInput, ((FeedbackState.SendFeedback)o1).userInput)) {
               result = false;
            } else {
               if (this.cameFrom != ((FeedbackState.SendFeedback)o1).cameFrom) {
                  result = false;
               }
            }
         }
         return result;
      }

      public final CameFrom getCameFrom() {
         return this.cameFrom;
      }

      public final String getUserInput() {
         return this.userInput;
      }

      @Override
      public int hashCode() {
         int userInputHash;
         int cameFromHash;
         // Both fields must be non-null here. Example: userInput "a" has String hash 97, giving 97
         // * 31 = 3007 plus cameFrom's hash. Large values wrap around in int arithmetic.
         userInputHash = this.userInput.hashCode();
         cameFromHash = this.cameFrom.hashCode();
         return userInputHash * 31 + cameFromHash;
      }

      @Override
      public String toString() {
         return "SendFeedback(userInput=" + this.userInput + ", cameFrom=" + this.cameFrom + ")";
      }
   }

   public static final class Sent extends FeedbackState {
      public static final feedback.FeedbackState.Sent INSTANCE;

      static {
         feedback.FeedbackState.Sent sent;
         sent = new FeedbackState.Sent();
         INSTANCE = sent;
      }

      private Sent() {
         super();
      }
   }

   public static final class Submitting extends FeedbackState {
      public static final feedback.FeedbackState.Submitting INSTANCE;

      static {
         feedback.FeedbackState.Submitting submitting;
         submitting = new FeedbackState.Submitting();
         INSTANCE = submitting;
      }

      private Submitting() {
         super();
      }
   }
}
