/*
 * Stateless helpers for Android views: enabling and styling buttons and a floating action button,
 * phone input setup, showing and hiding the soft keyboard, toasts with a custom layout, status bar
 * color, a larger touch area, and offsets of nested children. Also turns framework int constants
 * into readable names for logging. The methods keep no state between calls except confirmMessage,
 * which the toast helpers share so that a new toast cancels the previous one. Many methods return
 * quietly when given a null view, activity or context.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.PhoneRegexInputFilter;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;

public class UIModificationUtil {

    /**
     * Opening tags for colored spans in HTML-formatted text; each must be closed with
     * fontColorHtmlClosing.
     */
    public static String fontColorHtmlOpeningGray = "<font color=\"#8f8e94\">";
    public static String fontColorHtmlOpeningOrange = "<font color=\"#ff7121\">";
    public static String fontColorHtmlClosing = "</font>";

    /**
     * The toast most recently shown by showConfirmationToast, kept so the next call can cancel it;
     * toasts then replace each other instead of queuing.
     */
    private static Toast confirmMessage;
    private static final String LOG_TAG = "UIModificationUtil";

    /**
     * Styles a rounded continue button: orange drawable with text color 2 when enabled, gray
     * drawable with text color 13 when disabled. The enabled flag is set together with the look,
     * so appearance and clickability match.
     */
    public static void setContinueButtonEnabled(boolean bEnabled, Button button) {
        if (button == null)
            return;

        int textColor;
        @DrawableRes int backgroundColor;

        if (bEnabled) {
            textColor = R.color.color__text_color_2;
            backgroundColor = R.drawable.drawable__background_round_corners_orange;
        } else {
            textColor = R.color.color__text_color_13;
            backgroundColor = R.drawable.drawable__background_round_corners_gray;
        }

        button.setBackgroundResource(backgroundColor);
        button.setTextColor(ContextCompat.getColor(button.getContext(), textColor));
        button.setEnabled(bEnabled);
    }

    /**
     * Like setContinueButtonEnabled but with plain color resources as background (color 1 enabled,
     * color 13 disabled) instead of rounded drawables; setBackgroundResource accepts a color
     * resource.
     */
    public static void setFullscreenContinueButtonEnabled(boolean bEnabled, Button button) {
        if (button == null)
            return;

        int textColor;
        @ColorRes int backgroundColor;

        if (bEnabled) {
            textColor = R.color.color__text_color_2;
            backgroundColor = R.color.color__background_1;
        } else {
            textColor = R.color.color__text_color_13;
            backgroundColor = R.color.color__background_13;
        }

        button.setBackgroundResource(backgroundColor);
        button.setTextColor(ContextCompat.getColor(button.getContext(), textColor));
        button.setEnabled(bEnabled);
    }

    /**
     * A disabled button is drawn at 60% opacity and an enabled one fully opaque; colors are left
     * as they are.
     */
    public static void setButtonTransLucent(boolean bEnabled, Button button) {
        if (button == null)
            return;

        float transparency = bEnabled ? 1f : 0.6f;

        button.setAlpha(transparency);
        button.setEnabled(bEnabled);
    }

    public static void setFABEnabled(boolean bEnabled, FloatingActionButton fab) {
        // Returns early when the FAB is already in the requested state, so the tint is rebuilt
        // only on a real change; e.g. setFABEnabled(true, fab) on an enabled fab does nothing.
        if (fab == null || (bEnabled && fab.isEnabled()) || (!bEnabled && !fab.isEnabled()))
            return;

        @ColorRes int backgroundColorRes;

        if (bEnabled)
            backgroundColorRes = R.color.color__background_1;
        else
            backgroundColorRes = R.color.color__background_13;

        // The tint is a single-color ColorStateList, so the FAB shows the same color in every
        // state, pressed or not.
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(fab.getContext(), backgroundColorRes)));
        fab.setEnabled(bEnabled);
    }

    /**
     * Changes only the text color, not the background: button icon color 4 when enabled, text
     * color 13 when disabled.
     */
    public static void setTextOnlyButtonEnabled(boolean bEnabled, Button button) {
        int textColor;

        if (bEnabled)
            textColor = R.color.color__button_icon_4;
        else
            textColor = R.color.color__text_color_13;

        button.setEnabled(bEnabled);
        button.setTextColor(ContextCompat.getColor(button.getContext(), textColor));
    }

    /**
     * Uses VIN_FRAME as the search type.
     */
    public static void setVinFrameSearchBtnState(String vinFrame, Button button, boolean isFullscreen) {
        setVinFrameSearchBtnState(vinFrame, button, isFullscreen, SearchTypes.VIN_FRAME);
    }

    /**
     * Enables the button only if StateUtil.isSearchEnabled accepts the entered text for the search
     * type, then applies the fullscreen or rounded style; a null button is ignored by both style
     * helpers.
     */
    public static void setVinFrameSearchBtnState(String vinFrame, Button button, boolean isFullscreen, SearchTypes searchType) {
        boolean isValid = StateUtil.isSearchEnabled(vinFrame, searchType);

        if (isFullscreen)
            setFullscreenContinueButtonEnabled(isValid, button);
        else
            setContinueButtonEnabled(isValid, button);
    }

    public static void setEditTextPhoneStyle(EditText editTextView) {
        if (editTextView != null) {
            // Input is capped at 12 characters, which leaves ten characters after the
            // two-character +7 prefix; the length filter runs before PhoneRegexInputFilter.
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new PhoneRegexInputFilter()});
            // The +7 prefix is filled in only when the field is empty, so an existing number is
            // kept; because the filters are already set, the prefix passes through them.
            if (editTextView.getText().toString().equals(""))
                editTextView.setText("+7");
            editTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    /**
     * При вызове метода с аргументом view с текущего окна будет скрыта клавиатура, если она открыта,
     * иначе метод ни к чему не приведет;
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null)
            return;

        // The focused view supplies the window token; when nothing has focus, getCurrentFocus
        // returns null and the call does nothing.
        hideKeyboard(activity.getCurrentFocus());
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            View focusedView = view;
            // The service is looked up through the view's own context, so any view attached to the
            // window works.
            InputMethodManager inputMethodManager = (InputMethodManager) focusedView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Данный метод осуществляет попытку закрыть клавиатуру переключением её состояния, поэтому
     * клавиатура может быть и открыта;
     */
    public static void hideKeyboard2V(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;

            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        // toggleSoftInput flips the current state, so if the keyboard is already open this call
        // closes it; SHOW_FORCED keeps an opened keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Names a raw MotionEvent action for logging. The value is not masked with ACTION_MASK, so a
     * second finger going down (pointer index 1) matches ACTION_POINTER_2_DOWN rather than
     * ACTION_POINTER_DOWN. A fourth finger falls to the default text, e.g. "Value is not valid
     * (773)".
     */
    public static String getMotionEvent(int eventAction) {
        String event;

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                event = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                event = "ACTION_UP";
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                event = "ACTION_BUTTON_PRESS";
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                event = "ACTION_BUTTON_RELEASE";
                break;
            case MotionEvent.ACTION_CANCEL:
                event = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                event = "ACTION_HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                event = "ACTION_HOVER_EXIT";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                event = "ACTION_HOVER_MOVE";
                break;
            case MotionEvent.ACTION_MOVE:
                event = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                event = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                event = "ACTION_POINTER_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                event = "ACTION_POINTER_UP";
                break;
            case MotionEvent.ACTION_SCROLL:
                event = "ACTION_SCROLL";
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:
                event = "ACTION_POINTER_2_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_2_UP:
                event = "ACTION_POINTER_2_UP";
                break;
            case MotionEvent.ACTION_POINTER_3_DOWN:
                event = "ACTION_POINTER_3_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_3_UP:
                event = "ACTION_POINTER_3_UP";
                break;
            default:
                event = "Value is not valid (" + eventAction + ")";
        }

        return event;
    }

    /**
     * Shows text in a long custom toast stretched across the bottom of the screen, cancelling any
     * toast from an earlier call first.
     */
    public static void showConfirmationToast(String text, Context context) {
        if (context == null)
            return;

        if (confirmMessage != null)
            confirmMessage.cancel();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because a toast's view has none.
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.shop_page_fragment__content_container__popup_window__toast, null);
        TextView txtMessage = layout.findViewById(R.id.id__shop_page_fragment__content_container__popup_window__request_call__toast__text);
        txtMessage.setText(text);
        // The new toast is stored so the next call can cancel it.
        confirmMessage = new Toast(context);
        confirmMessage.setGravity(Gravity.FILL_HORIZONTAL|Gravity.BOTTOM, 0, 0);
        confirmMessage.setDuration(Toast.LENGTH_LONG);
        confirmMessage.setView(layout);
        confirmMessage.show();
    }

    public static void showErrorToast(Context context) {
        // Uses the server-error text when StateNetworkUtil.isOnline reports a connection,
        // otherwise the no-internet text.
        if (StateNetworkUtil.isOnline(context))
            showConfirmationToast(context.getString(R.string.string__error_toasts__server_error), context);
        else
            showConfirmationToast(context.getString(R.string.string__error_toasts__no_internet), context);
    }

    /**
     * VIN searches get the wrong-format text. VIN_FRAME and any other type test the input with
     * spaces removed: null or "  " gives the empty-input text, while "AB 12" gives the
     * wrong-format text.
     */
    public static void showErrorToast(Context context, SearchTypes searchType, String vinFrame) {
        switch (searchType) {
            case VIN:
                showConfirmationToast(context.getString(R.string.string__error_toasts__vin__wrong_format), context);
                break;
            case VIN_FRAME:
            default:
                if (vinFrame == null || TextUtils.isEmpty(vinFrame.replaceAll(" ", "")))
                    showConfirmationToast(context.getString(R.string.string__error_toasts__vin_frame__empty), context);
                else
                    showConfirmationToast(context.getString(R.string.string__error_toasts__vin_frame__wrong_format), context);
        }
    }

    /**
     * Adds a view's offset inside an ancestor to accumulator by walking up the tree. Each level
     * adds the view's left and its top minus 20, then recurses with the container as the new view,
     * and stops after the level whose container is parent. For a view at (10, 50) in container A
     * at (0, 100), with A directly in parent, accumulator grows by (10, 30) and then (0, 80).
     * child must be the view's parent and parent an ancestor of it. accumulator is added to, not
     * reset, so pass a zeroed Point for a fresh result.
     */
    public static void getDeepChildOffset(ViewGroup parent, ViewParent child, final View view, Point accumulator) {

        final ViewGroup parentContainer = (ViewGroup) child;

        accumulator.x += view.getLeft();
        accumulator.y += view.getTop () - 20;

        if (parentContainer.equals(parent))
            return;

        getDeepChildOffset(parent, parentContainer.getParent(), parentContainer, accumulator);
    }

    /**
     * Changes the status bar color only while the fragment reports itself visible to the user, so
     * a fragment that is not visible leaves the bar as it is. Any NullPointerException raised
     * inside is printed and ignored.
     */
    public static void setStatusBarColorIfFragmentVisible(Activity activity, RootFragment fragment,
                                                          @ColorRes int statusBarColorRes) {
        try {
            if (activity != null && fragment != null && fragment.isVisibleToUser()) {
                Window window = activity.getWindow();
                if (window != null)
                    window.setStatusBarColor(ContextCompat.getColor(fragment.getContext(), statusBarColorRes));
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * A color id that cannot be resolved raises Resources.NotFoundException, which is printed and
     * leaves the bar unchanged.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int statusBarColorRes) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                try {
                    window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 0 when there is no activity or window; 0 is also the int of a fully transparent
     * color, so callers cannot tell the two apart.
     */
    public static int getStatusBarColor(Activity activity) {
        int res = 0;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null)
                res = window.getStatusBarColor();
        }

        return res;
    }

    /**
     * Grows the view's touchable area by dim_margin_16dp on every side by giving its parent a
     * TouchDelegate. The work is posted to the parent rather than done at call time, so getHitRect
     * reads the bounds on a later pass.
     */
    public static void addTouchDelegate(final View view) {
        if (view != null) {
            final View parent = (View) view.getParent();
            if (parent != null) {
                parent.post(() -> {
                    Rect rect = new Rect();

                    int touchArea = (int) view.getResources().getDimension(R.dimen.dim_margin_16dp);

                    // getHitRect gives bounds in the parent's coordinates, which the parent's
                    // TouchDelegate expects. With a 16-pixel margin, a 40x40 rect at (100, 100)
                    // becomes 72x72 starting at (84, 84).
                    view.getHitRect(rect);

                    rect.top -= touchArea;
                    rect.left -= touchArea;
                    rect.bottom += touchArea;
                    rect.right += touchArea;

                    // A view holds one TouchDelegate, so calling this for two children of the same
                    // parent keeps only the later one.
                    parent.setTouchDelegate(new TouchDelegate(rect, view));
                });
            }
        }
    }

    /**
     * Names a BottomSheetBehavior state for logging; STATE_HALF_EXPANDED is reported as
     * STATE_ANCHOR_POINT.
     */
    public static String getBottomSheetState(int state) {
        String text;

        switch (state) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                text = "STATE_COLLAPSED";
                break;
            case BottomSheetBehavior.STATE_DRAGGING:
                text = "STATE_DRAGGING";
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                text = "STATE_EXPANDED";
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                text = "STATE_HIDDEN";
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                text = "STATE_SETTLING";
                break;
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                text = "STATE_ANCHOR_POINT";
                break;
            default:
                text = "Value is not valid";
        }

        return text;
    }

    /**
     * Names a RecyclerView scroll state for logging, with fallback text for any other value.
     */
    public static String getRecyclerViewScrollState(int state) {
        String text;

        switch (state) {

            case RecyclerView.SCROLL_STATE_IDLE:
                text = "SCROLL_STATE_IDLE";
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                text = "SCROLL_STATE_DRAGGING";
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                text = "SCROLL_STATE_SETTLING";
                break;
            default:
                text = "Not a ScrollState int value";
        }

        return text;
    }

    /**
     * Names a View visibility constant for logging, with fallback text for any other value.
     */
    public static String getVisibility(int visibility) {
        String text;

        switch (visibility) {
            case View.VISIBLE:
                text = "VISIBLE";
                break;
            case View.GONE:
                text = "GONE";
                break;
            case View.INVISIBLE:
                text = "INVISIBLE";
                break;
            default:
                text = "Not a visibility int value";
        }

        return text;
    }
}
