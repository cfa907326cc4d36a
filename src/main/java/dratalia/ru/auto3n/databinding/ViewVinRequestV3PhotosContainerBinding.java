/*
 * Wraps the view_vin_request_v3_photos_container layout: a LinearLayout root that holds two
 * included image-preview layouts, each wrapped in its own ViewImagePreviewBinding. bind finds the
 * first preview and then the second by ID, binds each as soon as it is found, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3PhotosContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewImagePreviewBinding idFirstImage;

    /**
     * This is the same object as rootView, because bind fills it by casting the root rather than
     * by a lookup, so it can never be the missing view.
     */
    @NonNull
    public final LinearLayout idImagesContainer;

    @NonNull
    public final ViewImagePreviewBinding idSecondImage;

    private ViewVinRequestV3PhotosContainerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewImagePreviewBinding idFirstImage,
            @NonNull LinearLayout idImagesContainer,
            @NonNull ViewImagePreviewBinding idSecondImage) {
        this.rootView = rootView;
        this.idFirstImage = idFirstImage;
        this.idImagesContainer = idImagesContainer;
        this.idSecondImage = idSecondImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; when attachToParent is true the root is added with
     * addView, so parent must then be non-null.
     */
    @NonNull
    public static ViewVinRequestV3PhotosContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_photos_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.id_first_image;
            View idFirstImage = ViewBindings.findChildViewById(rootView, id);
            if (idFirstImage == null) {
                break missingId;
            }
            // The first preview is bound before the second is looked up, so if the second is
            // missing, the first binding has already been built and is then dropped when the
            // exception is thrown.
            ViewImagePreviewBinding binding_idFirstImage = ViewImagePreviewBinding.bind(idFirstImage);

            LinearLayout idImagesContainer = (LinearLayout) rootView;

            id = R.id.id_second_image;
            View idSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (idSecondImage == null) {
                break missingId;
            }
            ViewImagePreviewBinding binding_idSecondImage = ViewImagePreviewBinding.bind(idSecondImage);

            // Reached only when both previews exist; a root that is not a LinearLayout fails the
            // cast here.
            return new ViewVinRequestV3PhotosContainerBinding((LinearLayout) rootView,
                    binding_idFirstImage, idImagesContainer, binding_idSecondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
