/*
 * Shows a horizontally scrolling gallery: the view holds a single full-size RecyclerView with a
 * horizontal LinearLayoutManager, backed by a GalleryAdapter that owns the images and the current
 * position. setImages, following, previous and position only forward to that adapter. Click and
 * item-change listeners are kept in fields and pushed into the adapter by bindListeners, both at
 * construction and again whenever a setter replaces one.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo;

/**
 * Represents a horizontal image gallery
 */
public class GalleryView extends FrameLayout {

    /**
     * Both listeners start as no-op lambdas, so the first bindListeners call never hands the
     * adapter a null listener.
     */
    private View.OnClickListener mOnItemClickListener = view -> {};
    private OnChangedItemListener mOnChangedItemListener = position -> {};
    private boolean mIsLooped = true;
    private GalleryAdapter adapter = new GalleryAdapter();

    public GalleryView(Context context) {
        super(context);
        // With no AttributeSet there is nothing to read, so mIsLooped keeps its field default of
        // true.
        bindComponents();
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before bindComponents, so the recycler is built after the styled
        // values are in place.
        bindAttributes(attrs);

        bindComponents();
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAttributes(attrs);

        bindComponents();
    }

    private void bindAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GalleryView);
        try {
            // Index 0 of the GalleryView styleable array; when the attribute is absent, the
            // current value (true) is returned unchanged.
            mIsLooped = a.getBoolean(0, mIsLooped);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading throws.
            a.recycle();
        }

    }

    private void bindComponents() {
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        // Clearing the children first means a repeated bind leaves exactly one RecyclerView in
        // this layout.
        removeAllViews();

        RecyclerView recycler = createRecycler();
        addView(recycler);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(mOnItemClickListener);
        adapter.setOnItemChangedListener(mOnChangedItemListener);
    }

    private RecyclerView createRecycler() {

        RecyclerView recyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);

        // The layout is horizontal and not reversed, so item 0 sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Sets images source
     *
     * @param imageIds   images sources
     * @param startImage the one that gallery should start from.
     */

    public void setImages(List<ImageInfo> imageIds, ImageInfo startImage) {

        adapter.update(imageIds, startImage);
    }

    public boolean following() {
        return adapter.following();
    }

    public boolean previous() {
        return adapter.previous();
    }

    public int position() {
        return adapter.position();
    }


    /**
     * Sets a listener which is called when an item is clicked
     *
     * @param at The listener to attach
     */

    public void setOnItemClickListener(OnClickListener at) {
        // The adapter keeps its own reference to the listener, so storing the field alone would
        // not reach it; bindListeners below re-pushes both listeners.
        this.mOnItemClickListener = at;
        bindListeners();
    }

    /**
     * Sets a listener that will return a changed visible view position for image's view
     *
     * @param at The listener to attach
     */

    public void setOnGalleryChangedItemListener(OnChangedItemListener at) {
        this.mOnChangedItemListener = at;
        bindListeners();
    }
}
