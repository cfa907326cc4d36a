/*
 * Binds the aa_component_action layout, whose root is itself a Button, so there are no child
 * lookups. bind checks for a null root, casts it, and stores it as both rootView and action.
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

public final class AaComponentActionBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    /**
     * The same Button as rootView, under the layout's own id name.
     */
    @NonNull
    public final Button action;

    private AaComponentActionBinding(@NonNull Button rootView, @NonNull Button action) {
        this.rootView = rootView;
        this.action = action;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static AaComponentActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached Button with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaComponentActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aa_component_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaComponentActionBinding bind(@NonNull View rootView) {
        // Explicit null check: with no child lookups, nothing else in bind would reject a null
        // root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated or passed root is not a Button.
        Button action = (Button) rootView;

        return new AaComponentActionBinding((Button) rootView, action);
    }
}
