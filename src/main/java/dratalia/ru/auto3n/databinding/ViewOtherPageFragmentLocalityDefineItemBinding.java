/*
 * Wraps the view__other_page_fragment__locality_define_item layout, whose root is a CardView
 * holding one required TextView, so callers get typed references instead of repeated lookups. Both
 * inflate overloads build the tree and pass it to bind. bind finds the TextView, casts the root
 * and returns an immutable holder. bind can also be called on a tree inflated elsewhere.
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

public final class ViewOtherPageFragmentLocalityDefineItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idOtherPageFragmentLocalityPageDefineButton;

    /**
     * Same object as rootView, because bind casts the root itself instead of searching for a
     * child.
     */
    @NonNull
    public final CardView idViewOtherPageFragmentLocalityPageDefineItem;

    private ViewOtherPageFragmentLocalityDefineItemBinding(@NonNull CardView rootView,
            @NonNull TextView idOtherPageFragmentLocalityPageDefineButton,
            @NonNull CardView idViewOtherPageFragmentLocalityPageDefineItem) {
        this.rootView = rootView;
        this.idOtherPageFragmentLocalityPageDefineButton = idOtherPageFragmentLocalityPageDefineButton;
        this.idViewOtherPageFragmentLocalityPageDefineItem = idViewOtherPageFragmentLocalityPageDefineItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityDefineItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityDefineItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view__other_page_fragment__locality_define_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityDefineItemBinding bind(@NonNull View rootView) {
        TextView idOtherPageFragmentLocalityPageDefineButton = ViewBindings.findChildViewById(rootView, R.id.id__other_page_fragment__locality_page__define_button);
        if (idOtherPageFragmentLocalityPageDefineButton == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.id__other_page_fragment__locality_page__define_button);
            // The message carries the full resource name, so a layout that lacks the button fails
            // at bind time instead of producing a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout's root element is not a CardView.
        CardView idViewOtherPageFragmentLocalityPageDefineItem = (CardView) rootView;

        return new ViewOtherPageFragmentLocalityDefineItemBinding((CardView) rootView,
                idOtherPageFragmentLocalityPageDefineButton, idViewOtherPageFragmentLocalityPageDefineItem);
    }
}
