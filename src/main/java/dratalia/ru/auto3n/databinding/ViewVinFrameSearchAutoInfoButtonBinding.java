/*
 * Binds a layout whose CardView root wraps a single Button. inflate creates the tree, attaches it
 * only if asked, and calls bind. bind finds the button by id, throws a NullPointerException naming
 * the id if the button is absent, and otherwise builds the binding around the root and the button.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameSearchAutoInfoButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button idVinFramePageFragmentVinFramePageInfoButton;

    private ViewVinFrameSearchAutoInfoButtonBinding(@NonNull CardView rootView,
            @NonNull Button idVinFramePageFragmentVinFramePageInfoButton) {
        this.rootView = rootView;
        this.idVinFramePageFragmentVinFramePageInfoButton = idVinFramePageFragmentVinFramePageInfoButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and leaves attaching to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView below performs the attach and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__info_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoInfoButtonBinding bind(@NonNull View rootView) {
        int id = R.id.id__vin_frame_page_fragment__vin_frame_page__info_button;
        // Because the generic lookup result is assigned to Button, a view with this id of an
        // unrelated class throws ClassCastException here rather than returning null.
        Button idVinFramePageFragmentVinFramePageInfoButton = ViewBindings.findChildViewById(rootView, id);
        if (idVinFramePageFragmentVinFramePageInfoButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to CardView only after the button is found, so a missing button is
        // reported before a wrong root type would be.
        return new ViewVinFrameSearchAutoInfoButtonBinding((CardView) rootView,
                idVinFramePageFragmentVinFramePageInfoButton);
    }
}
