package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItemAdapter;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;

/**
 * Click on the "download photo" placeholder of a list row: the row's image is marked as asked
 * for and loaded, and the photo loading hint is shown once.
 */
public class ImageDownloadClickListener implements View.OnClickListener {

    private final ImageItemAdapter adapter;
    private final ImageDownloadWarningManager warningManager;

    public ImageDownloadClickListener(ImageItemAdapter adapter, ImageDownloadWarningManager warningManager) {
        this.adapter = adapter;
        this.warningManager = warningManager;
    }

    @Override
    public void onClick(View v) {
        // ImageUtils.loadImageIfAllowed puts the row's holder into this tag.
        Object tag = v.getTag(R.id.tag_view_holder);
        if (!(tag instanceof ImageViewHolder) || adapter == null) return;
        ImageViewHolder holder = (ImageViewHolder) tag;
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        ImageItem item = adapter.getImageItem(position);
        if (item == null) return;

        // A downloaded image is loaded whatever the photo loading setting says.
        item.setImageDownloaded(true);
        ImageUtils.loadImageIfAllowed(holder, item, this);
        if (warningManager != null) warningManager.showWarningIfNeeded();
    }
}
