/*
 * Binds a layout whose only view is a root Button, exposed both through getRoot() and through
 * idFeedbackBtn. inflate creates it, attaches it to the parent only on request, and hands it to
 * bind, which casts the root and wraps it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameSearchAutoFeedbackBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button idFeedbackBtn;

    private ViewVinFrameSearchAutoFeedbackBinding(@NonNull Button rootView,
            @NonNull Button idFeedbackBtn) {
        this.rootView = rootView;
        this.idFeedbackBtn = idFeedbackBtn;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoFeedbackBinding bind(@NonNull View rootView) {
        // With no child lookup, nothing else would reject a null root: casting null to Button
        // succeeds, so without this check the binding would hold null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is needed because the feedback button is the root; the cast throws
        // ClassCastException if the layout root is not a Button.
        Button idFeedbackBtn = (Button) rootView;
        return new ViewVinFrameSearchAutoFeedbackBinding((Button) rootView, idFeedbackBtn);
    }
}
