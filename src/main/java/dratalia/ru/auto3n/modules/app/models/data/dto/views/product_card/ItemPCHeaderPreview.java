/*
 * Product card row for the main product image, holding its Uri, whether the image has been
 * downloaded, and visibility. Both constructors leave the downloaded flag false.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.net.Uri;
import android.util.Log;
import android.view.View;

public class ItemPCHeaderPreview implements ItemProductCard {

    private final States mState = States.PRODUCT_IMAGE_CARD_ITEM_STATE;

    /**
     * The default listener only logs a debug line, and no setter exists to replace it.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("default_d", "item_pc_header_preview_default_onclick_event");
        }
    };

    /**
     * Starts false and changes only through setImageDownloaded.
     */
    private boolean isImageDownloaded;
    private boolean isVisible = true;

    private Uri mainImageUri;

    /**
     * Leaves the Uri null until setMainImageUri is called.
     */
    public ItemPCHeaderPreview() {

    }

    public ItemPCHeaderPreview(Uri mainImageUri) {
        this.mainImageUri = mainImageUri;
    }

    public Uri getMainImageUri() {
        return mainImageUri;
    }

    public void setMainImageUri(Uri mainImageUri) {
        this.mainImageUri = mainImageUri;
    }

    @Override
    public States getState() {
        return mState;
    }

    @Override
    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isImageDownloaded() {
        return isImageDownloaded;
    }

    public void setImageDownloaded(boolean imageDownloaded) {
        isImageDownloaded = imageDownloaded;
    }
}
