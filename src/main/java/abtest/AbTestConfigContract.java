/*
 * Declares the A/B config operations: reading, applying and resetting the config, plus attaching
 * the logic that performs them.
 */
package abtest;

import com.eltenix.analytics.internal.lifecycle.ILifecycleRepository;

import java.util.Map;

public interface AbTestConfigContract {
  void applyConfig();

  Map<String, Object> getConfig();

  void resetConfig();

  void attachLogic(AbTestLogic abTestLogic, ILifecycleRepository lifecycleRepository);
}
