/*
 * Measures the soft keyboard height with a popup window laid over the activity. init shows the
 * popup once the decor view has a window token. From then on, each global layout of the popup's
 * view calls onGlobalLayout. onGlobalLayout compares the bottom of the visible frame with the
 * largest bottom seen so far, and reports the difference to the listener when it changes.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Reports the soft keyboard height. An invisible, zero-width popup that resizes with the keyboard
 * sits over the activity; the keyboard height is how far its visible bottom is above the largest
 * bottom seen.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Largest visible bottom seen so far, taken as the bottom with no keyboard; it only grows.
     */
    private int heightMax;
    /**
     * Starting at -1 makes the first layout report a value, even a height of 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE and INPUT_METHOD_NEEDED make the popup resize when the keyboard opens, and
        // onGlobalLayout measures that resize.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Shows the popup once the activity window is attached.
     */
    public HeightProvider init() {
        if (!isShowing() && activity != null) {
            final View view = activity.getWindow().getDecorView();
            // Posting waits until the decor view is attached. The checks run again inside the task
            // because the activity may finish, or the popup may be shown, in the meantime.
            view.post(() -> {
                if (!isShowing() && view.getWindowToken() != null && !activity.isFinishing()) {
                    showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // For example, a largest bottom of 2000 px and a current bottom of 1200 px give a keyboard
        // height of 800 px; with the keyboard closed the result is 0.
        int keyboardHeight = heightMax - rect.bottom;
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight;
            if (listener != null) listener.onHeightChanged(keyboardHeight);
        }
    }
}
