/*
 * Binds a subhead layout with a FrameLayout root that holds an ImageButton and a title TextView.
 * inflate creates the tree, attaches it only on request, and calls bind. bind finds the button and
 * then the title, and throws a NullPointerException naming the first absent id. The binding is
 * built only after both are found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameSearchAutoSubheadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton idBtn;

    @NonNull
    public final TextView idTitle;

    private ViewVinFrameSearchAutoSubheadBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton idBtn, @NonNull TextView idTitle) {
        this.rootView = rootView;
        this.idBtn = idBtn;
        this.idTitle = idTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoSubheadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoSubheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params; attachToParent true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__subhead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoSubheadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // The button is checked first, so if both children are absent the message names
            // id_btn.
            id = R.id.id_btn;
            ImageButton idBtn = ViewBindings.findChildViewById(rootView, id);
            if (idBtn == null) {
                break missingId;
            }

            id = R.id.id_title;
            // The generic lookup is assigned to TextView, so a view with this id that is not a
            // TextView throws ClassCastException instead of breaking out.
            TextView idTitle = ViewBindings.findChildViewById(rootView, id);
            if (idTitle == null) {
                break missingId;
            }

            // This cast requires a FrameLayout root and is reached only once both children exist.
            return new ViewVinFrameSearchAutoSubheadBinding((FrameLayout) rootView, idBtn, idTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
