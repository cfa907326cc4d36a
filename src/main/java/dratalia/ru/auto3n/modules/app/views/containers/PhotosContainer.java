/*
 * Shows a row of photo thumbnails with an attach button and a count label, and holds at most
 * maxPhotos entries. The public add, set and remove calls inflate a thumbnail and register it both
 * in the photos map, keyed by path, and in the photos child layout. Each call then re-runs refresh
 * and initializeListeners so the counter, the title, the attach state and the click target match
 * the map size. Child views are looked up in onFinishInflate, and the public methods throw
 * NullPointerException while the photos view is still unbound. A thumbnail's clear button does not
 * remove it; it only passes the path to the detach listener.
 */
package dratalia.ru.auto3n.modules.app.views.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.R;

public class PhotosContainer extends LinearLayout {
    public interface OnPhotoDetachListener {
        public void onDetach(String filePath);
    }

    private LayoutInflater inflater;
    /**
     * No-op defaults, so callbacks can be bound or fired before any setter is called.
     */
    private OnPhotoDetachListener onDetachListener = filePath -> {};
    private OnClickListener onAttachListener = v -> {};
    /**
     * Its size drives the counter, the limit checks and which view takes attach clicks; hasPhoto
     * keeps each path unique.
     */
    private Map<String, View> photos = new HashMap<>();
    /**
     * Default of 3; a value read from XML that is below 1 is raised to 1.
     */
    private int maxPhotos = 3;
    /**
     * In list mode the title and attach button are hidden and thumbnails get no clear button, so
     * the container only displays photos.
     */
    private boolean list = false;

    private TextView viewTitle = null;
    private TextView viewCounts = null;
    private FrameLayout viewAttach = null;
    private LinearLayout viewPhotos = null;
    private TextView viewAttachText = null;
    private LinearLayout viewComponent = null;

    /**
     * The attach button's own background, saved so it can be restored once photos exist.
     */
    private Drawable background = null;

    /**
     * Built in code, the view skips attribute parsing, so maxPhotos stays 3 and list stays off.
     */
    public PhotosContainer(Context context) {
        super(context);

        initInflater(context);
        initRoot();
    }

