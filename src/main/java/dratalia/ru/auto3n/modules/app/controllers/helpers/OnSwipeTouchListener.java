/*
 * Turns horizontal flings into an animation that slides a chosen view one screen width off in the
 * fling direction. onTouch feeds every event to a GestureDetector whose listener checks distance
 * and speed, then calls the left or right handler; the chainable setView and setAnimatorListener
 * choose the moved view and who hears the animation.
 */
package dratalia.ru.auto3n.modules.app.controllers.helpers;

import android.animation.Animator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dratalia.ru.auto3n.modules.app.utils.StateUtil;

/**
 * Recognizes horizontal swipes and animates the set view off screen in the swipe direction
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    /**
     * May differ from the touched view; if unset, flings are still consumed but nothing moves.
     */
    private View animatedView;
    private Animator.AnimatorListener animatorListener;

    private final int adjustedSwipeDistanceThreshold;
    private final int adjustedSwipeVelocityThreshold;

    public OnSwipeTouchListener(Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Thresholds are 50 dp and 50 dp per second in pixels; density 2 gives 100 for each.
        adjustedSwipeDistanceThreshold =  (int) (GestureListener.SWIPE_DISTANCE_THRESHOLD * dm.density);
        adjustedSwipeVelocityThreshold = (int) (GestureListener.SWIPE_VELOCITY_THRESHOLD * dm.density);
    }

    public OnSwipeTouchListener setView(View view){
        animatedView = view;
        return this;
    }

    public OnSwipeTouchListener setAnimatorListener(Animator.AnimatorListener listener){
        animatorListener = listener;
        return this;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The detector's answer decides whether the view keeps receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * What we do on left and right swipes respectively
     */
    private void onSwipeLeft(){
        if (animatedView != null) {
            // Runs for 200 ms; the view animator starts on its own without an explicit start call.
            animatedView.animate()
                    .translationX(-StateUtil.screenWidth)
                    .setDuration(200)
                    .setListener(animatorListener);
        }
    }

    private void onSwipeRight(){
        if (animatedView != null) {
            animatedView.animate()
                    .translationX(StateUtil.screenWidth)
                    .setDuration(200)
                    .setListener(animatorListener);
        }
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        static final int SWIPE_DISTANCE_THRESHOLD = 50;
        static final int SWIPE_VELOCITY_THRESHOLD = 50;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the rest of the gesture, and so onFling, arriving.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // Needs mostly horizontal travel, beyond the distance threshold and faster than the
            // velocity threshold: with density 2, 120 px right at 300 px/s passes.
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > adjustedSwipeDistanceThreshold && Math.abs(velocityX) > adjustedSwipeVelocityThreshold) {
                if (distanceX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
