/*
 * Gives typed access to a subhead layout whose LinearLayout root holds a divider view and a
 * comment TextView, so callers use final fields instead of repeated id lookups. Both inflate
 * overloads inflate the layout without attaching it, attach it only on request, and then pass the
 * root to bind. bind looks up each required child by id and throws if one is absent; only then
 * does it call the private constructor. A finished instance therefore holds non-null references to
 * its root and to both children.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFramePageFragmentSubheadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View idVinFramePageFragmentVinFramePageDivider;

    @NonNull
    public final TextView idVinFrameSearchAutoComment;

    private ViewVinFramePageFragmentSubheadBinding(@NonNull LinearLayout rootView,
            @NonNull View idVinFramePageFragmentVinFramePageDivider,
            @NonNull TextView idVinFrameSearchAutoComment) {
        this.rootView = rootView;
        this.idVinFramePageFragmentVinFramePageDivider = idVinFramePageFragmentVinFramePageDivider;
        this.idVinFrameSearchAutoComment = idVinFrameSearchAutoComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFramePageFragmentSubheadBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFramePageFragmentSubheadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply layout params while the
        // attach waits for the addView below, so attachToParent true needs a non-null parent or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view__vin_frame_page_fragment__subhead, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFramePageFragmentSubheadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.id__vin_frame_page_fragment__vin_frame_page__divider;
            // The divider is looked up first, so if both children are missing the message names
            // the divider's id.
            View idVinFramePageFragmentVinFramePageDivider = ViewBindings.findChildViewById(rootView, id);
            if (idVinFramePageFragmentVinFramePageDivider == null) {
                break missingId;
            }

            id = R.id.id__vin_frame_search_auto__comment;
            TextView idVinFrameSearchAutoComment = ViewBindings.findChildViewById(rootView, id);
            if (idVinFrameSearchAutoComment == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException even after both children were found.
            return new ViewVinFramePageFragmentSubheadBinding((LinearLayout) rootView,
                    idVinFramePageFragmentVinFramePageDivider, idVinFrameSearchAutoComment);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/id__vin_frame_search_auto__comment when only the comment view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
