package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.modules.app.views.LBanners;

/**
 * Offset listener of the shop page app bar. The banner switching stops while the app bar is
 * collapsed, so the banners are out of sight, and goes on once it is expanded again.
 */
public class LOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private boolean isCollapsed;

    /**
     * The page passes its context; the listener finds everything it needs in the app bar itself.
     */
    public LOffsetChangeListener(Context context) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        boolean collapsed = range > 0 && Math.abs(verticalOffset) >= range;
        if (collapsed == isCollapsed) return;
        isCollapsed = collapsed;

        LBanners banners = findBanners(appBarLayout);
        if (banners != null) {
            if (collapsed) banners.pause();
            else banners.start();
        }
    }

    private LBanners findBanners(View view) {
        if (view instanceof LBanners) return (LBanners) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LBanners banners = findBanners(group.getChildAt(i));
                if (banners != null) return banners;
            }
        }
        return null;
    }
}
