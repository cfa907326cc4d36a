/*
 * Shows previews of up to two local images, each with a remove button, for a list of image paths.
 * Unlike the other holders it is not a BaseViewHolder and wraps a view it is given. Both remove
 * buttons share one click listener and carry their image path as tag, so the listener can tell
 * which image was meant.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinRequestDetailsInputPhotosViewHolder {
    private View itemView;

    private ImageView firstImage;
    private View firstImageRemoveButton;
    private ViewGroup firstImageContainer;

    private ImageView secondImage;
    private View secondImageRemoveButton;
    private ViewGroup secondImageContainer;

    public VinRequestDetailsInputPhotosViewHolder(View itemView, View.OnClickListener listener) {
        this.itemView = itemView;

        // Each slot container uses the same child ids, so the image and remove button are looked
        // up inside their own container rather than in the whole view.
        firstImageContainer = itemView.findViewById(R.id.id_image_1);
        firstImageRemoveButton = firstImageContainer.findViewById(R.id.id_remove);
        firstImage = firstImageContainer.findViewById(R.id.id_image);

        secondImageContainer = itemView.findViewById(R.id.id_image_2);
        secondImageRemoveButton = secondImageContainer.findViewById(R.id.id_remove);
        secondImage = secondImageContainer.findViewById(R.id.id_image);

        firstImageRemoveButton.setOnClickListener(listener);
        secondImageRemoveButton.setOnClickListener(listener);

        UIModificationUtil.addTouchDelegate(firstImageRemoveButton);
        UIModificationUtil.addTouchDelegate(secondImageRemoveButton);
    }

    /**
     * A null or empty list hides the whole view. One path shows only the first slot; two or more
     * show both slots, and paths past the second are ignored.
     */
    public void bind(ArrayList<String> imageUrls) {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            itemView.setVisibility(View.VISIBLE);
            firstImageContainer.setVisibility(imageUrls.size() > 0 ? View.VISIBLE : View.GONE);
            secondImageContainer.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);

            if (imageUrls.size() > 0) {
                ImageUtils.loadLocalImage(imageUrls.get(0), firstImage);
                firstImageRemoveButton.setTag(imageUrls.get(0));
            }

            if (imageUrls.size() > 1) {
                ImageUtils.loadLocalImage(imageUrls.get(1), secondImage);
                secondImageRemoveButton.setTag(imageUrls.get(1));
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
