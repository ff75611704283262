/*
 * Provides one shared NodeFactory through getInstance. Its create builds a new Node on every call.
 */
package factories;

import factory.BaseFactory;

import model.Node;

public class NodeFactory extends BaseFactory {

    private static final NodeFactory INSTANCE = new NodeFactory();

    private NodeFactory() {
    }

    public static NodeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Node create() {
        return new Node();
    }
}
