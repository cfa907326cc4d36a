/*
 * Gives typed access to a note item card: a creation text, a delete button, an image preview
 * inside its own card, and a description text. inflate inflates the layout resource and passes the
 * view to bind. bind resolves five descendants by id, one at a time, and throws
 * NullPointerException with the id's resource name at the first one missing. The root card is cast
 * once and used both as the private root and as the public item field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewGarageNotesPageFragmentItemBlockBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idCreationAt;

    @NonNull
    public final ImageButton idDelete;

    /**
     * idImagePreview and idImagePreviewCard are resolved as separate views, so changing the image
     * view leaves its containing card as it is.
     */
    @NonNull
    public final ImageView idImagePreview;

    @NonNull
    public final CardView idImagePreviewCard;

    /**
     * The same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final CardView idItem;

    @NonNull
    public final TextView idPreviewDescription;

    private ViewGarageNotesPageFragmentItemBlockBinding(@NonNull CardView rootView,
            @NonNull TextView idCreationAt, @NonNull ImageButton idDelete,
            @NonNull ImageView idImagePreview, @NonNull CardView idImagePreviewCard,
            @NonNull CardView idItem, @NonNull TextView idPreviewDescription) {
        this.rootView = rootView;
        this.idCreationAt = idCreationAt;
        this.idDelete = idDelete;
        this.idImagePreview = idImagePreview;
        this.idImagePreviewCard = idImagePreviewCard;
        this.idItem = idItem;
        this.idPreviewDescription = idPreviewDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageNotesPageFragmentItemBlockBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the card gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageNotesPageFragmentItemBlockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the card root is returned. A non-null parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.view_garage_notes_page_fragment_item_block, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageNotesPageFragmentItemBlockBinding bind(@NonNull View rootView) {
        // Lookups run in the order creation text, delete, image preview, preview card, then
        // description. The first missing id is the only one named.
        @NonNull TextView idCreationAt = ViewBindings.findChildViewById(rootView, R.id.id_creation_at);
        if (idCreationAt == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_creation_at);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull ImageButton idDelete = ViewBindings.findChildViewById(rootView, R.id.id_delete);
        if (idDelete == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_delete);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull ImageView idImagePreview = ViewBindings.findChildViewById(rootView, R.id.id_image_preview);
        if (idImagePreview == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_image_preview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull CardView idImagePreviewCard = ViewBindings.findChildViewById(rootView, R.id.id_image_preview_card);
        if (idImagePreviewCard == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_image_preview_card);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The CardView cast sits between the preview card lookup and the description lookup. A
        // non-CardView root that lacks the description therefore throws ClassCastException, not
        // the missing-view error.
        CardView root = (CardView) rootView;

        @NonNull TextView idPreviewDescription = ViewBindings.findChildViewById(rootView, R.id.id_preview_description);
        if (idPreviewDescription == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_preview_description);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // root fills the idItem slot and (CardView) rootView fills the root slot. Both refer to
        // one object.
        return new ViewGarageNotesPageFragmentItemBlockBinding((CardView) rootView, idCreationAt,
                idDelete, idImagePreview, idImagePreviewCard, root, idPreviewDescription);
    }
}
