/*
 * Gives typed access to a card item with a category name text and a check-mark image button.
 * inflate inflates the layout resource and calls bind. bind looks up both children, throws
 * NullPointerException naming the first one missing, and then casts the root to CardView. The root
 * card appears both as the private root for getRoot and as the public item field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewGarageCategoriesItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idCategoryName;

    @NonNull
    public final ImageButton idCheckMark;

    /**
     * Aliases rootView, because bind passes the same cast root into both constructor slots.
     */
    @NonNull
    public final CardView idItem;

    private ViewGarageCategoriesItemBinding(@NonNull CardView rootView,
            @NonNull TextView idCategoryName, @NonNull ImageButton idCheckMark,
            @NonNull CardView idItem) {
        this.rootView = rootView;
        this.idCategoryName = idCategoryName;
        this.idCheckMark = idCheckMark;
        this.idItem = idItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the item root. parent, when non-null, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_garage_categories_item, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageCategoriesItemBinding bind(@NonNull View rootView) {
        // The name is checked before the check mark. With both missing, only the name's id is
        // reported.
        @NonNull TextView idCategoryName = ViewBindings.findChildViewById(rootView, R.id.id_category_name);
        if (idCategoryName == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_category_name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull ImageButton idCheckMark = ViewBindings.findChildViewById(rootView, R.id.id_check_mark);
        if (idCheckMark == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_check_mark);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast comes after both lookups, so a wrongly typed root that has both children throws
        // ClassCastException here.
        CardView root = (CardView) rootView;

        // root and (CardView) rootView are the same object, so getRoot and idItem return one view.
        return new ViewGarageCategoriesItemBinding((CardView) rootView, idCategoryName, idCheckMark,
                root);
    }
}
