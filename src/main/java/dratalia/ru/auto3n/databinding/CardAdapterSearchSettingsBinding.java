/*
 * Binds the filter and sort controls, each a text view with an icon, for a layout that is inflated
 * directly into a caller's container. Unlike layouts with their own root, inflate attaches the
 * content to parent and then binds the parent itself, so the root held here is that container.
 * Only one inflate overload exists because a parent is required.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the card_adapter_search_settings layout, resolved once in bind.
 */
public final class CardAdapterSearchSettingsBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container bind receives, which inflate makes the
     * caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView filterBtn;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final TextView sortBtn;

    @NonNull
    public final ImageView sortImage;

    private CardAdapterSearchSettingsBinding(@NonNull View rootView, @NonNull TextView filterBtn,
            @NonNull ImageView filterImage, @NonNull TextView sortBtn,
            @NonNull ImageView sortImage) {
        this.rootView = rootView;
        this.filterBtn = filterBtn;
        this.filterImage = filterImage;
        this.sortBtn = sortBtn;
        this.sortImage = sortImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardAdapterSearchSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time, so the check fails early with a message
        // naming the argument instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent because parent is
        // non-null, so no addView call follows.
        inflater.inflate(R.layout.card_adapter_search_settings, parent);
        // Binding the parent means the lookups search the container's children, which now include
        // the inflated views.
        return bind(parent);
    }

    @NonNull
    public static CardAdapterSearchSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filterBtn;
            TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.filterImage;
            ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }

            id = R.id.sortBtn;
            TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
            if (sortBtn == null) {
                break missingId;
            }

            id = R.id.sortImage;
            ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
            if (sortImage == null) {
                break missingId;
            }

            return new CardAdapterSearchSettingsBinding(rootView, filterBtn, filterImage, sortBtn,
                    sortImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
