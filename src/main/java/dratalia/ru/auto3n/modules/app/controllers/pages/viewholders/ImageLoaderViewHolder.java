/*
 * Holds an image view, its progress bar and the row that contains them, either found by id or
 * passed in, and switches between the image and the spinner while an image loads. setLoading shows
 * one of the two, makes the row visible, and changes nothing if any of the three views is missing.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dratalia.ru.auto3n.R;

public class ImageLoaderViewHolder {
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final View itemView;

    public ImageLoaderViewHolder(View itemView) {
        this.imageView = itemView.findViewById(R.id.id__image_loader__image);
        this.progressBar = itemView.findViewById(R.id.id__image_loader__progress_bar);
        this.itemView = itemView;
    }

    public ImageLoaderViewHolder(ImageView imageView, ProgressBar progressBar, View itemView) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.itemView = itemView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setLoading(boolean isLoading) {
        if (imageView == null || progressBar == null || itemView == null) {
            // Only the first missing view is logged, in the order image, row, progress bar. For
            // example, with both the image and the progress bar null, only "imageView is null" is
            // written.
            if (imageView == null) {
                Log.e(getClass().getSimpleName(), "setLoading: imageView is null");
            } else if (itemView == null) {
                Log.e(getClass().getSimpleName(), "setLoading: itemView is null");
            } else {
                Log.e(getClass().getSimpleName(), "setLoading: progressBar is null");
            }
        } else {
            // The hidden view becomes INVISIBLE rather than GONE, so it keeps its space and the
            // row does not resize when loading ends.
            imageView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            itemView.setVisibility(View.VISIBLE);
        }
    }

    public Context getContext() {
        // Returns null when the holder was built without a row view.
        return itemView != null ? itemView.getContext() : null;
    }
}
