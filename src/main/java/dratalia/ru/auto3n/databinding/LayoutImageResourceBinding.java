/*
 * Holds a FrameLayout root with a clear ImageButton and an ImageView beneath it, filled in by bind
 * after inflate builds the tree. The root is exposed twice: through getRoot and as imgContainer,
 * which bind casts from the root rather than looking it up.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_image_resource.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutImageResourceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton clear;

    @NonNull
    public final ImageView image;

    /**
     * Same object as rootView; bind casts the root instead of searching, since findChildViewById
     * looks only among the root's descendants and would not match the root.
     */
    @NonNull
    public final FrameLayout imgContainer;

    private LayoutImageResourceBinding(@NonNull FrameLayout rootView, @NonNull ImageButton clear,
            @NonNull ImageView image, @NonNull FrameLayout imgContainer) {
        this.rootView = rootView;
        this.clear = clear;
        this.image = image;
        this.imgContainer = imgContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImageResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImageResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind runs on the new root; with attachToParent true,
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_image_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImageResourceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves the failed ID there
        // for the message below; clear is checked before image, so if both are missing only clear
        // is reported.
        missingId: {
            id = R.id.clear;
            ImageButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            FrameLayout imgContainer = (FrameLayout) rootView;

            return new LayoutImageResourceBinding((FrameLayout) rootView, clear, image, imgContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
