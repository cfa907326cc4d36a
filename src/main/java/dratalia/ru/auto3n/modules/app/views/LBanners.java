package dratalia.ru.auto3n.modules.app.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.callbacks.ShopPageBannerCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.shop_page.BannerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.Banner;

/**
 * Banner strip of the shop page: an endless carousel (see BannerAdapter) that shows one banner at
 * a time and switches to the next one every SWITCH_INTERVAL ms while started. A tap on a banner
 * goes to the callback.
 */
public class LBanners extends RecyclerView {

    private static final long SWITCH_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            switchToNext();
            if (isStarted) handler.postDelayed(this, SWITCH_INTERVAL);
        }
    };
    private boolean isStarted;
    private Activity activity;
    private ShopPageBannerCallback callback;

    public LBanners(Context context) {
        super(context);
        init(context);
    }

    public LBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LBanners(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        new PagerSnapHelper().attachToRecyclerView(this);
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onBannerTapped(e.getX(), e.getY());
                return false;
            }
        });
        // The tap is only watched, never consumed, so the banner views still get their clicks.
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setCallback(ShopPageBannerCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity whose state decides whether switching goes on.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts switching, once; a second call while started does nothing.
     */
    public void start() {
        if (isStarted) return;
        isStarted = true;
        handler.postDelayed(switcher, SWITCH_INTERVAL);
    }

    public void pause() {
        isStarted = false;
        handler.removeCallbacks(switcher);
    }

    /**
     * Puts the carousel on a whole banner. The first time it moves to the middle of the endless
     * range, on the first banner, so it can be scrolled either way.
     */
    public void refresh() {
        if (!(getLayoutManager() instanceof LinearLayoutManager) || !(getAdapter() instanceof BannerAdapter)) return;
        int size = ((BannerAdapter) getAdapter()).getSize();
        if (size == 0) return;
        int current = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (current <= 0) {
            int middle = Integer.MAX_VALUE / 2;
            scrollToPosition(middle - middle % size);
        } else {
            scrollToPosition(current);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(switcher);
        isStarted = false;
        super.onDetachedFromWindow();
    }

    private void switchToNext() {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            pause();
            return;
        }
        // A banner held or dragged by the user is not switched away.
        if (getScrollState() != SCROLL_STATE_IDLE || !isShown()) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) return;
        int current = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (current == NO_POSITION) {
            current = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        }
        if (current != NO_POSITION && current + 1 < getAdapter().getItemCount()) {
            smoothScrollToPosition(current + 1);
        }
    }

    private void onBannerTapped(float x, float y) {
        if (callback == null) return;
        View child = findChildViewUnder(x, y);
        Banner banner = child != null ? findBanner(child) : null;
        if (banner != null) callback.tryToGoToBannerItemCategory(banner);
    }

    /**
     * BannerAdapter tags the banner image with its Banner once the image is shown.
     */
    private Banner findBanner(View view) {
        if (view.getTag() instanceof Banner) return (Banner) view.getTag();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Banner banner = findBanner(group.getChildAt(i));
                if (banner != null) return banner;
            }
        }
        return null;
    }
}
