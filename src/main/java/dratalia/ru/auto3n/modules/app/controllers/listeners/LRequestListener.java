/*
 * A Glide listener for drawable loads that keeps an OEMItem and an ImageLoaderViewHolder in step
 * with the result. On failure it clears the item product's main image URI, ends the holder's
 * loading state and logs the error and model. On success it only ends the loading state. Both
 * callbacks return false, which lets Glide go on to update the target as usual.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageLoaderContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

public class LRequestListener<Drawable> implements RequestListener<android.graphics.drawable.Drawable>, ImageLoaderContainer {

    /**
     * Either field may stay null. The holder can also arrive later through
     * setImageLoaderViewHolder, and each use is null-checked.
     */
    private ImageLoaderViewHolder vh;
    private OEMItem item;

    public LRequestListener() {}

    public LRequestListener(OEMItem item) {
        this.item = item;
    }

    public LRequestListener(OEMItem item, ImageLoaderViewHolder vh) {
        this.item = item;
        this.vh = vh;
    }

    @Override
    public void setImageLoaderViewHolder(ImageLoaderViewHolder vh) {
        this.vh = vh;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
        if(item != null) {
            // A failed load leaves the product with no main image URI.
            item.getProduct().setMainImageUri(null);
        }

        if(vh != null) {
            vh.setLoading(false);
        }

        // The GlideException may be null, so the message is built without it in that case.
        if(e != null) {
            Log.e(getClass().getSimpleName(), "onException: " + e.getLocalizedMessage() + ", model is " + model);
        } else {
            Log.e(getClass().getSimpleName(), "onException: model is " + model);
        }

        return false;
    }

    @Override
    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if(vh != null) {
            vh.setLoading(false);
        }

        return false;
    }
}
