/*
 * Inflates or wraps the aa_item_office_empty row and exposes its LinearLayout root, two Buttons
 * and two TextViews. Both inflate overloads end in bind, which looks the children up by id in a
 * fixed order. If all are found, bind builds the holder through the private constructor; otherwise
 * it throws for the first missing id. The fields are final and set once, so callers read next,
 * phone, register and text directly.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_office_empty layout, resolved once in bind.
 */
public final class AaItemOfficeEmptyBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button next;

    @NonNull
    public final TextView phone;

    @NonNull
    public final Button register;

    @NonNull
    public final TextView text;

    /**
     * Private, so an instance exists only after bind has found every child non-null.
     */
    private AaItemOfficeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button next,
            @NonNull TextView phone, @NonNull Button register, @NonNull TextView text) {
        this.rootView = rootView;
        this.next = next;
        this.phone = phone;
        this.register = register;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemOfficeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemOfficeEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root still gets the parent's layout
        // params. Attaching happens separately below, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.aa_item_office_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemOfficeEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a break, id holds the view that was
        // not found; the return inside the block is the only way to skip the throw.
        missingId: {
            id = R.id.next;
            Button next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.register;
            Button register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new AaItemOfficeEmptyBinding((LinearLayout) rootView, next, phone, register,
                    text);
        }
        // getResourceName gives a package:type/entry name, so a missing phone yields a message
        // ending in id/phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
