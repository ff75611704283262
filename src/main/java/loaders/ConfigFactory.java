/*
 * Supplies a new ConfigDefinition each time the BaseFactory create method runs.
 */
package loaders;

import ec.BaseFactory;
import rb.ConfigDefinition;

public class ConfigFactory extends BaseFactory {

  @Override
  public ConfigDefinition create() {
    return new ConfigDefinition();
  }
}
