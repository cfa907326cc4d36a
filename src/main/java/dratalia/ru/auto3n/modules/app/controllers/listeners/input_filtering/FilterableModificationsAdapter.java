/*
 * Adapter that receives each filtering result as one whole replacement list through updateItems.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

import java.util.ArrayList;

public interface FilterableModificationsAdapter<Item> extends FilterableAdapter<Item> {

    void updateItems(ArrayList<FilterableItem> newItems);
}
