/*
 * Drives a view's height from a ValueAnimator: on each frame the animator's current Integer value
 * is written into the view's layout params as pixels, and setting the params again asks for a new
 * layout.
 */
package dratalia.ru.auto3n.modules.app.utils.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private View animatedView;

    public HeightAnimatorUpdateListener(View animatedView){
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must be built over ints, for example with ValueAnimator.ofInt; any other
        // value type fails this cast.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = animatedView.getLayoutParams();
        layoutParams.height = val;
        animatedView.setLayoutParams(layoutParams);
    }
}
