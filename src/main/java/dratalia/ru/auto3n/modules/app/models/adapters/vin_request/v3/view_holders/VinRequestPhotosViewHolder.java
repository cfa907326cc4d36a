/*
 * Binds the photo attachment row: either an empty state with a description, or previews of up to
 * two local images with a counter, each removable. The whole row acts as the add-photo target and
 * stops being clickable once the limit is reached. One click listener serves the row and both
 * remove buttons. The bound item is stored as tag on each of them, and each remove button also
 * holds its image path under a separate keyed tag.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.PhotosItem;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinRequestPhotosViewHolder extends BaseViewHolder<PhotosItem> {
    private static final String TAG = "VinRequestPhotosViewHolder";
    private ImageView icon;
    private TextView imagesCounter;
    private ViewGroup descriptionLayer;

    private ViewGroup previewsLayer;

    private View firstImageContainer;
    private ImageView firstImage;
    private View removeFirstImageBtn;

    private View secondImageContainer;
    private ImageView secondImage;
    private View removeSecondImageBtn;

    /**
     * Upper limit on attached images; it sets the counter's second number, whether the second
     * preview slot shows, and when the row stops accepting taps.
     */
    private static final int MAX_IMAGES = 2;

    private VinRequestPhotosViewHolder(@NonNull View itemView, View.OnClickListener clickListener) {
        super(itemView);

        icon = itemView.findViewById(R.id.id_camera_icon);
        imagesCounter = itemView.findViewById(R.id.id_photo_counter);

        descriptionLayer = itemView.findViewById(R.id.id_description_container);

        previewsLayer = itemView.findViewById(R.id.id_images_container);

        firstImageContainer = itemView.findViewById(R.id.id_first_image);
        secondImageContainer = itemView.findViewById(R.id.id_second_image);

        firstImage = firstImageContainer.findViewById(R.id.id_image);
        secondImage = secondImageContainer.findViewById(R.id.id_image);

        removeFirstImageBtn = firstImageContainer.findViewById(R.id.id_remove);
        removeSecondImageBtn = secondImageContainer.findViewById(R.id.id_remove);

        removeFirstImageBtn.setOnClickListener(clickListener);
        removeSecondImageBtn.setOnClickListener(clickListener);

        itemView.setOnClickListener(clickListener);

        UIModificationUtil.addTouchDelegate(removeFirstImageBtn);
        UIModificationUtil.addTouchDelegate(removeSecondImageBtn);
    }

    public static VinRequestPhotosViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener) {
        return new VinRequestPhotosViewHolder(
                createItemView(R.layout.view_vin_request_v3_photos_container_item, parent), clickListener);
    }

    /**
     * Wraps a view the caller already has instead of inflating the item layout.
     */
    public static VinRequestPhotosViewHolder newInstance2(View itemView, View.OnClickListener clickListener) {
        return new VinRequestPhotosViewHolder(itemView, clickListener);
    }

    @Override
    public void bind(PhotosItem data) {
        super.bind(data);

        itemView.setTag(data);
        Context context = itemView.getContext();

        ArrayList<String> urls = data.getUrls();
        boolean hasImages;
        if (urls != null && !urls.isEmpty()) {
            hasImages = true;
        } else {
            hasImages = false;
        }

        boolean hasMaxImages;
        // Full means exactly MAX_IMAGES paths; a longer list is not treated as full, and only its
        // first two paths are shown.
        if (hasImages && urls.size() == MAX_IMAGES) {
            hasMaxImages = true;
        } else {
            hasMaxImages = false;
        }

        // Example: one path shows the previews and counter, hides the description, shows only the
        // first slot and leaves the row clickable. Two paths also show the second slot, disable
        // the row, and switch to the light icon and the other counter colour.
        showOrSetGone(previewsLayer, hasImages);
        showOrHide(descriptionLayer, !hasImages);
        showOrHide(imagesCounter, hasImages);

        showOrSetGone(firstImageContainer, hasImages);
        showOrSetGone(secondImageContainer, hasMaxImages);

        // No more photos can be added once the limit is reached
        itemView.setClickable(!hasMaxImages);

        if (hasImages) {
            // The counter template is filled with the current count and the limit, for example 1
            // and 2.
            imagesCounter.setText(context.getString(R.string.string_vin_request_v3_photos_counter_template,
                    urls.size(), MAX_IMAGES));
            int colorId = hasMaxImages ? R.color.color__text_color_11 : R.color.color__text_color_7;
            imagesCounter.setTextColor(ContextCompat.getColor(context, colorId));
        }

        icon.setImageResource(hasMaxImages ? R.drawable.d_photo_icon_light : R.drawable.d_photo_icon_dark);

        if (urls != null) {
            if (urls.size() > 0) {
                ImageUtils.loadLocalImage(urls.get(0), firstImage);
                // The keyed tag holds the path and the plain tag holds the item; Android keeps
                // these in separate slots, so setting one does not overwrite the other.
                removeFirstImageBtn.setTag(R.id.tag_image, urls.get(0));
                removeFirstImageBtn.setTag(data);
            }

            if (urls.size() > 1) {
                ImageUtils.loadLocalImage(urls.get(1), secondImage);
                removeSecondImageBtn.setTag(R.id.tag_image, urls.get(1));
                removeSecondImageBtn.setTag(data);
            }
        }
    }
}
