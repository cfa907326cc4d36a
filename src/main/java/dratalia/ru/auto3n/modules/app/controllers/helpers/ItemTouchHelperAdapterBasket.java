/*
 * Actions a swipe helper invokes on basket rows, plus which list, basket or history, is shown.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

public interface ItemTouchHelperAdapterBasket {
    void onItemDismiss(int position);
    void onItemDismiss(int position, String label);
    void onItemCheckAvailability(int position);
    void onItemReplace(int position);
    FragmentTypes getType();
    enum FragmentTypes { BASKET, HISTORY }
}
