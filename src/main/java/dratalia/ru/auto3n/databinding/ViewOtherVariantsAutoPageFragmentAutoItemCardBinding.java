/*
 * Binds the view__other_variants_auto_page_fragment__auto_item_card layout: a CardView root and
 * one required TextView. The inflate overloads create the tree and call bind. bind casts the root,
 * finds the text by id and returns an immutable holder, or throws if the text is missing.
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

public final class ViewOtherVariantsAutoPageFragmentAutoItemCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same object as rootView, since bind takes it from a cast of the root.
     */
    @NonNull
    public final CardView idViewOtherPageFragmentAutoItemCard;

    @NonNull
    public final TextView idViewOtherPageFragmentAutoItemCardAuto;

    private ViewOtherVariantsAutoPageFragmentAutoItemCardBinding(@NonNull CardView rootView,
            @NonNull CardView idViewOtherPageFragmentAutoItemCard,
            @NonNull TextView idViewOtherPageFragmentAutoItemCardAuto) {
        this.rootView = rootView;
        this.idViewOtherPageFragmentAutoItemCard = idViewOtherPageFragmentAutoItemCard;
        this.idViewOtherPageFragmentAutoItemCardAuto = idViewOtherPageFragmentAutoItemCardAuto;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherVariantsAutoPageFragmentAutoItemCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherVariantsAutoPageFragmentAutoItemCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view__other_variants_auto_page_fragment__auto_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherVariantsAutoPageFragmentAutoItemCardBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root that is not a CardView fails with
        // ClassCastException before the text is checked.
        CardView idViewOtherPageFragmentAutoItemCard = (CardView) rootView;

        // The id name reads other_page_fragment although the layout is the other_variants auto
        // card; the lookup uses it exactly as declared.
        TextView idViewOtherPageFragmentAutoItemCardAuto = ViewBindings.findChildViewById(rootView, R.id.id__view__other_page_fragment__auto_item_card__auto);
        if (idViewOtherPageFragmentAutoItemCardAuto == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.id__view__other_page_fragment__auto_item_card__auto);
            // The exception names the missing id's full resource name so the layout can be
            // checked.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewOtherVariantsAutoPageFragmentAutoItemCardBinding((CardView) rootView,
                idViewOtherPageFragmentAutoItemCard, idViewOtherPageFragmentAutoItemCardAuto);
    }
}
