/*
 * One shared EntryFactory creates a new Entry per create call and a new ArrayList per newList
 * call. Capacity is only the initial size, so a list started at zero still grows, and a negative
 * capacity throws IllegalArgumentException.
 */
package factories;

import factory.ListFactory;

import model.Entry;

import java.util.ArrayList;
import java.util.List;

public class EntryFactory implements ListFactory<Entry> {

    private static final EntryFactory INSTANCE = new EntryFactory();

    private EntryFactory() {
    }

    public static EntryFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Entry> newList(int capacity) {
        return new ArrayList<Entry>(capacity);
    }

    @Override
    public Entry create() {
        return new Entry();
    }
}
