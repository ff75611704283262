/*
 * Provides one shared EntityFactory through getInstance. Its create builds a new Entity on every
 * call instead of reusing one.
 */
package factories;

import factory.BaseFactory;

import model.Entity;

public class EntityFactory extends BaseFactory {

    private static final EntityFactory INSTANCE = new EntityFactory();

    private EntityFactory() {
    }

    public static EntityFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Entity create() {
        return new Entity();
    }
}
