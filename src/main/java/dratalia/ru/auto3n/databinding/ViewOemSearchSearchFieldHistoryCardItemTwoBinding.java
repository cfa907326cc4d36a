/*
 * Wraps an inflated card layout in an object that holds the root card and the one text view inside
 * it. Both inflate overloads inflate the layout detached and then call bind. bind looks the text
 * view up by resource ID and throws if it is absent, so a returned binding never holds a null
 * view.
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

public final class ViewOemSearchSearchFieldHistoryCardItemTwoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the same instance as rootView, because bind fills it by casting the root rather than
     * by searching the children.
     */
    @NonNull
    public final CardView idViewOemSearchSearchFieldHistoryCardItemTwo;

    @NonNull
    public final TextView idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo;

    private ViewOemSearchSearchFieldHistoryCardItemTwoBinding(@NonNull CardView rootView,
            @NonNull CardView idViewOemSearchSearchFieldHistoryCardItemTwo,
            @NonNull TextView idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo) {
        this.rootView = rootView;
        this.idViewOemSearchSearchFieldHistoryCardItemTwo = idViewOemSearchSearchFieldHistoryCardItemTwo;
        this.idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo = idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOemSearchSearchFieldHistoryCardItemTwoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so parent only supplies layout
     * parameters; attaching is done afterwards by addView, and a null parent with attachToParent
     * true throws a NullPointerException there.
     */
    @NonNull
    public static ViewOemSearchSearchFieldHistoryCardItemTwoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__oem_search__search_field__history_card_item_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOemSearchSearchFieldHistoryCardItemTwoBinding bind(@NonNull View rootView) {
        // This throws a ClassCastException before any lookup if the given view is not a CardView.
        CardView idViewOemSearchSearchFieldHistoryCardItemTwo = (CardView) rootView;

        int id;
        // id is set before the lookup, so a break out of this block leaves id naming the view that
        // was not found; the statements after the block run only on that path.
        missingId: {
            id = R.id.id__view__oem_search__search_field__history_card_item__vendor_code_two;
            TextView idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo = ViewBindings.findChildViewById(rootView, id);
            if (idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo == null) {
                break missingId;
            }

            return new ViewOemSearchSearchFieldHistoryCardItemTwoBinding((CardView) rootView,
                    idViewOemSearchSearchFieldHistoryCardItemTwo,
                    idViewOemSearchSearchFieldHistoryCardItemVendorCodeTwo);
        }
        // getResourceName turns the numeric ID into a readable "package:type/name" string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
