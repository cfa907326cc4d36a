/*
 * Callback contract between basket logic and its host. The host supplies Android context, string
 * resources, the fragment type and the range of list positions on screen. In return it receives
 * requests to add products to the server basket or remove them, to redraw with a given
 * BasketPageAdapter, to scroll or toggle change animations, to open product, evaluation or usage
 * pages, and to switch page state or show bars and buttons.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import android.app.Activity;
import android.content.Context;

import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperAdapterBasket;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;

public interface BasketCallback {

    Context getContext();

    Activity getActivity();

    String getString(int resourceId);

    String getString(int resourceId, Object... formatArgs);

    ItemTouchHelperAdapterBasket.FragmentTypes getFragmentType();

    /**
     * Together with findLastVisibleItemPosition, this gives the first and last list positions
     * currently shown.
     */
    int findFirstVisibleItemPosition();

    int findLastVisibleItemPosition();

    /**
     * Takes a single OEMItem with an explicit quantity. Removal goes the other way through
     * removeProductsFromServerBasket, which takes a BasketItemProduct instead.
     */
    void sendProductToServerBasket(OEMItem product, int quantity);

    void updateUI(BasketPageAdapter adapter);

    void scrollUIIfNeeded();

    void setSupportsChangeAnimations(boolean state);

    void goToProductCard(OEMItem product, int adapterPosition);

    void goToEvaluationPF(OEMItem oemItem);

    void goToUsedInfo(OEMItem clickedItem);

    void getOnePageBack();

    void showWarning();

    void setPageState(PageContentState state);

    void showHistoryButton();

    void showBottomBar();

    void removeProductsFromServerBasket(BasketItemProduct products);
}
