/*
 * Order confirmation row for one basket OEMItem that records what happened to it, such as a price
 * or quantity change, deletion or expiry, and supplies the image to load for it. Setting an old
 * price or quantity adds the matching change once, setDeleted and setExpired replace the whole
 * list, and setItemBaseState empties it. Identity and hashing come from the wrapped item.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LRequestListener;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

// order confirmation basket item
public class ItemOCBasketItem implements ItemOrderConfirmation, ImageItem {

    private boolean isImageDownloaded;


    public enum ChangeType {
        PRICE_CHANGED,
        QUANTITY_CHANGED,
        ITEM_DELETED,
        EXPIRED,
    }

    /**
     * The setters keep this free of duplicates; getChanges returns this same list, so changes made
     * through it affect the item.
     */
    private ArrayList<ChangeType> changes = new ArrayList<ChangeType>();
    private double oldPrice;
    private int oldQuantity;

    private OEMItem oemItem;


    public ItemOCBasketItem(OEMItem item) {
        oemItem = item;
    }

    public OEMItem getOemItem() {
        return oemItem;
    }

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.BASKET_ITEM;
    }


    @Override
    public boolean isImageDownloaded() {
        return isImageDownloaded;
    }

    @Override
    public RequestListener<Drawable> getRequestListener() {
        // A new listener is built on every call, each one bound to the current OEMItem.
        return new LRequestListener<>(getOemItem());
    }

    @Override
    public Uri getImageUri() {
        // A used product with at least one used-info image shows the first of those images;
        // otherwise the product's main image is used. This needs a non-null item and product.
        return getOemItem().getProduct().isUsed()
                && getOemItem().getProduct().getUsedInfoImages() != null
                && getOemItem().getProduct().getUsedInfoImages().length > 0
                ? Uri.parse(getOemItem().getProduct().getUsedInfoImages()[0])
                : getOemItem().getProduct().getMainImageUri();
    }

    @Override
    public void setImageDownloaded(boolean imageDownloaded) {
        isImageDownloaded = imageDownloaded;
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantity(int oldQuantity) {
        this.oldQuantity = oldQuantity;
        // A zero old quantity records nothing, and a later zero does not remove an existing
        // QUANTITY_CHANGED entry.
        if (oldQuantity != 0 && !changes.contains(ChangeType.QUANTITY_CHANGED))
            changes.add(ChangeType.QUANTITY_CHANGED);
    }

    public ArrayList<ChangeType> getChanges() {
        return changes;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
        if (oldPrice != 0 && !changes.contains(ChangeType.PRICE_CHANGED)) {
            changes.add(ChangeType.PRICE_CHANGED);
        }
    }

    public void setDeleted() {
        changes.clear();
        changes.add(ChangeType.ITEM_DELETED);
    }

    public void setExpired() {
        changes.clear();
        changes.add(ChangeType.EXPIRED);
        // Only this method sets the product's expired flag, and setItemBaseState does not clear
        // it.
        if (oemItem != null)
            oemItem.getProduct().setExpired(true);
    }

    public void setItemBaseState() {
        changes.clear();
        oldPrice = 0;
        oldQuantity = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemOCBasketItem)) return false;
        ItemOCBasketItem item = (ItemOCBasketItem) o;
        return this.getOemItem().equals(item.getOemItem());
    }

    @Override
    public int hashCode() {
        return getOemItem().hashCode();
    }
}
