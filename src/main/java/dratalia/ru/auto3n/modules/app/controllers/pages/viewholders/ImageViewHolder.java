/*
 * Base class for list rows that load an image. Each subclass supplies the ImageLoaderViewHolder
 * its callers use to show the loading state.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract ImageLoaderViewHolder getImageLoader();
}