    public PhotosContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initInflater(context);
        initRoot();
        initializeAttributes(attrs);
    }

    public PhotosContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initInflater(context);
        initRoot();
        initializeAttributes(attrs);
    }

    private void initRoot() {
        // Attaches the inner layout as children right away, so initializeViews can find them by id
        // later.
        inflater.inflate(R.layout.layout_photos_container, this, true);
    }

    private void initializeAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotosContainer);
        try {
            // styleable index 1: maximum photo count, index 0: list mode
            maxPhotos = typedArray.getInteger(1, 3);
            // A value of 0 or -2 becomes 1; with a limit of 1, every thumbnail gets the first-item
            // margins.
            maxPhotos = maxPhotos < 1 ? 1 : maxPhotos;

            list = typedArray.getBoolean(0, false);
        } finally {
            // Runs even if a read throws, returning the TypedArray to its pool.
            typedArray.recycle();
        }
    }

    /**
     * Each lookup runs only while its field is still null, so repeated calls keep the existing
     * references.
     */
    private void initializeViews() {
        if(viewAttach == null)
            viewAttach = findViewById(R.id.attach);

        if(viewComponent == null)
            viewComponent = findViewById(R.id.contentContainer);

        if(viewCounts == null)
            viewCounts = findViewById(R.id.counts);

        if(viewTitle == null)
            viewTitle = findViewById(R.id.photosTitle);

        if(viewPhotos == null)
            viewPhotos = findViewById(R.id.photosContainer);

        if(list) {
            viewTitle.setVisibility(INVISIBLE);
            viewAttach.setVisibility(INVISIBLE);
        }
    }

    /**
     * Chooses the attach click target. With no photos, the whole content area is clickable and the
     * attach button loses its background. Otherwise only the attach button responds and its saved
     * background comes back. Returns early until the views are bound.
     */
    private void initializeListeners() {
        if(viewAttach == null || viewComponent == null) {
            return;
        }

        viewAttach.setOnClickListener(onAttachListener);

        if(photos.isEmpty()) {
            // Saving only while still null keeps the first real background, because on later empty
            // states the button already has a null background.
            if(background == null)
                background = viewAttach.getBackground();
            viewAttach.setBackground(null);
            viewComponent.setClickable(true);
            viewComponent.setFocusable(true);
            viewComponent.setOnClickListener(onAttachListener);
        } else {
            viewAttach.setBackground(background);
            viewComponent.setClickable(false);
            viewComponent.setFocusable(false);
            viewComponent.setOnClickListener(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initializeViews();
        initializeListeners();
    }

    /**
     * Loads each entry as a URI, not a local file. It returns false, adding nothing, when the
     * batch would go over maxPhotos or overlaps a shown photo. For example, with maxPhotos 3, one
     * photo shown and the list [a, b, a], there are 2 distinct entries and 1+2=3 fits, so a and b
     * are added.
     */
    public boolean setPhotosByUrls(List<String> photoUrls) {
        if(viewPhotos == null)
            throw new NullPointerException("Нужно инициализировать контейнер фотографий");

        // The whole list is refused before anything is added if its distinct entries would not fit
        // or any entry is already shown.
        for (String photoUrl : photoUrls)
            if (photos.size() + new HashSet<>(photoUrls).size() > maxPhotos || hasPhoto(photoUrl)) return false;

        for(String photoPath : photoUrls) {
            // Skips a repeat within the same list, since its earlier copy is already in photos.
            if(hasPhoto(photoPath)) continue;
            View photo = null;
            photo = createPhoto(photoPath);

            if(photo != null) {
                // The current child count is the position this view takes once it is appended.
                refreshMargin(getContext(), photo, viewPhotos.getChildCount());

                configureImageAsUrl(photo, photoPath);
                configureClear(photo, photoPath);
                remember(photo, photoPath);
                refresh();
            }
        }

        // Runs once after the batch, even for an empty list.
        initializeListeners();

        return true;
    }

    /**
     * Loads the path as a local File. Returns false when full, already shown, or when no thumbnail
     * was created, and rebinds listeners in every case past the guard.
     */
    public boolean addPhoto(String photoPath) {
        if(viewPhotos == null)
            throw new NullPointerException("Нужно инициализировать контейнер фотографий");

        if(photos.size() >= maxPhotos || hasPhoto(photoPath)) {
            return false;
        }

        View photo = null;
        photo = createPhoto(photoPath);

        if(photo != null) {
            refreshMargin(getContext(), photo, viewPhotos.getChildCount());

            configureImage(photo, photoPath);
            configureClear(photo, photoPath);
            remember(photo, photoPath);
            refresh();
            initializeListeners();
            return true;
        } else {
            initializeListeners();
        }

        return false;
    }

    /**
     * Returns false when the path is not shown.
     */
    public boolean removePhoto(String photoPath) {
        if(viewPhotos == null)
            throw new NullPointerException("Нужно инициализировать контейнер фотографий");

        if(photos.size() <= 0 || !hasPhoto(photoPath)) {
            return false;
        }

        View photo = photos.remove(photoPath);

        if(photo != null) {
            viewPhotos.removeView(photo);
            // Recomputes margins by position, so whichever thumbnail is now first gets the leading
            // margin.
            refreshMargins();
        }

        refresh();
        initializeListeners();

        return true;
    }

    public void setOnDetachListener(OnPhotoDetachListener onDetachListener) {
        this.onDetachListener = onDetachListener;
    }

    public void setOnAttachListener(OnClickListener onAttachListener) {
        this.onAttachListener = onAttachListener;

        // Rebinds whichever view currently takes attach clicks; before inflation this returns
        // early and onFinishInflate applies the stored listener.
        initializeListeners();
    }

    /**
     * Fills the s_photo_counts format with the current and maximum counts. The label is hidden
     * when empty and disabled at the limit, such as 3 of 3.
     */
    private void refreshCounts(Context context) throws NullPointerException {
        if(viewCounts == null)
            throw new NullPointerException("Нужно инициализировать контейнер количества фотографий");

        // Resets the label first so that a hidden or disabled state from an earlier call does not
        // persist.
        viewCounts.setVisibility(VISIBLE);
        viewCounts.setEnabled(true);

        if (photos.size() == 0) {
            viewCounts.setVisibility(GONE);
        } else if (photos.size() == maxPhotos) {
            viewCounts.setEnabled(false);
            viewCounts.setText(String.format(context.getString(R.string.s_photo_counts),
                    photos.size(), maxPhotos));
        } else {
            viewCounts.setText(String.format(context.getString(R.string.s_photo_counts),
                    photos.size(), maxPhotos));
        }

        refreshListeners();
    }

    private void refreshListeners() {
        // The add paths refuse entries past maxPhotos, so equality means the container is full.
        if(photos.size() == maxPhotos) {
            viewAttach.setEnabled(false);
        } else {
            viewAttach.setEnabled(true);
        }
    }

    /**
     * The title acts as the empty placeholder, shown only while the thumbnails row is GONE.
     */
    private void refreshPhotos() throws NullPointerException {
        if(viewPhotos == null || viewTitle == null)
            throw new NullPointerException("Нужно инициализировать контейнер фотографий");

        if (photos.size() == 0) {
            viewPhotos.setVisibility(GONE);
            viewTitle.setVisibility(VISIBLE);
        } else {
            viewPhotos.setVisibility(VISIBLE);
            viewTitle.setVisibility(GONE);
        }
    }

    private void refreshMargins() {
        for(int i = 0; i < viewPhotos.getChildCount(); i++) {
            FrameLayout photo = (FrameLayout) viewPhotos.getChildAt(i);
            refreshMargin(getContext(), photo, i);
        }
    }

    /**
     * Thumbnails get dim_def_16 on every side. In a multi-photo container every one but the first
     * gets dim_no_margin on the left, so the gap between two items comes from the right margin of
     * the one before.
     */
    private void refreshMargin(Context context, View photo, int i) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photo.getLayoutParams();

        if(maxPhotos > 1 && i != 0) {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.dim_no_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16)
            );
        } else {
            params.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16),
                    context.getResources().getDimensionPixelSize(R.dimen.dim_def_16)
            );
        }

        photo.setLayoutParams(params);
    }

    private View createPhoto(String photoPath) {
        View photo;

        photo = inflater.inflate(R.layout.layout_image_resource, viewPhotos, false);
        // The path tag lets a view be matched back to its photo.
        photo.setTag(photoPath);

        return photo;
    }

    private void configureImage(View photo, final String photoPath) {
        ImageView image = photo.findViewById(R.id.image);

        if (image != null) {
            Glide
                    .with(getContext())
                    .load(new File(photoPath))
                    .into(image);
        }
    }

    private void configureImageAsUrl(View photo, final String photoPath) {
        ImageView image = photo.findViewById(R.id.image);

        if (image != null) {
            Glide
                    .with(getContext())
                    .load(Uri.parse(photoPath))
                    .into(image);
        }
    }

    /**
     * The lambda captures photoPath, so each button reports its own thumbnail; the null check
     * covers a null passed to setOnDetachListener.
     */
    private void configureClear(View photo, final String photoPath) {
        ImageButton clear = photo.findViewById(R.id.clear);

        if(list) {
            clear.setVisibility(GONE);
        } else {
            clear.setTag(photoPath);
            clear.setOnClickListener(v -> {
                if (onDetachListener != null) {
                    onDetachListener.onDetach(photoPath);
                }
            });

            clear.setVisibility(VISIBLE);
        }
    }

    /**
     * Map and layout are updated together, keeping the map size equal to the number of thumbnails.
     */
    private void remember(View photo, String photoPath) {
        photos.put(photoPath, photo);
        viewPhotos.addView(photo);
    }

    /**
     * Counts go first, because refreshCounts also sets the attach button's enabled state.
     */
    private void refresh() {
        refreshCounts(getContext());
        refreshPhotos();
    }

    /**
     * Compares by equals, so two different String objects holding the same path count as one
     * photo.
     */
    private boolean hasPhoto(String photoPath) {
        for (String path : photos.keySet()) {
            if (path.equals(photoPath)) {
                return true;
            }
        }

        return false;
    }

    private void initInflater(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
