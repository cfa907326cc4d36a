/*
 * Wraps an OEMItem as a basket product row that also serves as an ImageItem, adding selection,
 * image download, delivery time and detail offer state plus a sync retry counter. Equality and
 * hashing delegate to the OEMItem, so two rows for equal items count as the same entry in sets and
 * list lookups. setSynchronized, newAttempt and isMaxAttemptsCount work together to limit retries
 * of an unsynchronized change.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LRequestListener;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.parts.DetailOffer;

public class BasketItemProduct implements BasketItem, ImageItem {
    private final OEMItem oemItem;
    private boolean isSelected;
    private boolean isImageDownloaded;
    /**
     * Retry limit, default 2; setMaxAttempts replaces it for this row only.
     */
    private int maxAttempts = MAX_ATTEMPTS_DEFAULT;
    private static final int MAX_ATTEMPTS_DEFAULT = 2;
    private boolean isSynchronized = true;
    /**
     * -1 means no earlier quantity is held; setSynchronized(true) puts it back to -1.
     */
    private int oldQuantity = -1;
    private int attemptsCount = 0;
    private Long  time = null;
    private Long maxDelivery = null;
    public DetailOffer detailOffer;

    public BasketItemProduct(OEMItem oemItem) {
        this.oemItem = oemItem;
    }

    @Override
    public BasketItemType getBasketType() {
        return BasketItemType.PRODUCT;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public OEMItem getOemItem() {
        return oemItem;
    }

    @Override
    public boolean isImageDownloaded() {
        return isImageDownloaded;
    }

    @Override
    public RequestListener<Drawable> getRequestListener() {
        // Builds a new listener on each call, tied to this row's OEMItem.
        return new LRequestListener<>(oemItem);
    }

    public void setPreliminary(Long time) {
        this.time = time;
    }

    public Long getPreliminary() {
        return time;
    }

    public void setMaxDelivery(Long time) {
        this.maxDelivery = time;
    }

    public Long getMaxDelivery() {
        return maxDelivery;
    }

    @Override
    public Uri getImageUri() {
        // For a used product with at least one image, the first used-info image is shown;
        // otherwise the product's main image is returned.
        if (getOemItem().getProduct().isUsed() && getOemItem().getProduct().getUsedInfoImages() != null &&
                getOemItem().getProduct().getUsedInfoImages().length > 0){
            return Uri.parse(getOemItem().getProduct().getUsedInfoImages()[0]);
        }

        return getOemItem().getProduct().getMainImageUri();
    }

    @Override
    public void setImageDownloaded(boolean isImageDownloaded) {
        this.isImageDownloaded = isImageDownloaded;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
        // Marking a row unsynchronized counts as the first attempt, so with the default limit of 2
        // a single newAttempt call makes isMaxAttemptsCount true; marking it synchronized resets
        // the count to 0.
        this.attemptsCount = isSynchronized ? 0 : 1;
        if (isSynchronized) {
            oldQuantity = -1;
        }
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantity(int newQuantity) {
        this.oldQuantity = newQuantity;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Objects that are not a BasketItemProduct, including null, are never equal.
        if (!(obj instanceof BasketItemProduct)) return false;
        BasketItemProduct basketItemProduct = (BasketItemProduct) obj;
        return getOemItem().equals(basketItemProduct.getOemItem());
    }

    @Override
    public int hashCode() {
        return getOemItem().hashCode();
    }

    public void newAttempt() {
        attemptsCount++;
    }

    /**
     * Compares with >=, so a limit lowered below the current count still reports the limit as
     * reached.
     */
    public boolean isMaxAttemptsCount() {
        return attemptsCount >= maxAttempts;
    }

    public int getAttemptsCount() {
        return attemptsCount;
    }

    public void setDetailOffer(DetailOffer detailOffer) {
        this.detailOffer = detailOffer;
    }

    public DetailOffer getDetailOffer() {
        return detailOffer;
    }

    @Override
    public String toString() {
        return getOemItem().getProduct().getBrand() + " " + getOemItem().getModelCode();
    }
}
