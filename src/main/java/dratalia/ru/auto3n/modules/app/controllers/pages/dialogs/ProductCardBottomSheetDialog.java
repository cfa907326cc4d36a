/*
 * Shows caller content as a bottom sheet whose drag and collapse are handled by
 * BottomSheetCoordinatorBehaviorX. Each setContentView overload wraps the content in a freshly
 * inflated coordinator layout, attaches a new behavior with a fixed peek height, and wires the
 * outside-touch area and the accessibility dismiss action to cancel(). The mCancelable flag is
 * read by the behavior's hideable setting, by the outside-touch listener and by the accessibility
 * delegate. setCancelable and setCanceledOnTouchOutside change that flag. onCreate stretches the
 * window to full size, and onStart puts the sheet back into its collapsed state each time the
 * dialog starts.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.bottom_sheet_insets_behaviorx.BottomSheetCoordinatorBehaviorX;

/**
 * Кастомный класс BottomSheetDialog, для обработки поведения шторки совместно InsetAnimation
 */
public class ProductCardBottomSheetDialog extends AppCompatDialog {

    /**
     * Drives hideability, outside-touch cancel and the accessibility dismiss action.
     */
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * False until either setCanceledOnTouchOutside runs or the theme value has been read once, so
     * the theme lookup happens at most once.
     */
    private boolean mCanceledOnTouchOutsideSet;

    /**
     * Replaced by a new inflated root on every setContentView call.
     */
    public View rootLayout;
    /**
     * Recreated by every wrapInBottomSheet call; null until content has been set, which is why
     * onStart and setCancelable check it.
     */
    private BottomSheetCoordinatorBehaviorX mBehavior;

    /**
     * A theme of 0 is resolved by getThemeResId to the context's bottom sheet dialog theme, or to
     * the light design theme if none is set.
     */
    public ProductCardBottomSheetDialog(@SuppressWarnings("NullableProblems") @NonNull Context context) {
        this(context, 0);
    }

    public ProductCardBottomSheetDialog(@SuppressWarnings("NullableProblems") @NonNull Context context,
                                         @SuppressWarnings("SameParameterValue") @StyleRes int theme) {

        super(context, getThemeResId(context, theme));
        /* We hide the title bar for any style configuration. */
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The theme is not passed through getThemeResId here; the cancelable flag is recorded so the
     * behavior created later starts with a matching hideable value.
     */
    protected ProductCardBottomSheetDialog(@SuppressWarnings("NullableProblems") @NonNull Context context,
                                         boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(wrapInBottomSheet(layoutResID, null, null));
    }

    /**
     * Clearing translucent status and drawing system bar backgrounds lets the window paint behind
     * the bars. The full-size layout makes the coordinator, including the outside-touch area,
     * cover the screen.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    /**
     * The behavior is updated only when the value actually changes. Before content is set, only
     * the flag is stored, and wrapInBottomSheet applies it later.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (mCancelable != cancelable) {
            mCancelable = cancelable;
            if(mBehavior != null){
                mBehavior.setHideable(cancelable);
            }
        }
    }


    /**
     * Forces the collapsed state so that each showing starts at the peek height rather than at the
     * last dragged position.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(mBehavior != null){
            Log.i(getClass().getSimpleName(), "onStart, PeekHeight = " + mBehavior.getPeekHeight());
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Turning outside-touch cancel on also makes the dialog cancelable. Turning it off leaves
     * mCancelable unchanged. Either call also stops the theme attribute from being read later.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !mCancelable) {
            mCancelable = true;
        }
        mCanceledOnTouchOutside = cancel;
        mCanceledOnTouchOutsideSet = true;
    }

    /**
     * Takes either a layout id (when view is null) or a ready view, with optional params, and
     * returns the root that is handed to the superclass.
     */
    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        final CoordinatorLayout coordinator;
        rootLayout = View.inflate(getContext(), R.layout.product_card_bottom_sheet_dialog, null);
        coordinator = rootLayout.findViewById(R.id.coordinator);
        // A passed view takes priority over the layout id. Inflating against the coordinator
        // without attaching it gives the view CoordinatorLayout layout params, which the cast
        // below needs.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        if (params == null) {
            coordinator.addView(view);
        } else {
            coordinator.addView(view, params);
        }
        // The peek height comes from a dimension resource and is rounded down by the int cast, for
        // example 120.7px becomes 120.
        mBehavior = new BottomSheetCoordinatorBehaviorX();
        mBehavior.setHideable(mCancelable);
        mBehavior.setPeekHeight((int)getContext().getResources().getDimension(R.dimen.dimen__product_card_bottom_sheet_page_fragment__peek_height));

        // Must come after addView. A view added without params gets default params generated by
        // the CoordinatorLayout, so the cast holds for both addView branches.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setBehavior(mBehavior);

        // Clicks on the area outside of the BottomSheet cancel the dialog
        View touchOutside = coordinator.findViewById(R.id.touch_outside);
        // All three conditions must hold. For example, after setCanceledOnTouchOutside(false) a
        // touch outside does nothing, even though the dialog is still cancelable by back press.
        touchOutside.setOnClickListener(v -> {
            if (mCancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }
        });
        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(coordinator, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (mCancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && mCancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        return rootLayout;
    }

    /**
     * Lazily reads windowCloseOnTouchOutside from the dialog's theme, defaulting to true. It
     * caches the result so later taps skip the lookup, and an explicit setter call overrides it.
     */
    private boolean shouldWindowCloseOnTouchOutside() {
        if (!mCanceledOnTouchOutsideSet) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            mCanceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            mCanceledOnTouchOutsideSet = true;
        }
        return mCanceledOnTouchOutside;
    }

    /**
     * Non-zero theme ids are returned unchanged.
     */
    private static int getThemeResId(@SuppressWarnings("NullableProblems") @NonNull Context context, int themeId) {
        if (themeId == 0) {
            // If the provided theme is 0, then retrieve the dialogTheme from our theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                // bottomSheetDialogTheme is not provided; we default to our light theme
                themeId = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }
}
