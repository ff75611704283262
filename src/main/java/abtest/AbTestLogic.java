/*
 * Backend the config manager delegates to: config access, apply, reset, and activity start and
 * stop.
 */
package abtest;

import java.util.Map;

public interface AbTestLogic {
  Map<String, Object> getConfig();

  void applyConfig();

  void resetConfig();

  void startActivity();

  void stopActivity();
}
