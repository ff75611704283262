/*
 * One shared ItemFactory creates a new Item per create call and a new ArrayList per newList call.
 * Capacity is only the initial size, so a list started at zero still grows, and a negative
 * capacity throws IllegalArgumentException.
 */
package factories;

import factory.ListFactory;

import model.Item;

import java.util.ArrayList;
import java.util.List;

public class ItemFactory implements ListFactory<Item> {

    private static final ItemFactory INSTANCE = new ItemFactory();

    private ItemFactory() {
    }

    public static ItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Item> newList(int capacity) {
        return new ArrayList<Item>(capacity);
    }

    @Override
    public Item create() {
        return new Item();
    }
}
