/*
 * Wraps the view_vin_request_v3_photos_container_item layout: a ConstraintLayout root with an
 * ImageView, a LinearLayout and two TextViews, all required. bind looks each up by ID in field
 * order and either returns a binding holding all four or throws a NullPointerException naming the
 * first one absent. Both inflate methods end in bind, so an inflated layout gets the same checks
 * as a view passed in directly.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3PhotosContainerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All four child fields are non-null once constructed, since the constructor is private and
     * bind calls it only after every lookup has succeeded.
     */
    @NonNull
    public final ImageView idCameraIcon;

    @NonNull
    public final LinearLayout idDescriptionContainer;

    @NonNull
    public final TextView idPhotoCounter;

    @NonNull
    public final TextView idTitle;

    private ViewVinRequestV3PhotosContainerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView idCameraIcon, @NonNull LinearLayout idDescriptionContainer,
            @NonNull TextView idPhotoCounter, @NonNull TextView idTitle) {
        this.rootView = rootView;
        this.idCameraIcon = idCameraIcon;
        this.idDescriptionContainer = idDescriptionContainer;
        this.idPhotoCounter = idPhotoCounter;
        this.idTitle = idTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies layout parameters only; the view is added to it with
     * addView when attachToParent is true, so a null parent then fails.
     */
    @NonNull
    public static ViewVinRequestV3PhotosContainerItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_photos_container_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup and left unchanged on a break, so the error path knows
        // which view was missing: if id_photo_counter is absent, the camera icon and description
        // container are found, and the message names id_photo_counter.
        missingId: {
            id = R.id.id_camera_icon;
            ImageView idCameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (idCameraIcon == null) {
                break missingId;
            }

            id = R.id.id_description_container;
            LinearLayout idDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (idDescriptionContainer == null) {
                break missingId;
            }

            id = R.id.id_photo_counter;
            TextView idPhotoCounter = ViewBindings.findChildViewById(rootView, id);
            if (idPhotoCounter == null) {
                break missingId;
            }

            id = R.id.id_title;
            TextView idTitle = ViewBindings.findChildViewById(rootView, id);
            if (idTitle == null) {
                break missingId;
            }

            // A root other than a ConstraintLayout fails this cast with a ClassCastException,
            // after the lookups have passed.
            return new ViewVinRequestV3PhotosContainerItemBinding((ConstraintLayout) rootView,
                    idCameraIcon, idDescriptionContainer, idPhotoCounter, idTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
