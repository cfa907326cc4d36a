/*
 * A single square that fades out when tapped, tells its listeners it is hidden, and after a random
 * delay fades back in and tells them it is shown. A lift while the box is clickable and enabled
 * starts the fade-out and turns clicks off until the fade-in ends. When the fade-out ends,
 * restore() arms a one-shot Timer whose task posts through the Handler to toDefault(true), which
 * starts the fade-in. The timer and disable() share the boxTimer field: disable() cancels the
 * timer and clears the field, and the posted runnable acts only if the field still holds its own
 * timer.
 */
package dratalia.ru.auto3n.modules.app.views.authors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.authors.listeners.LAnimationBoxListener;

public class LAnimationBox extends View {

    /**
     * Colour components for the box background that toDefault paints.
     */
    private final int RED = 255;
    private final int GREEN = 113;
    private final int BLUE = 33;

    private final int MAX_COLOR_VALUE = 255;
    private final int MIN_COLOR_VALUE = 0;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Non-null only while a restore delay is pending; restore() arms at most one at a time.
     */
    private Timer boxTimer = null;

    private ArrayList<LAnimationBoxListener> listeners = new ArrayList<>();

    /**
     * Bound to the looper of the thread that builds the view, and used to bring timer callbacks
     * back onto that thread.
     */
    private Handler handler = new Handler();

    private int alpha = 255;

    private int color = Color.argb(alpha, RED, GREEN, BLUE);

    /**
     * Stays -1 until the owner assigns an index with setNumber.
     */
    private int number = -1;

    public LAnimationBox(@NonNull Context context) {
        super(context);
        init();
    }

    public LAnimationBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LAnimationBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("test_draw", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // The clickable check makes a tap count once per fade cycle, since clicks stay off
                // until the fade-in ends or toDefault runs.
                if (isClickable() && isEnabled()) {
                    startHideAnimation();
                    setClickable(false);
                }
            // There is no break after ACTION_UP, so it falls through into this case and is logged
            // here too.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                Log.d("test_draw", "ACTION_OUTSIDE");
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this box after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Marks the box clickable before the fade-in. Both branches post their work, so this
     * may be called from any thread.
     */
    public void toDefault(boolean animated) {
        // The colour is reset to full opacity before either post; only the non-animated branch
        // paints it directly.
        alpha = MAX_COLOR_VALUE;
        color = Color.argb(alpha, RED, GREEN, BLUE);
        if (animated) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setClickable(true);
                    // When the fade-in ends, its listener turns clicks on again and sends
                    // onBoxShown.
                    startShowAnimation();
                }
            });
        } else
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setClickable(true);
                    setBackgroundColor(color);
                    invalidate();
                }
            });
    }

    private void startHideAnimation() {
        startAnimation(fadeOutAnimation);
    }

    private void startShowAnimation() {
        startAnimation(fadeInAnimation);
    }

    private void init() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        // Fill-after keeps the end state after an animation finishes, so a faded-out box stays
        // invisible until the fade-in runs.
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation.setFillAfter(true);
        // These listener types send the fade-out end to restore and onHideEvent, and the fade-in
        // end to onShowEvent.
        fadeInAnimation.setAnimationListener(new AnimationBoxListenerImpl(Type.T_SHOW));
        fadeOutAnimation.setAnimationListener(new AnimationBoxListenerImpl(Type.T_HIDE));
        setClickable(true);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void addLAnimationBoxListener(@NonNull LAnimationBoxListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * The list is set to null; addLAnimationBoxListener creates a new one, and both event methods
     * return early while it is null.
     */
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    private void onHideEvent(@NonNull LAnimationBox source) {
        if (listeners == null) return;
        for (LAnimationBoxListener listener : this.listeners) {
            listener.onBoxHidden(source);
        }
    }

    private void onShowEvent(@NonNull LAnimationBox source) {
        if (listeners == null) return;
        for (LAnimationBoxListener listener : this.listeners) {
            listener.onBoxShown(source);
        }
    }

    /**
     * Возвращает ячейку в исходное состояние через случайную задержку 250–749 мс.
     */
    private void restore() {
        // The null check means a second hide during a pending delay schedules nothing new.
        if (boxTimer == null) {
            final Timer timer = new Timer();
            boxTimer = timer;
            boxTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs only once, so cancelling here ends the timer's background
                    // thread.
                    timer.cancel();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // disable() or a newer restore may have replaced the field since this
                            // was posted; in that case this callback does nothing.
                            if (boxTimer != timer) return;
                            boxTimer = null;
                            toDefault(true);
                        }
                    });
                }
            }, new Random().nextInt(500) + 250);
        }
    }

    /**
     * Cancelling the pending timer keeps a hidden box hidden, and a runnable that was already
     * posted is dropped by the identity check in restore.
     */
    public void disable() {
        setClickable(false);
        setEnabled(false);
        if (boxTimer != null) {
            boxTimer.cancel();
            boxTimer = null;
        }
    }

    /**
     * Only the flags are set back; the box is not faded in and no restore is scheduled.
     */
    public void enable() {
        setClickable(true);
        setEnabled(true);
    }

    enum Type { T_HIDE, T_SHOW, UNDEFINED }

    class AnimationBoxListenerImpl implements Animation.AnimationListener {

        private Type type = Type.UNDEFINED;

        public AnimationBoxListenerImpl() {}

        public AnimationBoxListenerImpl(Type type) {
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // UNDEFINED matches no case, so a listener built with the no-argument constructor does
            // nothing.
            switch (type) {
                case T_HIDE:
                    // The timer is armed before listeners run, so a listener that calls disable()
                    // during onBoxHidden cancels it.
                    restore();
                    onHideEvent(LAnimationBox.this);
                    break;
                case T_SHOW:
                    setClickable(true);
                    onShowEvent(LAnimationBox.this);
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }
    }
}
