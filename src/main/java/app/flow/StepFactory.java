/*
 * Factory whose create call returns a new, separate Step each time.
 */
package app.flow;

import app.factory.BaseFactory;
import app.steps.Step;

public class StepFactory extends BaseFactory {
    @Override
    public Step create() {
        return new Step();
    }
}
