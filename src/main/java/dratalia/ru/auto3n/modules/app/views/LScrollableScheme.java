/*
 * Shows a bitmap in a child ImageView with ToggleButtons laid over it, and lets the user
 * pinch-zoom, pan and fling across it. onDraw scales the canvas about scaleFocus and records the
 * inverse matrix and the clip rectangle, which onScale and the button hit test then use to turn
 * view coordinates into image coordinates. Every touch is intercepted and fed to a
 * ScaleGestureDetector and, when no pinch is running, to a GestureDetector; on finger-up the view
 * either springs back into range or hit-tests the buttons. Scroll limits come from the scale, the
 * focus, the parent size and the edge offsets, and every scrollTo clamps to them. Setup runs
 * setImage, setScale, setScrollableSchemeButtons, setButtonsSize and then setButtonsCoordinates,
 * because each step reads what the one before it stored.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.ToggleButton;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

//todo separate draw and scroll action

public class LScrollableScheme extends FrameLayout {

    public static final String TAG = "LScrollableScheme";
    /**
     * Upper clamp applied in onScale; the lower clamp is mMinScaleFactor.
     */
    private static final float MAX_SCALE_FACTOR = 2f;
    /**
     * Both button coefficients are fractions of the display height in pixels, even the width one,
     * and they give each button's minimum size.
     */
    private static final double BUTTON_HEIGHT_COEFFICIENT = 0.04;
    private static final double BUTTON_WIDTH_COEFFICIENT = 0.06;

    /**
     * Created by setImage; its layout params hold the bitmap's pixel size and feed button sizing
     * and the minimum scale, and its measured size feeds the bounds.
     */
    private ImageView imageView;

    //Scaling variables
    private float mScaleFactor = 1.f;
    /**
     * 0 means not yet computed; onScale fills it on the first pinch, once the image's layout
     * params exist.
     */
    private float mMinScaleFactor = 0.0f;
    /**
     * True while a pinch runs, which keeps the pan and fling detector from seeing those events;
     * cleared on up, cancel and scale end.
     */
    private boolean isScaling;
    /**
     * Reset on each ACTION_DOWN and set when a pinch starts, so the finger-up that ends a pinch
     * never counts as a button tap.
     */
    private boolean hasScaledInGesture;

    //Scrolling variables
    private LScrollableSchemeCallBack callBack;
    /**
     * Lets the first scrollTo compute the bounds once; until then all four are 0 and every scroll
     * clamps to 0.
     */
    private boolean areBoundsUpdated;
    private int mTouchSlop;
    /**
     * Set by onFling so the ACTION_UP that follows skips both spring-back and the button hit test.
     */
    private boolean isFling;
    /**
     * Down position recorded in onInterceptTouchEvent and compared against the slop by
     * isDragAction.
     */
    private float mInitialX;
    private float mInitialY;
    /**
     * When true, scrollTo stops clamping; the animatedScrollTo listener turns it off again.
     */
    private boolean isOverScrollMode;
    /**
     * Scroll limits used by scrollTo, by the fling range and as the spring-back targets.
     */
    private int leftBound;
    private int rightBound;
    private int topBound;
    private int bottomBound;

    /**
     * Returns the clip rectangle captured in the last onDraw, in scaled content coordinates, not
     * the View's own clip setting.
     */
    @Override
    public Rect getClipBounds() {
        return clipBounds;
    }

    /**
     * Its left and top give the image point shown at the view's top-left corner, which
     * checkIfButtonClicked adds to the unscaled touch point.
     */
    private Rect clipBounds = new Rect();
    /**
     * Starts as a copy of the view matrix in setImage; each onDraw replaces it with the inverse of
     * the scaled canvas matrix, so mapping through it turns screen points into content points.
     */
    private Matrix canvasMatrix = new Matrix();
    /**
     * Pivot for canvas.scale in onDraw, in content coordinates; it is also the divisor in the left
     * and top bound formulas.
     */
    private float[] scaleFocus = new float[2];
    /**
     * Extra scroll room so buttons that hang over the image edges stay reachable;
     * setButtonsCoordinates sets left, right and top, and only setBottomEdgeOffset sets bottom.
     */
    private int rightEdgeOffset = 0;
    private int leftEdgeOffset = 0;
    private int topEdgeOffset = 0;
    private int bottomEdgeOffset = 0;

    /**
     * Held by reference, not copied; clearOldButtons empties this same list object when a new one
     * is set.
     */
    private ArrayList<ScrollableSchemeButton> scrollableSchemeButtons;

    //Scale & Scroll tools
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetectorCompat mGestureDetector;
    /**
     * Runs flings; computeScroll reads its positions each frame.
     */
    private OverScroller overScroller;

    private int buttonPositionChosen = -1;

    //Scale factor
    private double scale = 1.0d;

    //Currently in use context
    private Context context;

    private final ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.i(TAG, "onScaleBegin");
            isScaling = true;
            hasScaledInGesture = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float oldFactor = mScaleFactor;
            // Pinch steps compound; for example, a factor of 1.8 times a step of 1.25 gives 2.25,
            // which the clamp below cuts to 2.
            mScaleFactor *= detector.getScaleFactor();

            if (mMinScaleFactor == 0.0f) {
                calculateMinScaleFactor();
            }

            mScaleFactor = Math.max(mMinScaleFactor, Math.min(mScaleFactor, MAX_SCALE_FACTOR));

            // At either limit the clamp leaves the factor unchanged, so further pinching does not
            // move the focus or redraw.
            if (mScaleFactor != oldFactor) {
                // Below 1 the pivot is the origin, so the image shrinks toward the top-left;
                // otherwise the finger focus is mapped from screen to content coordinates through
                // the inverse matrix stored by the last draw.
                if (mScaleFactor < 1.f) {
                    scaleFocus[0] = 0.f;
                    scaleFocus[1] = 0.f;
                } else {
                    scaleFocus[0] = detector.getFocusX();
                    scaleFocus[1] = detector.getFocusY();
                    canvasMatrix.mapPoints(scaleFocus);
                }
                invalidate();
                // The bounds depend on both the scale and the focus, so they are recomputed after
                // every change to either one.
                updateBounds();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            Log.i(TAG, "onScaleEnd");
            isScaling = false;
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                // онКасание на любую часть схемы
                @Override
                public boolean onDown(MotionEvent event) {
                    // A new touch stops any running fling, so putting a finger down holds the
                    // image in place.
                    overScroller.forceFinished(true);
                    ViewCompat.postInvalidateOnAnimation(LScrollableScheme.this);
                    return true;
                }

                // ход для отпускания изображения
                @Override
                public boolean onFling(MotionEvent event1, MotionEvent event2,
                                       float velocityX, float velocityY) {
                    Log.i(TAG, "gestureListener: onFling");
                    isFling = true;
                    // Velocities are negated because the scroll offset moves opposite to the
                    // finger, then halved to damp the fling; the cast comes first, so a velocity
                    // of 1501 becomes -1501 / 2 = -750.
                    overScroller.fling(LScrollableScheme.this.getScrollX(), LScrollableScheme.this.getScrollY(), (int) -velocityX / 2, (int) -velocityY / 2,
                            leftBound,
                            rightBound, topBound,
                            bottomBound);
                    ViewCompat.postInvalidateOnAnimation(LScrollableScheme.this);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent event1, MotionEvent event2,
                                        float distanceX, float distanceY) {
                    Log.i(TAG, "gestureListener: onScroll");
                    // The first pan switches the host to fullscreen. scrollBy goes through the
                    // clamping scrollTo, and the int cast drops sub-pixel deltas.
                    overScroller.forceFinished(true);
                    if (callBack != null && !callBack.isFullscreen()) {
                        callBack.setFullscreenState(true);
                    }
                    scrollBy((int) distanceX, (int) distanceY);
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent ev) {
                    Log.i(TAG, "gestureListener: onDoubleTapEvent: " + UIModificationUtil.getMotionEvent(ev.getAction()));
                    return LScrollableScheme.this.callBack != null && callBack.onDoubleTap(ev);
                }
            };
    private View.OnTouchListener onButtonTouchListener;
    private long lastTouchTime = -1;

    /**
     * A tap that comes within the double-tap timeout of the last tested tap is ignored and clears
     * lastTouchTime, so the second tap of a double tap never toggles a button. The time is
     * recorded even when no button is hit.
     */
    private boolean checkIfButtonClicked(MotionEvent event) {
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastTouchTime < ViewConfiguration.getDoubleTapTimeout()) {
            lastTouchTime = -1;
        } else {
            // Too slow :)
            lastTouchTime = thisTime;

            // Divides by the scale and adds the clip origin to turn the touch into image
            // coordinates; for example, at scale 2 with clip left 100, a touch at x 300 maps to
            // 150 + 100 = 250.
            float touchX = event.getX() / mScaleFactor + clipBounds.left;
            float touchY = event.getY() / mScaleFactor + clipBounds.top;

            for (int i = 0; i < scrollableSchemeButtons.size(); i++) {
                ToggleButton button = scrollableSchemeButtons.get(i).getButton();
                if (button == null) {
                    continue;
                }
                // Edges are inclusive, and the first button in list order that contains the point
                // wins.
                if (button.getX() <= touchX && button.getWidth() + button.getX() >= touchX) {
                    if (button.getY() <= touchY && button.getY() + button.getHeight() >= touchY) {

                        Log.i(TAG, "We found button: " + button.getText());
                        if (onButtonTouchListener != null) {
                            // The listener gets the raw event, whose coordinates are in view
                            // space, not image space.
                            onButtonTouchListener.onTouch(button, event);
                        }
                        return true;

                    }
                }
            }
        }
        return false;
    }

    public LScrollableScheme(Context context) {
        super(context);
        sharedConstructing(context);
    }

    //*****************************************************************************************
    //**********************STAFF FOR WORKING WITH COLOR BUTTONS*******************************
    //*****************************************************************************************

    public LScrollableScheme(Context context, LScrollableSchemeCallBack callBack) {
        super(context);
        sharedConstructing(context);
        // Assigned after sharedConstructing; setCallBack can also set or replace it later.
        this.callBack = callBack;
    }

    public void setButtonsSize() {
        // Larger side of the bitmap in pixels. This needs setImage first, and the list must
        // already be set.
        int imageScaleSize = Math.max(imageView.getLayoutParams().height, imageView.getLayoutParams().width);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        for (int i = 0; i < scrollableSchemeButtons.size(); i++) {

            ScrollableSchemeButton currentButton = scrollableSchemeButtons.get(i);
            ToggleButton button = currentButton.getButton();

            if (button == null) {
                continue;
            }
            int minHeight = (int) (displayMetrics.heightPixels * BUTTON_HEIGHT_COEFFICIENT);
            int minWidth = (int) (displayMetrics.heightPixels * BUTTON_WIDTH_COEFFICIENT);

            // For example, with a display height of 2000 and an image of 3000, height = max(80,
            // 90) = 90 and width = max(120, 135) = 135.
            int height = Math.max(minHeight, (int) (imageScaleSize * 0.03));
            int width = Math.max(minWidth, (int) (imageScaleSize * 0.045));

            if (currentButton.getButtonNumber().length() > 3) {
                // Labels longer than three characters are widened by their measured text width; in
                // the example above, 135 / 2 + text = 67 + text in integer maths.
                int textWidth = getStringWidth(button);
                width = width / 2 + textWidth;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            button.setLayoutParams(params);
            // Zero padding leaves the whole computed box for the label.
            button.setPadding(0, 0, 0, 0);
        }
    }

    private int getStringWidth(ToggleButton button) {
        Rect bounds = new Rect();
        // Measures with the button's own Paint, so it uses the label's real font and size; the
        // result is the tight pixel width of the glyphs.
        Paint paint = button.getPaint();
        String text = button.getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public void setButtonsCoordinates() {

        for (int i = 0; i < scrollableSchemeButtons.size(); i++) {

            ToggleButton button = scrollableSchemeButtons.get(i).getButton();
            if (button == null) {
                continue;
            }
            // Centres each button on its scaled centre point using the width and height from
            // setButtonsSize, so sizing has to run first.
            int x = scrollableSchemeButtons.get(i).getX() - button.getLayoutParams().width / 2;
            int y = scrollableSchemeButtons.get(i).getY() - button.getLayoutParams().height / 2;

            button.setX(x);
            button.setY(y);


            //TODO Make edge offsets by button.maxX or button.maxY for separated offsets
            if (x + button.getLayoutParams().width > imageView.getLayoutParams().width) {
                rightEdgeOffset = button.getLayoutParams().width;
            }

            // This fires when the button sits within one button width of the left edge; for
            // example, a centre x of 30 with width 40 gives x = 10, 10 - 40 < 0, so leftEdgeOffset
            // becomes 40.
            if (x - button.getLayoutParams().width < 0) {
                leftEdgeOffset = button.getLayoutParams().width;
            }

            if (y - button.getLayoutParams().height < 0) {
                topEdgeOffset = button.getLayoutParams().height;
            }
        }
    }

    /**
     * Works like a radio group: every other button is unchecked and dropped to elevation 0, and
     * the chosen one is checked and raised to elevation 1 so it draws above its neighbours.
     */
    public void setButtonPressed(ToggleButton button) {
        if (button == null || scrollableSchemeButtons == null) {
            return;
        }
        for (int i = 0; i < scrollableSchemeButtons.size(); i++) {

            ToggleButton currentButton = scrollableSchemeButtons.get(i).getButton();

            if (currentButton == null || currentButton.equals(button)) {
                continue;
            }

            currentButton.setChecked(false);
            currentButton.setElevation(0);
        }
        button.setChecked(true);
        button.setElevation(1);
    }

    private void updateLeftBound() {
        if (imageView != null) {
            float width = imageView.getWidth();
            // This equals scaleFocus[0] * (1 - mScaleFactor) - leftEdgeOffset; for example, width
            // 1000, scale 1.5 and focus 400 give -500 / 2.5 = -200. With a focus of 0 the float
            // division gives infinity, so the bound becomes -leftEdgeOffset.
            leftBound = (int) ((width - width * mScaleFactor) / (width / scaleFocus[0]) - leftEdgeOffset);
        }
    }

    private void updateRightBound() {
        if (getParent() instanceof ViewGroup) {
            int parentWidth = ((ViewGroup) getParent()).getWidth();
            float width = imageView.getWidth();
            // Reads leftBound, so it must run after updateLeftBound. With width 1000, scale 1.5,
            // parent 800 and leftBound -200 it gives 500, a range of 700 = 1500 - 800. With scale
            // 0.5 and focus 0 it gives 500 - 800 + 300 = 0, so there is no horizontal scrolling.
            rightBound = (int) (width * mScaleFactor - parentWidth + leftBound + rightEdgeOffset + leftEdgeOffset + Math.max(0, (parentWidth - width * mScaleFactor)));
        }
    }

    private void updateTopBound() {
        if (imageView != null) {
            float height = imageView.getHeight();
            // Vertical twin of updateLeftBound, using the height and scaleFocus[1].
            topBound = (int) ((height - height * (mScaleFactor)) / (height / scaleFocus[1]) - topEdgeOffset);
        }
    }

    private void updateBottomBound() {
        if (getParent() instanceof ViewGroup) {
            int parentHeight = ((ViewGroup) getParent()).getHeight();
            float height = imageView.getHeight();
            // Reads topBound. For example, height 2000, scale 1, parent 1200, bottomEdgeOffset 100
            // and other offsets 0 give 800 + 100 = 900. When the scaled image is shorter than the
            // parent, the max term absorbs the offset.
            bottomBound = (int) ((height * mScaleFactor - parentHeight + topBound + bottomEdgeOffset + Math.max(0, (parentHeight - bottomEdgeOffset - height * mScaleFactor))) + topEdgeOffset);
        }
    }

    /**
     * The order matters, because the right bound reads leftBound and the bottom bound reads
     * topBound.
     */
    public void updateBounds() {
        Log.i(TAG, "updateBounds");
        updateLeftBound();
        updateRightBound();
        updateTopBound();
        updateBottomBound();
    }
    //*****************************************************************************************
    //**********************END OF STAFF FOR WORKING WITH COLOR BUTTONS************************
    //*****************************************************************************************

    public void setBottomEdgeOffset(int bottomEdgeOffset) {
        // Only the bottom limit is recomputed, using whatever topBound currently holds.
        this.bottomEdgeOffset = bottomEdgeOffset;
        updateBottomBound();
    }

    public int getBottomEdgeOffset() {
        return bottomEdgeOffset;
    }

    public int getLeftEdgeOffset() {
        return leftEdgeOffset;
    }

    public int getLeftBound() {
        return leftBound;
    }

    public int getRightBound() {
        return rightBound;
    }

    public int getTopBound() {
        return topBound;
    }

    public int getBottomBound() {
        return bottomBound;
    }

    public void setButtonPositionChosen(int buttonChosen) {
        this.buttonPositionChosen = buttonChosen;
    }

    public int getButtonPositionChosen() {
        return buttonPositionChosen;
    }

    public void setScale(double scale) {
        // Read when button centres are computed, so it has to be set before setButtonsCoordinates;
        // changing it later does not move buttons already placed.
        this.scale = scale;
    }

    private void calculateMinScaleFactor() {
        // The smaller of the two StateUtil-to-image ratios; for example, 1080x1920 against a
        // 2000x3000 image gives min(0.64, 0.54) = 0.54.
        mMinScaleFactor = Math.min(StateUtil.screenHeight / (float) imageView.getLayoutParams().height, StateUtil.screenWidth / (float) imageView.getLayoutParams().width);
    }

    private void sharedConstructing(Context context) {
        this.context = context;
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);
        mGestureDetector = new GestureDetectorCompat(context, gestureListener);
        overScroller = new OverScroller(context);

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // ViewGroups skip onDraw by default, and onDraw is needed here to apply the scale and
        // capture the clip bounds.
        setWillNotDraw(false);
    }

    public void setOnButtonTouchListener(OnTouchListener touchListener) {
        this.onButtonTouchListener = touchListener;
    }

    public void setCallBack(LScrollableSchemeCallBack callBack) {
        this.callBack = callBack;
    }

    public void setImage(Bitmap image) {
        imageView = new ImageView(context);
        // The ImageView is sized to the bitmap's pixels. It is added before the buttons, and
        // children draw in order, so the image stays beneath them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(image.getWidth(), image.getHeight());
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(image);
        // Gives onScale a matrix to map through before the first draw.
        canvasMatrix.set(getMatrix());
        addView(imageView);
    }

    //TODO Add overscroll
    public void setOverscrollMode(boolean isOverscroll) {
        isOverScrollMode = isOverscroll;
    }

    /**
     * Entries whose createButton returns null get no view, and their getButton stays null, which
     * every loop skips. New buttons have no size until setButtonsSize runs.
     */
    public void setScrollableSchemeButtons(ArrayList<ScrollableSchemeButton> scrollableSchemeButtons) {
        clearOldButtons();
        this.scrollableSchemeButtons = scrollableSchemeButtons;
        for (int i = 0; i < scrollableSchemeButtons.size(); i++) {
            ToggleButton button = scrollableSchemeButtons.get(i).createButton();
            if (button != null) {
                addView(button);
            }
        }
    }

    private void clearOldButtons() {
        if (scrollableSchemeButtons != null) {
            for (ScrollableSchemeButton scrollableSchemeButton : scrollableSchemeButtons) {
                ToggleButton button = scrollableSchemeButton.getButton();
                if (button != null) {
                    removeView(button);
                }
            }
            this.scrollableSchemeButtons.clear();
            this.scrollableSchemeButtons = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps ancestors from taking over pans and pinches.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector sees every event first; the pan detector runs only when no pinch is
        // active, so a pinch does not also pan.
        boolean retVal = mScaleGestureDetector.onTouchEvent(event);

        if (mScaleGestureDetector.isInProgress()) {
            isScaling = true;
        }

        if (!isScaling) {
            retVal = mGestureDetector.onTouchEvent(event) || retVal;
        }

        switch (event.getAction()) {
            // On a finger-up without a fling, an out-of-bounds offset animates back and skips the
            // hit test. Otherwise an up that ends no pan or pinch is tested for a button press.
            case MotionEvent.ACTION_UP:
                isScaling = false;
                if (!isFling) {
                    return springBack() || (!hasScaledInGesture && !isDragAction(event) && checkIfButtonClicked(event));
                } else {
                    isFling = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears the gesture flags and never hit-tests.
                isScaling = false;
                isFling = false;
                break;
        }

        return retVal || super.onTouchEvent(event);
    }

    /**
     * Returning true for every event sends all touches to this view's onTouchEvent, so child
     * buttons never receive touches directly and presses reach them only through
     * checkIfButtonClicked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                // Clears the per-gesture pinch flag at the start of each new gesture.
                hasScaledInGesture = false;
                if (!isScaling) {
                    mGestureDetector.onTouchEvent(event);
                }
                break;
        }
        return true;
    }

    public boolean isDragAction(MotionEvent ev) {
        //Если движение было достаточно большим, чтобы считать это таскающим событием
        float x = ev.getX();
        float y = ev.getY();
        int yDiff = (int) Math.abs(y - mInitialY);
        int xDiff = (int) Math.abs(x - mInitialX);

        // Each axis is checked on its own; with a slop of 16, a move of 10 in x and 20 in y counts
        // as a drag.
        return yDiff > mTouchSlop || xDiff > mTouchSlop;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a fling runs, each frame's position passes through the clamping scrollTo.
        if (overScroller.computeScrollOffset()) {
            scrollTo(overScroller.getCurrX(), overScroller.getCurrY());
            postInvalidate();
        }
    }

    private boolean springBack() {
        // The targets are the current offsets clamped into range. Returning true tells ACTION_UP
        // that an animation started and the hit test should be skipped.
        int sx = adjustX(getScrollX());
        int sy = adjustY(getScrollY());

        boolean needsAnimating = (getScrollX() != sx) || (getScrollY() != sy);
        if (needsAnimating) {
            animatedScrollTo(sx, sy);
        }
        return needsAnimating;
    }

    public void animatedScrollTo(int x, int y) {

        // The "scrollX" and "scrollY" properties set the offsets through scrollTo, so each
        // animated step is clamped unless overscroll mode is on.
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofInt(this, "scrollY", y);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofInt(this, "scrollX", x);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setOverscrollMode(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //Disable animation flag
                setOverscrollMode(false);
            }
        });

        animatorSet.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .play(objectAnimatorX)
                .with(objectAnimatorY);

        // Start the animation
        animatorSet.start();
    }

    @Override
    public void scrollTo(int x, int y) {

        // Scrolling by pan, fling and animation all ends here, so this is the one place where
        // clamping happens.
        if (!areBoundsUpdated) {
            areBoundsUpdated = true;
            updateBounds();
        }
        if (!isOverScrollMode) {
            x = adjustX(x);
            y = adjustY(y);
        }
        super.scrollTo(x, y);
    }

    private int adjustX(int x) {
        // Clamps into leftBound..rightBound, checking the lower limit first.
        if (x < leftBound) {
            return leftBound;
        }
        return Math.min(x, rightBound);
    }

    private int adjustY(int y) {
        if (y < topBound) {
            return topBound;
        }
        return Math.min(y, bottomBound);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The scale is not restored, so the children drawn after onDraw get it as well.
        canvas.scale(mScaleFactor, mScaleFactor, scaleFocus[0], scaleFocus[1]);

        // The inverse lets onScale map screen points back to content; the clip read afterwards is
        // in scaled content coordinates, scroll included.
        canvas.getMatrix().invert(canvasMatrix);
        canvas.save();
        canvas.getClipBounds(clipBounds);
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }


    /**
     * An inner class, so it reads the outer scale, context and resources. It holds a rectangle in
     * image pixels, and equality and hashing use only the id.
     */
    public class ScrollableSchemeButton {
        ToggleButton button;
        String id;
        String buttonNumber;
        int x1;
        int x2;
        int y1;
        int y2;

        public ScrollableSchemeButton(String id, int x1, int x2, int y1, int y2, String buttonName) {
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
            this.id = id;
            this.buttonNumber = buttonName;
        }

        int getX() {
            // The sum is halved with integer division before scaling; for example, x1 10 and x2 15
            // give 12, then 18 at scale 1.5.
            return (int) ((x1 + x2) / 2 * scale);
        }

        int getY() {
            return (int) ((y1 + y2) / 2 * scale);
        }

        public String getId() {
            return id;
        }

        public String getButtonNumber() {
            return buttonNumber;
        }

        public ToggleButton getButton() {
            return button;
        }

        public void setButton(ToggleButton button) {
            this.button = button;
        }

        ToggleButton createButton() {
            if (isCanDraw()) {
                // Replaces any earlier button. The id's hash becomes the view id, and the text
                // colours come from a state list that follows the checked state.
                button = new ToggleButton(context, null, android.R.attr.buttonStyleSmall);
                String buttonName = getButtonNumber();
                button.setText(buttonName);

                button.setId(getId().hashCode());
                button.setBackgroundResource(R.drawable.drawable__button__details_scheme);
                button.setTextColor(getResources().getColorStateList(R.color.details_scheme_button_text_color));
                return button;
            }
            return null;
        }

        public boolean isCanDraw() {
            // False only when all four coordinates are equal; for example, (7,7,7,7) gives false
            // and (5,5,5,6) gives true.
            if (x1 == x2 && x2 == y1 && y1 == y2) {
                return false;
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScrollableSchemeButton)) return false;
            ScrollableSchemeButton that = (ScrollableSchemeButton) o;
            return getId().equals(that.getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }
    }

    /**
     * Implemented by the host: it reports and sets fullscreen, which the first pan turns on, and
     * it receives double-tap events.
     */
    public interface LScrollableSchemeCallBack {
        void setFullscreenState(boolean state);

        boolean isFullscreen();

        boolean onDoubleTap(MotionEvent e);
    }

}
