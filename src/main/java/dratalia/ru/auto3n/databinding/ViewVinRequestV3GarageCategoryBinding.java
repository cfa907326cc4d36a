/*
 * Wraps the view_vin_request_v3_garage_category layout, whose root is a single TextView, and
 * exposes that same root a second time as idTitle.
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

public final class ViewVinRequestV3GarageCategoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView idTitle;

    private ViewVinRequestV3GarageCategoryBinding(@NonNull TextView rootView, @NonNull TextView idTitle) {
        this.rootView = rootView;
        this.idTitle = idTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3GarageCategoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the view is added to it with
     * addView after inflating with attachToRoot false.
     */
    @NonNull
    public static ViewVinRequestV3GarageCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_garage_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3GarageCategoryBinding bind(@NonNull View rootView) {
        // There are no children to look up, so the only check is for a null root; a root that is
        // not a TextView fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView idTitle = (TextView) rootView;

        return new ViewVinRequestV3GarageCategoryBinding((TextView) rootView, idTitle);
    }
}
