/*
 * Holds typed references for the view__other_page_fragment__locality_item layout: a CardView root
 * and one required title TextView. The inflate overloads create the tree and delegate to bind.
 * bind casts the root, looks up the title by id, and either returns an immutable holder or throws
 * naming the absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOtherPageFragmentLocalityItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView idViewOtherPageFragmentLocalityPageItem;

    @NonNull
    public final TextView idViewOtherPageFragmentLocalityPageItemTitle;

    private ViewOtherPageFragmentLocalityItemBinding(@NonNull CardView rootView,
            @NonNull CardView idViewOtherPageFragmentLocalityPageItem,
            @NonNull TextView idViewOtherPageFragmentLocalityPageItemTitle) {
        this.rootView = rootView;
        this.idViewOtherPageFragmentLocalityPageItem = idViewOtherPageFragmentLocalityPageItem;
        this.idViewOtherPageFragmentLocalityPageItemTitle = idViewOtherPageFragmentLocalityPageItemTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, which requires parent to be non-null
        // whenever it is true.
        View root = inflater.inflate(R.layout.view__other_page_fragment__locality_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityItemBinding bind(@NonNull View rootView) {
        // The cast comes before the title lookup, so a root of the wrong type raises
        // ClassCastException before any missing-child check runs.
        CardView idViewOtherPageFragmentLocalityPageItem = (CardView) rootView;

        TextView idViewOtherPageFragmentLocalityPageItemTitle = ViewBindings.findChildViewById(rootView, R.id.id__view__other_page_fragment__locality_page_item__title);
        if (idViewOtherPageFragmentLocalityPageItemTitle == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.id__view__other_page_fragment__locality_page_item__title);
            // A NullPointerException here names the missing title id, so it can be found in the
            // layout file.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewOtherPageFragmentLocalityItemBinding((CardView) rootView,
                idViewOtherPageFragmentLocalityPageItem, idViewOtherPageFragmentLocalityPageItemTitle);
    }
}
