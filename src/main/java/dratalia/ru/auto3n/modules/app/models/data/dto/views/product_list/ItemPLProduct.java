/*
 * Groups one or more OEMItem entries into a single product row that also acts as an image item and
 * a unified-search item. The first added entry is the representative, and both the image URI and
 * the image request listener come from it. The row also keeps a collapsed or expanded state, using
 * the show-all button's enum, and a flag for whether its image has finished loading.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LRequestListener;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;

/**
 * Элемент реализации Объединенного поиска - Продукт
 */
public class ItemPLProduct implements ItemProductList, ImageItem, UnifiedSearchItem {
    private final ItemType type = ItemType.PRODUCT;
    private final USType usType = USType.UST_PRODUCT_ITEM;
    /**
     * Order matters: index 0 is the representative entry used by getOemItem, getImageUri and
     * getRequestListener.
     */
    private ArrayList<OEMItem> items = new ArrayList<>();
    private ItemPLShowAllButton.State state = ItemPLShowAllButton.State.COLLAPSED;
    private boolean isImageDownloaded;

    public OEMItem getOemItem() {
        // Returns null for an empty list instead of throwing.
        return items.isEmpty() ? null : items.get(0);
    }
    /**
     * Scans all entries for the smallest non-zero delivery date and skips entries whose date is 0.
     * It returns null when the list is empty or every date is 0. Because the comparison is strict,
     * the first entry wins on a tie. For example, dates 0, 5 and 3 select the entry with 3.
     */
    public OEMItem getMinDeliveryItem(){
        OEMItem oemItem = null;
        long min = Long.MAX_VALUE;
        for(OEMItem item : items){
            if(item.getProduct().getDelivery().getRDate() != 0 && (int)item.getProduct().getDelivery().getRDate() < min){
                min = (int)item.getProduct().getDelivery().getRDate();
                oemItem = item;
            }
        }
        return oemItem;
    }

    public void addOemItem(OEMItem item) {
        items.add(item);
    }

    public ArrayList<OEMItem> getItems() {
        return items;
    }
    @Override
    public ItemType getType() {
        return type;
    }

    public ItemPLShowAllButton.State getState() {
        return state;
    }

    public void setState(ItemPLShowAllButton.State state) {
        this.state = state;
    }

    @Override
    public boolean isImageDownloaded() {
        return isImageDownloaded;
    }

    @Override
    public RequestListener<Drawable> getRequestListener() {
        // Builds a new listener on each call, bound to the representative entry, which is null
        // when no entry has been added.
        return new LRequestListener<>(getOemItem());
    }

    @Override
    public Uri getImageUri() {
        // Requires at least one entry, because for an empty list getOemItem returns null and this
        // dereference fails.
        return getOemItem().getProduct().getMainImageUri();
    }

    @Override
    public void setImageDownloaded(boolean imageDownloaded) {
        isImageDownloaded = imageDownloaded;
    }

    @Override
    public USType getUSType() {
        return usType;
    }

}
