/*
 * Wraps the view_vin_request_v3_garage_title layout, whose whole content is a single TextView
 * root, so no child lookups are needed and getRoot is the only way to reach the view.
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

public final class ViewVinRequestV3GarageTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewVinRequestV3GarageTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached to one.
     */
    @NonNull
    public static ViewVinRequestV3GarageTitleBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3GarageTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_garage_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3GarageTitleBinding bind(@NonNull View rootView) {
        // The only check is for a null root; a root of another type fails the TextView cast below
        // with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewVinRequestV3GarageTitleBinding((TextView) rootView);
    }
}
