/*
 * Turns a step definition into one Step per item id and returns them in the order getItemIds
 * yields. Each Step gets the definition's attributes, its item data, its actions and its tag.
 */
package loaders;

import dc.Definition;
import ec.BaseFactory;
import fc.ActionBinder;
import fc.Item;
import fc.ItemSetup;
import rb.StepDefinition;
import tb.Step;

import java.util.Collection;
import java.util.LinkedList;

public class ItemLoader extends BaseFactory {

  @Override
  public Collection<Item> buildItems(Definition parent) {
    Collection<Item> itemCollection = new LinkedList<>();
    Collection<String> itemIds = parent.getItemIds();
    for (String itemId : itemIds) {
      Step item = new Step();
      // parent must be a StepDefinition. The cast sits inside the loop, so it can throw
      // ClassCastException only when there is at least one id; with no ids, an empty list is
      // returned.
      ItemSetup.applyAttributes(item, ((StepDefinition) parent).getAttributes());
      ItemSetup.populate(parent, item, itemId);
      ActionBinder.bind(((StepDefinition) parent).getActions(), item);
      itemCollection.add(item);
      item.setTag(parent.getTag());
    }
    return itemCollection;
  }

  @Override
  public StepDefinition create() {
    return new StepDefinition();
  }
}
