/*
 * Binds the no-internet page, a CardView root that also serves as the page card, with a button
 * card and a header text, to typed final fields. inflate creates the tree and may add it to a
 * parent, then bind fills the fields. The root is cast twice without a lookup, and only the button
 * and header are searched by ID. The first one missing throws a NullPointerException naming its
 * resource ID.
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

/**
 * The button is a CardView rather than a Button, so click handling has to be set on that card.
 */
public final class NoInternetPageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as the root, stored under a second name so code can address the page card
     * directly.
     */
    @NonNull
    public final CardView idNoInternetPage;

    @NonNull
    public final CardView idNoInternetPageButton;

    @NonNull
    public final TextView idNoInternetPageHeaderText;

    private NoInternetPageBinding(@NonNull CardView rootView, @NonNull CardView idNoInternetPage,
            @NonNull CardView idNoInternetPageButton,
            @NonNull TextView idNoInternetPageHeaderText) {
        this.rootView = rootView;
        this.idNoInternetPage = idNoInternetPage;
        this.idNoInternetPageButton = idNoInternetPageButton;
        this.idNoInternetPageHeaderText = idNoInternetPageHeaderText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInternetPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoInternetPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.no_internet_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoInternetPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Both casts come before any lookup, so a root that is not a CardView throws
            // ClassCastException even if both children exist.
            CardView root = (CardView) rootView;
            CardView idNoInternetPage = (CardView) rootView;

            // id is set only from this point on; the two casts above never break, so id is always
            // assigned before the error path can read it.
            id = R.id.id__no_internet_page__button;
            CardView idNoInternetPageButton = ViewBindings.findChildViewById(rootView, id);
            if (idNoInternetPageButton == null) {
                break missingId;
            }

            id = R.id.id__no_internet_page__header_text;
            TextView idNoInternetPageHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (idNoInternetPageHeaderText == null) {
                break missingId;
            }

            // The same view is passed as both root and page card, so getRoot() and
            // idNoInternetPage return one object.
            return new NoInternetPageBinding(root, idNoInternetPage, idNoInternetPageButton,
                    idNoInternetPageHeaderText);
        }
        // Names the first missing view: the button if it is absent, otherwise the header text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
