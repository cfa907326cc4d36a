/*
 * Binds the aa_item_search layout: a LinearLayout root holding one EditText. inflate builds the
 * view tree and bind attaches the typed reference. If the search field is absent, bind throws a
 * NullPointerException naming it instead of returning a holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_search layout, resolved once in bind.
 */
public final class AaItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as EditText, so the view found under R.id.search is assigned as that type in bind.
     */
    @NonNull
    public final EditText search;

    private AaItemSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText search) {
        this.rootView = rootView;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's layout params come only from wherever the
        // caller later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that attaching is decided by attachToParent below; true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.aa_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemSearchBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup in the shared shape: on null, id is R.id.search and the break skips the
        // return.
        missingId: {
            id = R.id.search;
            EditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            return new AaItemSearchBinding((LinearLayout) rootView, search);
        }
        // Resolves R.id.search to its resource name, so the message ends in id/search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
