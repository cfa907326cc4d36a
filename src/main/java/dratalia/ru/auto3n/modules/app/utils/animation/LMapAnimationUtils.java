/*
 * Holds static helpers for map screen animations. A circular reveal or exit grows or shrinks a
 * view's clip circle between the settings' centre point and the screen diagonal. Map markers and
 * circles are moved to a new LatLng over a fixed 2000 ms. registerAnimation defers playAnimation
 * until the view's next layout pass. Reveal parameters travel in a Parcelable AnimationSettings
 * object, and its optional listener receives start and end callbacks.
 */
package dratalia.ru.auto3n.modules.app.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import dratalia.ru.auto3n.modules.app.controllers.listeners.LAnimationListener;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class LMapAnimationUtils {

    private static final String LOG_TAG = "MapFullscreen";
    /**
     * Duration in milliseconds for marker and circle moves; the reveal animations use the platform
     * medium animation time instead.
     */
    public static final int ANIMATION_DURATION = 2000;

    /**
     * Plays the animation once, after the view's next layout, when its position and size are
     * known.
     */
    public static void registerAnimation(final Context context, final View view,
                                         final AnimationSettings animationSettings) {
        Log.i(LOG_TAG, "registerAnimation, AnimationType = " + animationSettings.getAnimationType());
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Removing the listener first keeps later layout passes from starting the
                // animation again.
                v.removeOnLayoutChangeListener(this);
                playAnimation(context, view, animationSettings);
            }
        });
    }

    /**
     * Only CIRCULAR_REVEAL is handled; the switch does nothing for any other type.
     */
    public static void playAnimation(Context context, View view, AnimationSettings animationSettings) {
        switch (animationSettings.getAnimationType()) {
            case CIRCULAR_REVEAL:
                // The cast relies on CIRCULAR_REVEAL coming only from RevealAnimationSetting,
                // whose getAnimationType returns it.
                RevealAnimationSetting revealAnimationSetting = (RevealAnimationSetting) animationSettings;
                int cx = revealAnimationSetting.getCenterX();
                int cy = revealAnimationSetting.getCenterY();
                int width = revealAnimationSetting.getWidth();
                int height = revealAnimationSetting.getHeight();
                int animDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
                // The radius is the screen diagonal, so the circle covers the view from any centre
                // on screen; for 1080 x 1920 it is sqrt(1166400 + 3686400), about 2203 px.
                float finalRadius = (float) Math.sqrt(width * width + height * height);
                Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius).setDuration(animDuration);
                anim.setInterpolator(new FastOutSlowInInterpolator());
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The listener is read when the callback fires, so one set after start is
                        // still called, and a null listener is skipped.
                        if (animationSettings.getAnimationListener() != null)
                            animationSettings.getAnimationListener().onAnimationStart();
                    }
                });
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animationSettings.getAnimationListener() != null)
                            animationSettings.getAnimationListener().onAnimationEnd();
                    }
                });
                anim.start();
                break;
        }
    }

    /**
     * Mirrors the reveal by shrinking the radius from the screen diagonal to 0; settings that are
     * not a RevealAnimationSetting are ignored and nothing plays.
     */
    public static void startCircularExitAnimation(Context context, View view, final AnimationSettings settings) {
        if (settings instanceof RevealAnimationSetting) {
            RevealAnimationSetting revealAnimationSetting = (RevealAnimationSetting) settings;
            int cx = revealAnimationSetting.getCenterX();
            int cy = revealAnimationSetting.getCenterY();
            int width = revealAnimationSetting.getWidth();
            int height = revealAnimationSetting.getHeight();
            int animDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);

            float finalRadius = (float) Math.sqrt(width * width + height * height);
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (settings.getAnimationListener() != null) {
                        settings.getAnimationListener().onAnimationStart();
                    }
                }
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (settings.getAnimationListener() != null) {
                        settings.getAnimationListener().onAnimationEnd();
                    }
                }
            });
            anim.setDuration(animDuration);
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.start();
        }
    }

    /**
     * Moves a marker from its current position to toPosition, with each frame computed by the
     * given interpolator.
     */
    public static void animateMarker(final Marker marker, final LatLng toPosition, final LatLngInterpolator latLngInterpolator, Animator.AnimatorListener listener) {
        TypeEvaluator<LatLng> typeEvaluator = (fraction, startValue, endValue) -> latLngInterpolator.interpolate(fraction, startValue, endValue);
        // Property.of finds the getter and setter by reflection from the name, here getPosition
        // and setPosition on Marker.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        // With one target value, ObjectAnimator reads the start value through the property's
        // getter when the animation starts.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, toPosition);
        animator.setDuration(ANIMATION_DURATION);
        if (listener != null) {
            // A null listener is allowed; the animation then runs with no callbacks.
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Same as animateMarker, but moves a circle's centre and takes no listener.
     */
    public static void animateCircle(final Circle circle, final LatLng toPosition, final LatLngInterpolator latLngInterpolator) {
        TypeEvaluator<LatLng> typeEvaluator = (fraction, startValue, endValue) -> latLngInterpolator.interpolate(fraction, startValue, endValue);
        Property<Circle, LatLng> property = Property.of(Circle.class, LatLng.class, "center");
        ObjectAnimator animator = ObjectAnimator.ofObject(circle, property, typeEvaluator, toPosition);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Reveal parameters: the circle centre in view pixels plus a map point, with the radius taken
     * from shared screen size.
     */
    public static class RevealAnimationSetting extends AnimationSettings {

        private int centerX;
        private int centerY;
        private LatLng targetPoint;

        public RevealAnimationSetting(int centerX, int centerY, LatLng targetPoint) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.targetPoint = targetPoint;
        }

        /**
         * Reads fields in the exact order and array lengths that writeToParcel writes: two ints,
         * then two doubles.
         */
        private RevealAnimationSetting(Parcel in) {
            int[] coords = new int[2];
            in.readIntArray(coords);
            centerX = coords[0];
            centerY = coords[1];
            double[] coordList = new double[2];
            in.readDoubleArray(coordList);
            targetPoint = new LatLng(coordList[0], coordList[1]);
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        /**
         * Width and height come from the shared StateUtil screen size, not from the view being
         * animated, and are not parceled.
         */
        public int getWidth() {
            return StateUtil.screenWidth;
        }

        public int getHeight() {
            return StateUtil.screenHeight;
        }

        public LatLng getTargetPoint() {
            return targetPoint;
        }

        /**
         * Lets the Android Parcelable system rebuild instances from a Parcel and allocate typed
         * arrays.
         */
        public static final Creator<RevealAnimationSetting> CREATOR = new Creator<RevealAnimationSetting>() {
            @Override
            public RevealAnimationSetting createFromParcel(Parcel in) {
                return new RevealAnimationSetting(in);
            }

            @Override
            public RevealAnimationSetting[] newArray(int size) {
                return new RevealAnimationSetting[size];
            }
        };

        @Override
        public AnimationType getAnimationType() {
            return AnimationType.CIRCULAR_REVEAL;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        /**
         * Only centre and target point are written; the listener is not, so a rebuilt instance has
         * a null listener.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeIntArray(new int[]{getCenterX(), getCenterY()});
            out.writeDoubleArray(new double[]{targetPoint.latitude, targetPoint.longitude});
        }
    }

    /**
     * Base for animation parameters; subclasses name their AnimationType and must supply
     * Parcelable creation and writing.
     */
    public static abstract class AnimationSettings implements Parcelable {
        public enum AnimationType {
            CIRCULAR_REVEAL
        }

        /**
         * Optional; when null, start and end callbacks are skipped.
         */
        private LAnimationListener animationListener;

        public abstract AnimationType getAnimationType();

        public LAnimationListener getAnimationListener() {
            return animationListener;
        }

        public void setAnimationListener(LAnimationListener animationListener) {
            this.animationListener = animationListener;
        }
    }
}
