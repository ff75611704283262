/*
 * One shared ValueFactory creates a new Value per create call and a new ArrayList per newList
 * call. Capacity is only the initial size, so a list started at zero still grows, and a negative
 * capacity throws IllegalArgumentException.
 */
package factories;

import factory.ListFactory;

import model.Value;

import java.util.ArrayList;
import java.util.List;

public class ValueFactory implements ListFactory<Value> {

    private static final ValueFactory INSTANCE = new ValueFactory();

    private ValueFactory() {
    }

    public static ValueFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Value> newList(int capacity) {
        return new ArrayList<Value>(capacity);
    }

    @Override
    public Value create() {
        return new Value();
    }
}
