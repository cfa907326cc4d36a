/*
 * Shows a horizontal strip of rounded cards, each wrapping an ImageView that Glide fills from a
 * URL or a local file path. The scroll view's only child is a horizontal LinearLayout, and each
 * card carries its image path as its tag. mSources lists the same images in the same order.
 * setSources rebuilds every card from the list. addSource and removeSource change the cards first
 * and touch mSources only if a card was actually added or removed. After each such change,
 * refreshImageViewsLayoutParams reassigns margins according to whether each card is alone, first,
 * middle or last.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.images;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo;

public class ImagesView extends HorizontalScrollView {

    private OnClickListener mOnImageClickListener = view -> {};
    /**
     * Defaults are given in dp and converted with the system density: at density 2.0, 8dp becomes
     * 16px between items and 16dp becomes 32px at the start and end.
     */
    private float mMarginBetweenItems = 8 * Resources.getSystem().getDisplayMetrics().density;
    private float mMarginStartItem = 16 * Resources.getSystem().getDisplayMetrics().density;
    private float mMarginLastItem = 16 * Resources.getSystem().getDisplayMetrics().density;
    private float mMarginCollectionTop = 0;
    private float mMarginCollectionBottom = 0;
    private float mImageCornerRadius = 0;
    /**
     * Keeps the same order as the cards that bindViews creates from it.
     */
    private List<ImageInfo> mSources = new ArrayList<>();

    public ImagesView(Context context) {
        super(context);
        bindComponents();
    }

    public ImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindAttributes(attrs);
        bindComponents();
    }

    public ImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAttributes(attrs);
        bindComponents();
    }

    /**
     * Binding attributes from xml for customization
     *
     * @param attrs attributes from xml layout
     */

    private void bindAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImagesView);
        try {
            // Stored as half the gap, because neighbouring cards each apply it on their facing
            // side. An attribute of 12px gives 6px per side, so adjacent cards end up 12px apart.
            // The default is passed in doubled so that halving it gives back the original value.
            mMarginBetweenItems = a.getDimension(1, mMarginBetweenItems * 2) / 2;
            mMarginStartItem = a.getDimension(5, mMarginStartItem);
            mMarginLastItem = a.getDimension(4, mMarginLastItem);
            mMarginCollectionTop = a.getDimension(3, mMarginCollectionTop);
            mMarginCollectionBottom = a.getDimension(2, mMarginCollectionBottom);
            mImageCornerRadius = a.getDimension(0, mImageCornerRadius);
        } finally {
            a.recycle();
        }
    }

    /**
     * Binding views and listeners
     */
    private void bindComponents() {
        bindViews();
        bindListeners();

    }

    private void bindViews() {
        // Dropping every child and rebuilding from mSources keeps exactly one container as child
        // 0, which the lookup methods rely on.
        removeAllViews();
        LinearLayout container = createImagesContainerView();
        addView(container);
        for (int position = 0; position < mSources.size(); position++) {
            addImage(container, mSources.get(position).getPath(), mOnImageClickListener);
        }
        // Margins depend on the final card count, so they are assigned only after every card has
        // been added.
        refreshImageViewsLayoutParams();
    }

    private void bindListeners() {
        LinearLayout container = null;
        // The container is looked for only at child 0; if it is missing, nothing is changed.
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            container = (LinearLayout) getChildAt(0);
        }
        if (container != null && container.getChildCount() > 0) {
            for (int position = 0; position < container.getChildCount(); position++) {
                final View view = container.getChildAt(position);
                if (view instanceof CardView) {
                    // Each card receives the same shared listener; the ImageView inside has no
                    // listener of its own.
                    view.setOnClickListener(mOnImageClickListener);
                }
            }
        }
    }

    /**
     * Builder for a horizontal container for the cards
     *
     * @return linear layout
     */
    private LinearLayout createImagesContainerView() {
        LinearLayout imagesLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        imagesLayout.setLayoutParams(layoutParams);
        imagesLayout.setOrientation(LinearLayout.HORIZONTAL);
        return imagesLayout;
    }

    /**
     * Builder for a CardView
     *
     * @param width card width
     * @return card view
     */

    private CardView createImageContainerView(int width, String path) {
        CardView cardView = new CardView(getContext());
        // Width comes from the caller and height fills the parent. addImage passes the view's
        // layout height minus the top and bottom margins, so a 200px-high view with zero margins
        // gets 200px-wide cards.
        cardView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
        cardView.setRadius(mImageCornerRadius);
        // ALONE is only a starting value; refreshImageViewsLayoutParams later replaces it once the
        // card's real position is known.
        cardView.setLayoutParams(layoutParams(ImagePosition.ALONE, cardView.getLayoutParams()));
        cardView.setId(R.id.image);
        // The path tag is what addIntoViews and removeIntoViews compare against to find or reject
        // a card.
        cardView.setTag(path);
        return cardView;
    }

    /**
     * Sets margins on the layout params of a card
     *
     * @param position layout params for each card
     * @return layout params
     */
    private ViewGroup.LayoutParams layoutParams(ImagePosition position, ViewGroup.LayoutParams params) {
        // Each float margin is truncated to whole pixels, so 6.7px becomes 6.
        int marginLeftRight = (int) mMarginBetweenItems;
        int marginTopBottom = (int) mMarginCollectionTop;
        int marginSpaceLeft = (int) mMarginStartItem;
        int marginSpaceRight = (int) mMarginLastItem;
        int marginSpaceBottom = (int) mMarginCollectionBottom;
        // ALONE keeps the full start and end margins. FIRST keeps the start margin and puts the
        // half-gap on its right. LAST puts the half-gap on its left and keeps the end margin. MID
        // gets the half-gap on both sides. Top and bottom margins are the same in every case.
        switch (position) {
            case ALONE:
                break;
            case FIRST:
                marginSpaceRight = marginLeftRight;
                break;
            case LAST:
                marginSpaceLeft = marginLeftRight;
                break;
            case MID:
                marginSpaceLeft = marginLeftRight;
                marginSpaceRight = marginLeftRight;
                break;
        }
        // Margins are written only for FrameLayout or LinearLayout params; any other params type
        // is returned untouched.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(marginSpaceLeft, marginTopBottom, marginSpaceRight, marginSpaceBottom);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).setMargins(marginSpaceLeft, marginTopBottom, marginSpaceRight, marginSpaceBottom);
        }
        return params;
    }

    /**
     * Refresh cards margins and corner radius
     */
    private void refreshImageViewsLayoutParams() {
        LinearLayout container = null;
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            container = (LinearLayout) getChildAt(0);
        }
        if (container != null && container.getChildCount() > 0) {
            for (int position = 0; position < container.getChildCount(); position++) {
                final View view = container.getChildAt(position);
                if (view instanceof CardView) {
                    // With three cards, index 0 is FIRST, index 1 is MID and index 2 is LAST; the
                    // corner radius is reapplied at the same time.
                    view.setLayoutParams(layoutParams(isType(container.getChildCount(), position), view.getLayoutParams()));
                    ((CardView) view).setRadius(mImageCornerRadius);
                }
            }
        }
    }

    /**
     * Builder for image view
     *
     * @return image view into card view
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Position type
     *
     * @param count   images count
     * @param current current image
     * @return image position in gallery
     */
    private ImagePosition isType(int count, int current) {
        // An index that is neither 0 nor count-1 falls through to MID.
        if (count == 1 && current == 0) {
            return ImagePosition.ALONE;
        } else {
            if (count > 1 && current == 0) {
                return ImagePosition.FIRST;
            } else {
                if (count > 1 && current == count - 1) {
                    return ImagePosition.LAST;
                } else {
                    return ImagePosition.MID;
                }
            }
        }

    }

    /**
     * Add into a data source, prevent duplicates
     *
     * @param imageSource image source
     */
    private boolean addIntoSource(ImageInfo imageSource) {
        boolean haveImageSource = false;
        for (ImageInfo source : mSources) {
            // An entry counts as a duplicate only if both path and id match, and the whole list is
            // scanned even after a match.
            if (source.getPath().equals(imageSource.getPath()) && source.getId() == (imageSource.getId())) {
                haveImageSource = true;
            }
        }
        if (!haveImageSource) {
            // Returns whatever List.add reports; a duplicate returns false and leaves the list
            // unchanged.
            return this.mSources.add(imageSource);
        } else {
            return false;
        }
    }

    /**
     * Add into a view, prevent duplicates
     *
     * @param imageInfo image source
     * @return result
     */
    private boolean addIntoViews(ImageInfo imageInfo) {
        LinearLayout container = null;
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            container = (LinearLayout) getChildAt(0);
        }
        if (container != null) {
            if (container.getChildCount() > 0) {
                boolean canAdded = true;
                for (int position = 0; position < container.getChildCount(); position++) {
                    final View view = container.getChildAt(position);
                    // Here duplicates are judged by path alone, so an image with a known path but
                    // a new id is still rejected.
                    if (view instanceof CardView && view.getTag().equals(imageInfo.getPath())) {
                        canAdded = false;
                        break;
                    }
                }

                if (canAdded) {
                    addImage(container, imageInfo.getPath(), mOnImageClickListener);
                    return true;
                } else {
                    return false;
                }

            } else {
                // An empty container cannot hold a duplicate, so the card is added without a scan.
                addImage(container, imageInfo.getPath(), mOnImageClickListener);
                return true;
            }
        }
        // Without a container at child 0, nothing is added and the caller sees false.
        return false;
    }

    private void addImage(LinearLayout container, String path, OnClickListener onImageClickListener) {
        CardView cardView = createImageContainerView((int) (getLayoutParams().height - (mMarginCollectionBottom + mMarginCollectionTop)), path);
        ImageView imageView = createImageView();
        // Any path containing "http" is handed to Glide as a URL string; any other path is loaded
        // as a File.
        if (path.contains("http") || path.contains("https")) {
            Glide.with(getContext()).load(path).into(imageView);
        } else {
            Glide.with(getContext()).load(new File(path)).into(imageView);
        }
        cardView.addView(imageView);
        cardView.setOnClickListener(onImageClickListener);
        // The ripple goes on as the card's foreground, so it draws over the image instead of under
        // it.
        setRipple(cardView);
        container.addView(cardView);
    }

    /**
     * Add a ripple
     *
     * @param view target
     */
    private void setRipple(View view) {
        TypedValue outValue = new TypedValue();
        // With resolveRefs set to true, resourceId holds the drawable for the theme's
        // selectableItemBackground.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setForeground(ContextCompat.getDrawable(getContext(), outValue.resourceId));
    }

    /**
     * Remove into a data source
     *
     * @param imagePath image path
     */
    private boolean removeIntoSources(String imagePath) {
        for (int index = 0; index < mSources.size(); index++) {
            // Only the first entry with a matching path is removed, and the id is not compared.
            if (mSources.get(index).getPath().equals(imagePath)) {
                mSources.remove(index);
                return true;
            }
        }
        return false;

    }

    /**
     * Remove into a view
     *
     * @param imagePath image path
     */
    private boolean removeIntoViews(String imagePath) {
        LinearLayout container = null;
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            container = (LinearLayout) getChildAt(0);
        }
        if (container != null && container.getChildCount() > 0) {
            for (int position = 0; position < container.getChildCount(); position++) {
                final View view = container.getChildAt(position);
                if (view instanceof CardView && view.getTag().equals(imagePath)) {
                    container.removeViewAt(position);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets images
     *
     * @param images image sources
     */

    public void setSources(List<ImageInfo> images) {
        // The caller's list itself becomes mSources, so later addSource and removeSource calls
        // change that same list.
        this.mSources = images;
        bindComponents();
        invalidate();
    }

    /**
     * Wraps each URL in a BaseImageInfo and then rebuilds everything through setSources.
     */
    public void setSourcesUrls(List<String> urls) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (String url : urls) {
            BaseImageInfo imageInfo = new BaseImageInfo(url);
            imageInfos.add(imageInfo);
        }
        setSources(imageInfos);
    }

    /**
     * Adds image into sources
     *
     * @param imagePath new image source
     */
    public void addSource(ImageInfo imagePath) {
        // A card is added first, and the source list is updated only if that succeeded. The
        // refresh then turns the former last card into a middle card with the half-gap on its
        // right.
        boolean canAdded = addIntoViews(imagePath);
        if (canAdded) {
            addIntoSource(imagePath);
            refreshImageViewsLayoutParams();
        }
        invalidate();
    }

    /**
     * Remove image from sources
     *
     * @param imagePath image source
     */
    public void removeSource(ImageInfo imagePath) {
        // Cards and sources are both matched by path alone; if no card has that path, mSources is
        // left as it is.
        boolean canRemoved = removeIntoViews(imagePath.getPath());
        if (canRemoved) {
            removeIntoSources(imagePath.getPath());
            refreshImageViewsLayoutParams();
        }
        invalidate();
    }

    /**
     * Remove image from sources
     *
     * @param imageId image path
     */
    public void removeSource(String imageId) {
        // The string is compared against card tags and source paths, so it must equal the image's
        // path.
        boolean canRemoved = removeIntoViews(imageId);
        if (canRemoved) {
            removeIntoSources(imageId);
            refreshImageViewsLayoutParams();
        }
        invalidate();
    }

    /**
     * Sets on clickable listener
     *
     * @param onImageClickListener click listener
     */

    public void setOnImageClickListener(OnClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
        // Reapplies the listener to cards that already exist; cards added later get it through
        // addImage.
        bindListeners();
    }

    private enum ImagePosition {
        MID, LAST, FIRST, ALONE
    }
}
