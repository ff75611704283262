/*
 * Fans each Analytics call out to a list of loggers, so a caller can hold one Analytics while
 * several receive the same calls. Each method walks the list in iteration order and passes its
 * arguments through unchanged, with no filtering and no return value.
 */
package analytics.params;

import java.util.Iterator;
import java.util.List;

// Forwards every call to each of the wrapped loggers.
public final class CompositeLogger implements analytics.Analytics {
   /**
    * Holds the caller's list reference as given, not a copy, so loggers later added to or removed
    * from that list are seen by the next call.
    */
   private final List<analytics.Analytics> loggers;

   public CompositeLogger(List<? extends analytics.Analytics> loggers) {
      super();

      // The raw cast lets a wildcard-typed list be held as List<Analytics>; this class only
      // iterates it and never adds to it.
      this.loggers = (List)loggers;
   }

   @Override
   public void setState(String key, Object state) {
      // An empty list makes this and every method below a no-op. If one logger throws, the loop
      // ends and the loggers after it miss the call. A null list fails here with
      // NullPointerException, at first use rather than in the constructor.
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).setState(key, state);
      }
   }

   @Override
   public void logError(String errorId, Throwable throwable) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).logError(errorId, throwable);
      }
   }

   @Override
   public void setUserProperty(String key, String value) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).setUserProperty(key, value);
      }
   }

   @Override
   public void setCurrentScreen(Object activity, String screenName) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).setCurrentScreen(activity, screenName);
      }
   }

   @Override
   public void logException(Throwable throwable) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).logException(throwable);
      }
   }

   @Override
   public void log(String message) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).log(message);
      }
   }

   @Override
   public void setEnabled(boolean enabled) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).setEnabled(enabled);
      }
   }

   @Override
   public void track(app.usage.Event event) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).track(event);
      }
   }

   @Override
   public void trackScreenWithClass(Object activity, String screenName, String className) {
      Iterator iter = this.loggers.iterator();
      while (iter.hasNext()) {
         ((analytics.Analytics)iter.next()).trackScreenWithClass(activity, screenName, className);
      }
   }
}
