/*
 * Binds a layout made of one TextView root with no children, exposed only through getRoot().
 * inflate creates it, attaches it only if asked, and calls bind, which rejects a null root and
 * casts it to TextView.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3CarTitleV2Binding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * There is no public field; callers read the title through getRoot().
     */
    private ViewVinRequestV3CarTitleV2Binding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3CarTitleV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3CarTitleV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_vin_request_v3_car_title_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3CarTitleV2Binding bind(@NonNull View rootView) {
        // bind does no child lookup, so this check is the only one that rejects a null root;
        // casting null would otherwise pass.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout root that is not a TextView throws ClassCastException here.
        return new ViewVinRequestV3CarTitleV2Binding((TextView) rootView);
    }
}
