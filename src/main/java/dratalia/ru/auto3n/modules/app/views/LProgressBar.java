/*
 * A FrameLayout that shows progress as a child ImageView whose width is a percentage of the
 * container's width, animated over 200 ms. The child's background is an endless frame animation
 * built from one bitmap. There are ten copies, each rotated left by a further tenth of the
 * bitmap's width and tiled horizontally, and each is shown for 50 ms, so the pattern appears to
 * scroll. The constructor builds the default animation and setBackgroundAsTile replaces it;
 * startAnimation and stopAnimation act on whichever animation is current.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;

public class LProgressBar extends FrameLayout {

    private ImageView mProgressImage;
    private AnimationDrawable shiftedAnimation;

    public LProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressImage = new ImageView(getContext());
        // Width starts at 0, so the bar is empty until setProgress grows it; setProgress reads
        // this width as its animation's start value.
        FrameLayout.LayoutParams imgLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        mProgressImage.setLayoutParams(imgLayoutParams);
        addView(mProgressImage);
        initAnimation(R.drawable.pb_background);
    }

    public void setBackgroundAsTile(int bitmapID) {
        initAnimation(bitmapID);
    }

    private void initAnimation(int bitmapID) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), bitmapID);
        // decodeResource returns null for a resource it cannot decode; in that case the previous
        // animation, if any, stays in place.
        if (bmp != null) {
            shiftedAnimation = getAnimation(bmp);
            mProgressImage.setBackground(shiftedAnimation);
        } else {
            Log.e(getClass().getSimpleName(), "initAnimation: Bitmap is null!");
        }
    }

    /**
     * Rotates the bitmap left by shift pixels: columns from shift onward move to x 0, and the
     * first shift columns wrap to the right edge. Example: width 100, shift 30 draws columns
     * 30..100 at 0..70 and columns 0..30 at 70..100. Shift must lie between 0 and the width.
     */
    private Bitmap getShiftedBitmap(Bitmap original, int shift) {
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(result);

        Rect srcRect = new Rect(shift, 0, original.getWidth(), original.getHeight());
        Rect destRect = new Rect(srcRect);
        destRect.offset(-shift, 0);
        canvas.drawBitmap(original, srcRect, destRect, null);

        srcRect = new Rect(0, 0, shift, original.getHeight());
        destRect = new Rect(srcRect);
        destRect.offset(original.getWidth() - shift, 0);
        canvas.drawBitmap(original, srcRect, destRect, null);

        return result;
    }

    private List<Bitmap> getShiftedBitmaps(Bitmap original) {
        List<Bitmap> shiftedBitmaps = new ArrayList<>();

        int frames = 10;
        // Integer division: width 105 gives shift 10 and offsets 0, 10, ..., 90. A bitmap narrower
        // than 10 px gives shift 0 and ten identical frames.
        int shift = original.getWidth() / frames;

        for (int i = 0; i < frames; i++) {
            shiftedBitmaps.add(getShiftedBitmap(original, i * shift));
        }

        return shiftedBitmaps;
    }

    private AnimationDrawable getAnimation(Bitmap original) {
        AnimationDrawable gameAnimation = new AnimationDrawable();
        // Loops without end; one cycle is 10 frames of 50 ms, or 500 ms.
        gameAnimation.setOneShot(false);

        List<Bitmap> shiftedBitmaps = getShiftedBitmaps(original);
        for (Bitmap btm : shiftedBitmaps) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), btm);
            // REPEAT tiles each frame across the image's full width instead of stretching it.
            bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
            gameAnimation.addFrame(bitmapDrawable, 50);
        }
        return gameAnimation;
    }


    /**
     * A new animation from setBackgroundAsTile is not started automatically, so this must be
     * called again after replacing it.
     */
    public void startAnimation() {
        if (shiftedAnimation != null) {
            shiftedAnimation.start();
        }
    }

    public void stopAnimation() {
        if (shiftedAnimation != null) {
            shiftedAnimation.stop();
        }
    }

    public void setProgress(int percent) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        // Example: container width 400 and percent 37 give 148 px. Before layout getWidth is 0, so
        // every percent gives 0.
        int newWidth = (int) (getWidth() * ((double) percent / (double) 100));
        int oldWidth = mProgressImage.getLayoutParams().width;
        // Each call starts from the width currently in the layout params, so a call made
        // mid-animation begins at the intermediate value.
        ValueAnimator animator = ValueAnimator.ofInt(oldWidth, newWidth);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes the width straight into the layout params; requestLayout is needed for
                // the FrameLayout to remeasure the child.
                mProgressImage.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                mProgressImage.requestLayout();
            }
        });
        animator.start();
    }

}
