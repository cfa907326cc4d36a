/*
 * Resolves a filter variants screen from a LinearLayout root: back and apply buttons, a reset
 * text, a title, a search field with its surrounding input layout, and a RecyclerView container.
 * The inflate overloads build the tree and delegate to bind, which checks seven ids in a fixed
 * order and constructs the instance only when all are found. The fields are final and set once, so
 * the same view objects serve for the life of the binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the fragment_filter_variants layout, resolved once in bind.
 */
public final class FragmentFilterVariantsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button apply;

    @NonNull
    public final ImageButton back;

    /**
     * A RecyclerView, held as such so callers can set its adapter and layout manager without a
     * cast.
     */
    @NonNull
    public final RecyclerView container;

    @NonNull
    public final TextView reset;

    /**
     * The editable field and its TextInputLayout wrapper are looked up separately; both are
     * required, and search is checked before searchLayout.
     */
    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final TextInputLayout searchLayout;

    @NonNull
    public final TextView title;

    private FragmentFilterVariantsBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
            @NonNull ImageButton back, @NonNull RecyclerView container, @NonNull TextView reset,
            @NonNull TextInputEditText search, @NonNull TextInputLayout searchLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.apply = apply;
        this.back = back;
        this.container = container;
        this.reset = reset;
        this.search = search;
        this.searchLayout = searchLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterVariantsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterVariantsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout parameters without attaching; the separate addView below attaches
        // only on request, and that branch requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_filter_variants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterVariantsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break reports the first absent view; e.g. with
        // apply, back and container present but reset missing, the error names R.id.reset and
        // search is never looked up.
        missingId: {
            id = R.id.apply;
            Button apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.reset;
            TextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.search;
            TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentFilterVariantsBinding((LinearLayout) rootView, apply, back,
                    container, reset, search, searchLayout, title);
        }
        // Resources turns the numeric id into its readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
