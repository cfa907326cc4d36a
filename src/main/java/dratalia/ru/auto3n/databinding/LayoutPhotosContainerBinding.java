/*
 * Binds a LinearLayout section with a photosTitle, a counts TextView, an attach FrameLayout and an
 * inner photosContainer LinearLayout. inflate builds the tree and passes its root to bind. bind
 * looks up the children in order, reuses the root as contentContainer, and throws
 * NullPointerException naming the first ID it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_photos_container.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutPhotosContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout attach;

    /**
     * The root itself, the same object as rootView; photosContainer is a separate LinearLayout
     * found below it.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView counts;

    @NonNull
    public final LinearLayout photosContainer;

    @NonNull
    public final TextView photosTitle;

    private LayoutPhotosContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout attach, @NonNull LinearLayout contentContainer,
            @NonNull TextView counts, @NonNull LinearLayout photosContainer,
            @NonNull TextView photosTitle) {
        this.rootView = rootView;
        this.attach = attach;
        this.contentContainer = contentContainer;
        this.counts = counts;
        this.photosContainer = photosContainer;
        this.photosTitle = photosTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotosContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhotosContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the new root; a true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_photos_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhotosContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.attach;
            FrameLayout attach = ViewBindings.findChildViewById(rootView, id);
            if (attach == null) {
                break missingId;
            }

            // Cast rather than searched, because findChildViewById does not match the root; the
            // cast sits between lookups, so a missing attach is reported before a wrong root type
            // is noticed.
            LinearLayout contentContainer = (LinearLayout) rootView;

            // id is updated before each search so the message names the failed view; with counts
            // and photosTitle both absent, counts is reported.
            id = R.id.counts;
            TextView counts = ViewBindings.findChildViewById(rootView, id);
            if (counts == null) {
                break missingId;
            }

            id = R.id.photosContainer;
            // The assignment casts the found view, so a view with this ID that is not a
            // LinearLayout throws ClassCastException instead of the missing-ID error.
            LinearLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
            if (photosContainer == null) {
                break missingId;
            }

            id = R.id.photosTitle;
            TextView photosTitle = ViewBindings.findChildViewById(rootView, id);
            if (photosTitle == null) {
                break missingId;
            }

            return new LayoutPhotosContainerBinding((LinearLayout) rootView, attach,
                    contentContainer, counts, photosContainer, photosTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
