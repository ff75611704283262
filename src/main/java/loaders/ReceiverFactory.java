/*
 * Supplies a new ReceiverDefinition each time the BaseFactory create method runs.
 */
package loaders;

import ec.BaseFactory;
import rb.ReceiverDefinition;

public class ReceiverFactory extends BaseFactory {

  @Override
  public ReceiverDefinition create() {
    return new ReceiverDefinition();
  }
}
