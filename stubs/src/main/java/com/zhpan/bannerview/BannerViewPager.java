// Stand-in for zhpan's BannerViewPager (not served by any registry here): a FrameLayout holding a
// ViewPager2 (field mViewPager, which the app reads by reflection) that pages its adapter's items
// and drives its indicator. No auto-play.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private boolean showIndicatorWhenOneItem;
    private final int[] indicatorMargin = new int[4];

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        return this;
    }

    public BannerViewPager<T> showIndicatorWhenOneItem(boolean showIndicatorWhenOneItem) {
        this.showIndicatorWhenOneItem = showIndicatorWhenOneItem;
        return this;
    }

    /** When the owner is destroyed the pager lets go of its pages. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mViewPager.setAdapter(null);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return this;
    }

    /**
     * An indicator that already sits in a layout stays there; one that has no parent is shown at the
     * bottom of the banner with the indicator margins.
     */
    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        if (indicator instanceof View && ((View) indicator).getParent() == null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            addView((View) indicator, params);
        }
        return this;
    }

    public void create() {
        create(adapter == null ? null : adapter.getData());
    }

    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter must be called before create");
        adapter.setData(data);
        // Pages run from the first item to the last and stop there, unlike zhpan's banner, which
        // by default loops from the last page back to the first.
        mViewPager.setAdapter(adapter);
        updateIndicator();
    }

    public void refreshData(List<T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        updateIndicator();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item, false);
    }

    private void updateIndicator() {
        if (indicator == null) return;
        int pages = adapter.getItemCount();
        indicator.setPageSize(pages);
        if (indicator instanceof View) {
            ((View) indicator).setVisibility(pages > 1 || (pages == 1 && showIndicatorWhenOneItem)
                    ? View.VISIBLE : View.GONE);
        }
    }
}
