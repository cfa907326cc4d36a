/*
 * Pages through a fixed array of image strings in a ViewPager, inflating one view per page: a
 * zoomable BigImageView in fullscreen mode or a plain ImageView otherwise. instantiateItem returns
 * the page view itself as the page key, which isViewFromObject and destroyItem depend on, and
 * setPrimaryItem records the visible page for getCurrentImage.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.piasy.biv.view.BigImageView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;

public class ImageAdapter extends PagerAdapter {

    private String[] images;
    private LayoutInflater mLayoutInflater;

    /**
     * Set once in the constructor; it picks both the layout and the loading path for every page.
     */
    private boolean isFullscreen = false;

    private View.OnClickListener onImageClickListener;

    private View currentImage;


    public ImageAdapter(Context context, String[] images, boolean isFullscreen) {
        this.images = images;
        this.isFullscreen = isFullscreen;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        if (isFullscreen) {
            // The inflated root is cast straight to BigImageView, so this layout's root element
            // must be that view; the same holds for ImageView in the other layout.
            itemView = mLayoutInflater.inflate(R.layout.view__product_card_page_fragment__image_view_fullscreen, container, false);
            itemView.setTag(R.id.tag_image, itemView);
            // The listener is read when the page is created, so setOnImageClickListener must be
            // called before pages are instantiated; pages built earlier keep the earlier listener.
            itemView.setOnClickListener(onImageClickListener);
            // setting the image in the imageView
            setImage(images[position], (BigImageView) itemView);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.view__product_card_page_fragment__image_view, container, false);
            itemView.setTag(R.id.tag_image, itemView);
            itemView.setOnClickListener(onImageClickListener);
            // setting the image in the imageView
            setImage(images[position], (ImageView) itemView);
        }
        // Adding the View
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The ViewPager passes the object that instantiateItem returned for the current page,
        // which here is the page view itself.
        currentImage = (View) object;
    }

    private void setImage(String imageUrlOrRes, ImageView imageView) {
        // A null string passes a null Uri on to ImageUtils.loadImage; DiskCacheStrategy.DATA asks
        // Glide to cache the original source data rather than transformed results.
        ImageUtils.loadImage(imageUrlOrRes == null ? null : Uri.parse(imageUrlOrRes), imageView, DiskCacheStrategy.DATA);
    }

    private void setImage(String imageUrlOrRes, BigImageView imageView) {
        Uri uri = imageUrlOrRes == null ? null : Uri.parse(imageUrlOrRes);
        // A null string leaves the freshly inflated BigImageView without an image.
        if (uri != null) {
            imageView.showImage(uri);
        }
    }

    public void setOnImageClickListener(View.OnClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }


    public View getCurrentImage() {
        return currentImage;
    }
}
