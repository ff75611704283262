/*
 * Declares a four-level logging interface plus severity levels ordered from DEBUG to OFF.
 */
package app.logging;

public interface Logger2 {
   void debug(String message);
   void info(String message);
   void warn(String message);
   void error(String message);
   enum LogLevel {
      DEBUG(1),
      INFO(2),
      WARN(3),
      ERROR(4),
      OFF(5);

      LogLevel(int level) {
      }
   }
}
