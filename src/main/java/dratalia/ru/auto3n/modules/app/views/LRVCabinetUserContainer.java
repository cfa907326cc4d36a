/*
 * Moves a top bar with the list's scroll and switches it between an elevated colored card and a
 * flat transparent one. onScrolled keeps a running offset mOffsetY (the sum of negated dy) and the
 * last direction, then hands off to scrollUpCalculating or scrollDownCalculating. While the bar is
 * only partly covered, it follows the scroll pixel for pixel; past its height it is marked hidden
 * and slid away. When scrolling goes idle, onScrollStateChanged snaps the bar back to 0.
 * keyboardHeight shifts the point at which the bar counts as scrolled past; mTopBar and
 * isTopBarHidden are shared with the parent class.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import dratalia.ru.auto3n.R;

public class LRVCabinetUserContainer extends LRVContainerNBHidden {

    private static final String LOG_TAG = LRVCabinetUserContainer.class.getSimpleName();

    private int mScrimColor;
    private int mOffsetY = 0;

    /**
     * True after chAlpha with mode false (colored and elevated); false after mode true
     * (transparent and flat).
     */
    private boolean isColored       = false;

    private int mTopBarElevation    = 3;

    private boolean isUpDirection = false;
    private boolean isTopBarAlwaysVisible = false;
    private boolean isTopBarHidingEnabled = true;

    private int keyboardHeight = 0;


    public LRVCabinetUserContainer(Context context) {
        super(context);
    }

    public LRVCabinetUserContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styleable with default -1, which as an ARGB int is opaque white.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LRVCabinetUserContainer, 0, 0);
        try {
            // read the scrim color from the styled attributes
            mScrimColor = a.getColor(0, -1);
        } finally {
            a.recycle();
        }
    }

    public LRVCabinetUserContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LRVCabinetUserContainer, 0, 0);
        try {
            // read the scrim color from the styled attributes
            mScrimColor = a.getColor(0, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * True while the bar is not yet fully scrolled past. Example: bar height 150, keyboard 0:
     * offset -100 gives -100 > -150, true; offset -160 gives false.
     */
    private boolean calculateOffsets() {
        return mOffsetY + keyboardHeight > -mTopBar.getHeight();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) {
            if (mTopBar == null) {
                return;
            }
            // After scrolling with dy > 0 stops while the bar is visible, partly moved, and the
            // offset is negative, the bar is colored and slid back to 0.
            if (!isTopBarHidden && (isUpDirection && calculateOffsets())) {
                if (mOffsetY < 0) {
                    chAlpha((CardView)mTopBar, false, false);
                    mTopBar.animate().setDuration(150).translationY(0);
                    return;
                }
            }
            if (isTopBarHidden && !isUpDirection) {
                chAlpha((CardView)mTopBar, false, false);
                mTopBar.animate().setDuration(150).translationY(0);
                return;
            }
        }
        // Non-idle states, and idle states that match neither case above, go to the parent.
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // While disabled, no scroll is tracked, so mOffsetY stays frozen until resetOffset or
        // refresh clears it.
        if (!isTopBarHidingEnabled) {
            return ;
        }
        mOffsetY = offsetCalculatingY(dy);
        // dy of 0 only updates the offset; the direction keeps its last value.
        if (dy > 0) {
            isUpDirection = true;
            scrollUpCalculating(dx, dy);
        } else if (dy < 0) {
            isUpDirection = false;
            scrollDownCalculating(dx, dy);
        }
    }

    private int offsetCalculatingY(int dy) {
        // Example: offset 0 and dy 40 give -40; a later dy of -15 gives -25.
        return mOffsetY - dy;
    }

    private void scrollUpCalculating(int dx, int dy) {
        if (mTopBar == null) {
            super.onScrolled(dx, dy);
            return ;
        }
        // While partly covered, the bar follows the content: translation drops by dy. Example:
        // translation -20 and dy 30 give -50.
        if (!isTopBarHidden && (calculateOffsets()) && (mOffsetY - keyboardHeight < 0)) {
            mTopBar.setTranslationY(mTopBar.getTranslationY() - dy);
            return ;
        }
        // Once the offset reaches minus the bar height, the bar is marked hidden, slid 200 px up
        // and colored.
        if (!isTopBarHidden && (mOffsetY <= -mTopBar.getHeight())) {
            isTopBarHidden = true;
            mTopBar.animate().setDuration(150).translationY(-200);
            chAlpha((CardView)mTopBar, false, false);
        }
    }

    private void scrollDownCalculating(int dx, int dy) {
        if (mTopBar == null) {
            super.onScrolled(dx, dy);
            return ;
        }
        // Any downward scroll reveals a hidden bar at once and skips the color check for this
        // event.
        if (isTopBarHidden) {
            isTopBarHidden = false;
            mTopBar.animate().setDuration(150).translationY(0);
            return ;
        }
        // Back at or above the start (offset >= 0), a colored bar is made flat and transparent.
        if (isColored && (calculateOffsets())) {
            if (mOffsetY >= 0) {
                chAlpha((CardView)mTopBar, false, true);
            }
        }
    }

    /**
     * Mode false fades from the transparent resource color to mScrimColor and sets elevation
     * mTopBarElevation; mode true fades back and zeroes both elevations. isColored changes at the
     * start, not when the 250 ms fade ends.
     */
    private void chAlpha_animate(CardView view, boolean mode) {
        ValueAnimator colorAnimation = new ValueAnimator();
        colorAnimation.setEvaluator(new ArgbEvaluator());

        if (!mode) {
            view.setCardElevation(mTopBarElevation);
            colorAnimation.setIntValues(getResources().getColor(R.color.color__background__transparent), mScrimColor);
            isColored = true;
        } else {
            view.setCardElevation(0);
            view.setElevation(0);
            colorAnimation.setIntValues(mScrimColor, getResources().getColor(R.color.color__background__transparent));
            isColored = false;
        }

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setCardBackgroundColor((int)animator.getAnimatedValue());
            }
        });

        colorAnimation.setDuration(250); // milliseconds
        colorAnimation.start();

    }

    /**
     * Same two states as the animated variant but applied at once, and the colored state uses
     * white instead of mScrimColor.
     */
    private void chAlpha_noAnimate(CardView view, boolean mode) {
        if (!mode) {
            view.setCardElevation(mTopBarElevation);
            view.setCardBackgroundColor(Color.WHITE);
            isColored = true;
        } else {
            view.setCardElevation(0);
            view.setElevation(0);
            view.setCardBackgroundColor(Color.TRANSPARENT);
            isColored = false;
        }
    }

    /**
     * animate picks a fade or an instant change; mode true means transparent and flat, false means
     * colored and elevated.
     */
    private void chAlpha(CardView view, boolean animate, boolean mode) {
        if (animate) {
            chAlpha_animate(view, mode);
        } else {
            chAlpha_noAnimate(view, mode);
        }
    }

    public void setScrimColor(int mScrimColor) {
        this.mScrimColor = mScrimColor;
    }

    public void setHiddenState(boolean isTopBarHidden) {
        this.isTopBarHidden = isTopBarHidden;
    }

    /**
     * Returns to the at-top state: bar shown, transparent, offset 0, and no upward direction
     * recorded.
     */
    public void refresh() {
        if (mTopBar == null) {
            return ;
        }
        isTopBarHidden = false;
        chAlpha((CardView) mTopBar, false, true);
        this.mOffsetY = 0;
        this.isUpDirection = false;
    }

    /**
     * True colors the bar at once. False fades it to transparent only when the bar is shown,
     * colored, not scrolled past, and the offset is not above 0.
     */
    public void setTopBarAlwaysVisible(boolean alwaysVisible) {
        this.isTopBarAlwaysVisible = alwaysVisible;
        if (alwaysVisible) {
            if (mTopBar != null)
                chAlpha((CardView) mTopBar, false, false);
        } else if ((!isTopBarHidden && isColored) && calculateOffsets()) {
            if (mOffsetY > 0) {
                return ;
            }
            if (mTopBar != null)
                chAlpha((CardView) mTopBar, true, true);
        }
    }

    /**
     * Added to the offset in calculateOffsets and subtracted in scrollUpCalculating's follow
     * check.
     */
    public void setKeyboardHeight(int height) {
        this.keyboardHeight = height;
    }

    public void resetOffset() {
        this.mOffsetY = 0;
    }

    /**
     * True makes the bar flat and transparent; false makes it white and elevated; neither is
     * animated.
     */
    public void setTopBarTransparent(boolean alwaysTransparent) {
        if (mTopBar == null) {
            return ;
        }
        chAlpha_noAnimate((CardView) mTopBar, alwaysTransparent);
    }

    public void setTopBarHidingEnabled(boolean enabled) {
        isTopBarHidingEnabled = enabled;
    }
}
