/*
 * Provides one shared ElementFactory through getInstance. Its create builds a new Element on every
 * call instead of reusing one.
 */
package factories;

import factory.BaseFactory;

import model.Element;

public class ElementFactory extends BaseFactory {

    private static final ElementFactory INSTANCE = new ElementFactory();

    private ElementFactory() {
    }

    public static ElementFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Element create() {
        return new Element();
    }
}
