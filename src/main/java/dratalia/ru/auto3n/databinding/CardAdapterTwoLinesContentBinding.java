/*
 * Binds the card_adapter_two_lines_content layout, whose CardView root contains a LinearLayout
 * description block and title and subTitle text views. inflate builds the view tree and hands it
 * to bind. bind looks up each required child by id and returns a holder of final references, or
 * throws NullPointerException naming the first id it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterTwoLinesContentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout descriptionBlock;

    /**
     * Refers to the same object as the root, because bind takes it by casting the root rather than
     * by a child lookup.
     */
    @NonNull
    public final CardView item;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private CardAdapterTwoLinesContentBinding(@NonNull CardView rootView,
            @NonNull LinearLayout descriptionBlock, @NonNull CardView item,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.descriptionBlock = descriptionBlock;
        this.item = item;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout params declared on the root element are not resolved
     * against any parent.
     */
    @NonNull
    public static CardAdapterTwoLinesContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardAdapterTwoLinesContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_adapter_two_lines_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardAdapterTwoLinesContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.descriptionBlock;
            LinearLayout descriptionBlock = ViewBindings.findChildViewById(rootView, id);
            if (descriptionBlock == null) {
                break missingId;
            }

            // item is the root view itself, taken by cast because the child search does not return
            // the root. A root of another type throws ClassCastException here rather than the
            // missing-id NullPointerException.
            CardView item = (CardView) rootView;

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CardAdapterTwoLinesContentBinding((CardView) rootView, descriptionBlock,
                    item, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
