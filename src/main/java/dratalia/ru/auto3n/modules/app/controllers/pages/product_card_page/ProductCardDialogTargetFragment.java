/*
 * Contract the product card sheet expects from its target fragment: it supplies stocks,
 * settlement, minimum price and performer, and it receives bookmarks and resume calls.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;

public interface ProductCardDialogTargetFragment extends FragmentCallbackClickTracker {

    ArrayList<Warehouse> getStocksList();

    String getSettlement();

    int getMinPrice();

    void setVehicleBookmark(VehicleBookmark vehicle);

    /**
     * Called from the sheet's onDismiss after the click flag is cleared.
     */
    void resume();

    OnBackStackChangedListenerPerformer getPerformer();
}
