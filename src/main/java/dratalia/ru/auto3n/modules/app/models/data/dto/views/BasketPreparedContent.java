/*
 * Keeps the shopping cart in two places: a local list of product rows used for membership,
 * selection and count queries, and a BasketBus whose current cart value is read by getList and
 * isBasketEmpty. setList rebuilds the local rows and then publishes the same items to the bus.
 * addItem and the remove methods change only the local rows. Every change to the local rows
 * refreshes the basket tab icon.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.BasketMappers;
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.BasketMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.DetailsMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PricesMappersImpl;
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PromotionsMappersImpl;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;

public class BasketPreparedContent {

    private DetailsMappers detailsMappers = new DetailsMappersImpl();
    private BasketMappers basketMappers = new BasketMappersImpl(
            new PricesMappersImpl(
                    detailsMappers,
                    new PromotionsMappersImpl()
            ),
            detailsMappers
    );
    /**
     * Owned by this object. Its subject's current value is the source for getList and
     * isBasketEmpty, and it is null until an event has set it.
     */
    private final BasketBus basketBus = new BasketBus();

    /**
     * Local cart rows. Lookups here rely on BasketItemProduct equality, or on matching offer and
     * price-list ids.
     */
    private List<BasketItemProduct> mProductDataset = new ArrayList<>();

    /* ********************************** Public methods ************************************* */
    public List<BasketItemProduct> getList() {
        // Built from the bus value rather than the local rows, so it reflects what was last
        // published. It returns an empty list when the bus holds no value yet.
        List<BasketItemProduct> mOemItems = new ArrayList<>();
        if (basketBus.getSubject().getValue()!=null){
            for (ECartItem item : basketBus.getSubject().getValue().getList()){
                mOemItems.add(new BasketItemProduct(Mappers.INSTANCE.mapECartItemToOEMItem(item)));
            }
        }

        return mOemItems;
    }

    public BasketBus getBasketBus() {
        return basketBus;
    }

    public void setList(List<OEMItem> mOemItem) {
        // Copies the old rows before clearing, so each new row can inherit the selection flag of
        // an equal old row.
        List<BasketItemProduct> modifiedProductDataset = null;
        if (mProductDataset != null) {
            modifiedProductDataset = new ArrayList<>();
            modifiedProductDataset.addAll(mProductDataset);
            mProductDataset.clear();
        }
        for (OEMItem oemItem : mOemItem) {
            BasketItemProduct basketItemProduct = new BasketItemProduct(oemItem);
            if (modifiedProductDataset != null) {
                // Проверяем, содержится ли данный товар в корзине
                if (modifiedProductDataset.contains(basketItemProduct)) {
                    int productIndex = modifiedProductDataset.indexOf(basketItemProduct);
                    // Extra guard: indexOf already returns a valid index once contains is true.
                    if (productIndex > -1 && productIndex < modifiedProductDataset.size()) {
                        basketItemProduct.setSelected(modifiedProductDataset.get(productIndex).isSelected());
                    }
                }
            }
            mProductDataset.add(basketItemProduct);
        }
        // Runs after the local rows are rebuilt, so the icon shows the new contents. The bus is
        // updated last with the raw items.
        refreshBasketIcon();
        updateDataInBus(mOemItem);
    }

    public void clearLocalBasket() {
        // Sends an event built with no items, which the bus uses to reset the cart. The local rows
        // are left unchanged.
        basketBus.sendEvent(new BasketEvent());
    }

    /**
     * A row matches when both the offer id and the price-list id are equal. The comparison calls
     * equals on the row's ids, so those ids must be non-null.
     */
    public Boolean isItemInCart(OEMItem item) {

        for (BasketItemProduct cartItem : mProductDataset) {
            if (cartItem.getOemItem().getProduct().getCatalogItem().getOfferId().equals(item.getProduct().getCatalogItem().getOfferId())) {
                if (cartItem.getOemItem().getProduct().getCatalogItem().getPriceListId().equals(item.getProduct().getCatalogItem().getPriceListId())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Uses the same offer-id and price-list-id match as isItemInCart, returns the first matching
     * row, or null when none matches.
     */
    public BasketItemProduct findCartItemForPriceItem(OEMItem item) {

        for (BasketItemProduct cartItem : mProductDataset) {
            if (cartItem.getOemItem().getProduct().getCatalogItem().getOfferId().equals(item.getProduct().getCatalogItem().getOfferId())) {
                if (cartItem.getOemItem().getProduct().getCatalogItem().getPriceListId().equals(item.getProduct().getCatalogItem().getPriceListId())) {
                    return cartItem;
                }
            }
        }

        return null;
    }

    /**
     * Этот метод добавляет товар в корзину
     *
     * @param oemItem - {@link OEMItem} данные товара, после добавления в корзину по которым
     *                можно определить добавлен товар или нет
     */
    public void addItem(OEMItem oemItem) {
        // The item's in-basket flag and the new row's selection are set only when no equal row
        // exists. Adding a duplicate changes nothing and does not refresh the icon.
        BasketItemProduct mProduct = new BasketItemProduct(oemItem);
        if (!mProductDataset.contains(mProduct)) {
            oemItem.getProduct().setInBasketState(true); // обновляем статус в корзине перед добавлением
            mProduct.setSelected(true); // При добавлении товара в корзину он становится выбранным
            mProductDataset.add(mProduct);
            refreshBasketIcon();
        }
    }

    /**
     * Удаление товара из корзины
     *
     * @param oemItem - {@link OEMItem} данные товара, после удаления из корзины по которым
     *                можно определить удален товар или нет
     * @return {@link Boolean} флаг, возвращаемый данным методом,
     * определяющий, действительно товар был удален из корзины или нет
     */
    public boolean removeItem(OEMItem oemItem) {
        // The in-basket flag is cleared before the lookup, so it ends up false even when the item
        // was not in the list.
        oemItem.getProduct().setInBasketState(false); // обновляем статус в корзине перед удалением
        BasketItemProduct itemProduct = new BasketItemProduct(oemItem);
        if (mProductDataset.contains(itemProduct)) {
            mProductDataset.remove(itemProduct);
            refreshBasketIcon();
            return true;
        }
        return false;
    }

    public boolean removeItemById(long serverId) {
        // Scans from the end and removes only the first match it finds, which is the last row with
        // that server basket id.
        for (int i = mProductDataset.size() - 1; i >= 0; i--) {
            BasketItemProduct itemProduct = mProductDataset.get(i);
            if (itemProduct.getOemItem().getServerBasketId() == serverId) {
                mProductDataset.remove(i);
                refreshBasketIcon();
                return true;
            }
        }

        return false;
    }

    private void refreshBasketIcon() {
        // The handler may be null, and the refresh is then skipped silently.
        RootActivityHandler handler = RootActivityHandler.getInstance(null);

        if (handler != null) {
            handler.refreshTabIcon(Branch.BASKET);
        }
    }

    /**
     * Этот метод возвращает данные о количестве позиций в корзине на основании сравнения
     *
     * @param oemItem - {@link OEMItem} данные товара, после добавления в корзину по которым
     *                можно определить добавлен товар или нет
     * @return {@link Integer} - количество добавленных в корзину позиций
     */
    public int getItemCount(OEMItem oemItem) {
        // Returns the quantity stored on the equal local row, or 0 when none is equal.
        BasketItemProduct mProduct = new BasketItemProduct(oemItem);
        for (BasketItemProduct itemProduct : mProductDataset) {
            if (mProduct.equals(itemProduct)) {
                return itemProduct.getOemItem().getItems();
            }
        }
        return 0;
    }

    public boolean isBasketEmpty() {
        // Looks only at the bus value. A basket with local rows but no published value still
        // counts as empty.
        if (basketBus.getSubject().getValue() == null) {
            return true;
        }
        return basketBus.getSubject().getValue().getList().isEmpty();
    }
    /**
     * Converts each item to an ECartItem and tags the event with this class's simple name, so
     * listeners can tell where the update came from.
     */
    private void updateDataInBus(List<OEMItem> mOemItem) {
        List<ECartItem> cartItems = new ArrayList<>();
        for (OEMItem oemItem : mOemItem) {
            cartItems.add(Mappers.INSTANCE.mapOemToECartItem(oemItem));
        }

        BasketEvent event = new BasketEvent(cartItems);
        event.setFrom(this.getClass().getSimpleName());
        basketBus.sendEvent(event);
    }
}
