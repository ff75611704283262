/*
 * Declares three startup operations: initialize, reset, and opening a screen by its class.
 */
package app.startup;

public interface AppStartup {
  void initialize();
  void openScreen(Class<Object> screenClass);
  void reset();
}
