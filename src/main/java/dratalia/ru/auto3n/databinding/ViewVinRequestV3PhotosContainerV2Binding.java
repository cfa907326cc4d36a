/*
 * Wraps the view_vin_request_v3_photos_container_v2 layout: a LinearLayout root with two included
 * small-preview layouts, each wrapped in a ViewImagePreviewSmallBinding. bind finds id_image_1 and
 * then id_image_2, binds each as it is found, and throws a NullPointerException naming the first
 * missing ID.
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

public final class ViewVinRequestV3PhotosContainerV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the nested binding built from the view with ID id_image_1, not the View itself;
     * idImage2 does the same for id_image_2.
     */
    @NonNull
    public final ViewImagePreviewSmallBinding idImage1;

    @NonNull
    public final ViewImagePreviewSmallBinding idImage2;

    private ViewVinRequestV3PhotosContainerV2Binding(@NonNull LinearLayout rootView,
            @NonNull ViewImagePreviewSmallBinding idImage1,
            @NonNull ViewImagePreviewSmallBinding idImage2) {
        this.rootView = rootView;
        this.idImage1 = idImage1;
        this.idImage2 = idImage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, and the view is added with addView
     * only when attachToParent is true, which requires parent to be non-null in that case.
     */
    @NonNull
    public static ViewVinRequestV3PhotosContainerV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_photos_container_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3PhotosContainerV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.id_image_1;
            View idImage1 = ViewBindings.findChildViewById(rootView, id);
            if (idImage1 == null) {
                break missingId;
            }
            // Binding happens before the second lookup, so a missing id_image_2 throws away the
            // nested binding already built for id_image_1.
            ViewImagePreviewSmallBinding binding_idImage1 = ViewImagePreviewSmallBinding.bind(idImage1);

            id = R.id.id_image_2;
            View idImage2 = ViewBindings.findChildViewById(rootView, id);
            if (idImage2 == null) {
                break missingId;
            }
            ViewImagePreviewSmallBinding binding_idImage2 = ViewImagePreviewSmallBinding.bind(idImage2);

            // Only reached once both previews are bound; the cast requires the root to be a
            // LinearLayout.
            return new ViewVinRequestV3PhotosContainerV2Binding((LinearLayout) rootView,
                    binding_idImage1, binding_idImage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
