/*
 * Binds the view__other_page_fragment__locality_letter_item layout, a LinearLayout root with a
 * letter TextView and a spacer View above it. inflate creates the tree and calls bind. bind
 * resolves both children in a fixed order and builds an immutable holder. If a child is missing,
 * bind throws and names the first id it could not resolve.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOtherPageFragmentLocalityLetterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView idLetterTextView;

    /**
     * Typed as plain View, so the layout may use any view class for this spacer without breaking
     * the lookup.
     */
    @NonNull
    public final View idLetterTopMarginView;

    private ViewOtherPageFragmentLocalityLetterItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idLetterTextView, @NonNull View idLetterTopMarginView) {
        this.rootView = rootView;
        this.idLetterTextView = idLetterTextView;
        this.idLetterTopMarginView = idLetterTopMarginView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityLetterItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Creates the tree with no parent, so nothing is attached and no parent layout params are
        // set.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityLetterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__other_page_fragment__locality_letter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityLetterItemBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // Each break jumps past the return to the shared throw below, so one error path serves
        // every required child.
        missingId:
        {
            id = R.id.id_letter_text_view;
            TextView idLetterTextView = ViewBindings.findChildViewById(rootView, id);
            if (idLetterTextView == null) {
                break missingId;
            }

            // id is reassigned before each lookup; if the letter text is present but this spacer
            // is absent, id names the spacer at the throw.
            id = R.id.id_letter_top_margin_view;
            View idLetterTopMarginView = ViewBindings.findChildViewById(rootView, id);
            if (idLetterTopMarginView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both children are found; a wrong root type
            // then gives ClassCastException.
            return new ViewOtherPageFragmentLocalityLetterItemBinding((LinearLayout) rootView,
                    idLetterTextView, idLetterTopMarginView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
