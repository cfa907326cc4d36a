/*
 * Resolves the cancel and delete buttons of the dialog_delete_account layout, whose root is a
 * LinearLayout. A LayoutInflater, with or without a parent, produces the view tree through
 * inflate, and bind turns it into an instance only when both buttons are found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the dialog_delete_account layout, resolved once in bind.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button delete;

    private DialogDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull Button delete) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.delete = delete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root stays detached and its layout parameters are
        // not derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
        int id;
        // cancel is checked first, so if both buttons are absent the exception names R.id.cancel;
        // a break leaves id at the lookup that failed.
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type ends in a
            // ClassCastException here, after both lookups have passed.
            return new DialogDeleteAccountBinding((LinearLayout) rootView, cancel, delete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
