package dratalia.ru.auto3n.modules.app.controllers.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Watches the activity content for the soft keyboard. The keyboard counts as shown when the
 * visible part of the window is more than a quarter shorter than the root view. While resizable,
 * the content is shrunk to the visible part, so nothing stays under the keyboard.
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private final int defaultHeight;
    private int usableHeightPrevious;
    private boolean isResizable = true;
    private boolean isKeyboardHidden = true;
    private OnKeyboardStateChangedListener listener;

    /**
     * Attaches a new observer to the first child of android.R.id.content. The activity must not
     * be null.
     */
    public static KeyboardObserver assistActivity(Activity activity) {
        return new KeyboardObserver(activity);
    }

    private KeyboardObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        defaultHeight = frameLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) return;
        usableHeightPrevious = usableHeightNow;

        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // For example, a root of 2000 px and a visible height of 1200 px give 800 px, above the
        // 500 px quarter, so the keyboard is shown and is 800 px high.
        boolean keyboardShown = heightDifference > usableHeightSansKeyboard / 4;

        if (isResizable) {
            frameLayoutParams.height = keyboardShown ? usableHeightNow : defaultHeight;
            mChildOfContent.requestLayout();
        }
        if (keyboardShown == !isKeyboardHidden) return;
        isKeyboardHidden = !keyboardShown;
        if (listener != null) {
            if (keyboardShown) listener.onKeyboardVisible(heightDifference);
            else listener.onKeyboardHidden();
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * With false, the content keeps its own height while the keyboard is shown.
     */
    public void setResizable(boolean resizable) {
        isResizable = resizable;
        if (!resizable) restoreHeight();
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardHidden() {
        return isKeyboardHidden;
    }

    /**
     * Detaches the observer and gives the content its own height back.
     */
    public void removeOnGlobalLayoutListener() {
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        restoreHeight();
    }

    private void restoreHeight() {
        if (frameLayoutParams.height != defaultHeight) {
            frameLayoutParams.height = defaultHeight;
            mChildOfContent.requestLayout();
        }
    }
}
