/*
 * Binds a search field layout whose LinearLayout root contains a title, a text input layout, an
 * edit field and an error TextView, all found by id. inflate creates the tree, optionally attaches
 * it, and passes the root to bind. bind runs the four lookups in a fixed order and leaves at the
 * first null, so a failure message names exactly one id. Only when all four exist does bind call
 * the private constructor, so an instance never holds a null child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameSearchAutoSearchFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The error TextView is a separate child, not the error slot of the TextInputLayout, and has
     * its own reference.
     */
    @NonNull
    public final TextView idVinFramePageFragmentVinFramePageError;

    /**
     * The edit field and the input layout are found independently by id; bind does not check that
     * the edit field sits inside the input layout.
     */
    @NonNull
    public final AppCompatEditText idVinFramePageFragmentVinFramePageVinFrameEditField;

    @NonNull
    public final TextInputLayout idVinFramePageFragmentVinFramePageVinFrameInputLayout;

    @NonNull
    public final TextView idVinFramePageFragmentVinFramePageVinFrameTitle;

    private ViewVinFrameSearchAutoSearchFieldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idVinFramePageFragmentVinFramePageError,
            @NonNull AppCompatEditText idVinFramePageFragmentVinFramePageVinFrameEditField,
            @NonNull TextInputLayout idVinFramePageFragmentVinFramePageVinFrameInputLayout,
            @NonNull TextView idVinFramePageFragmentVinFramePageVinFrameTitle) {
        this.rootView = rootView;
        this.idVinFramePageFragmentVinFramePageError = idVinFramePageFragmentVinFramePageError;
        this.idVinFramePageFragmentVinFramePageVinFrameEditField = idVinFramePageFragmentVinFramePageVinFrameEditField;
        this.idVinFramePageFragmentVinFramePageVinFrameInputLayout = idVinFramePageFragmentVinFramePageVinFrameInputLayout;
        this.idVinFramePageFragmentVinFramePageVinFrameTitle = idVinFramePageFragmentVinFramePageVinFrameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoSearchFieldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // The lookup order is error, edit field, input layout, title. For example, if both the
            // edit field and the title are absent, the message names the edit field's id.
            id = R.id.id__vin_frame_page_fragment__vin_frame_page__error;
            TextView idVinFramePageFragmentVinFramePageError = ViewBindings.findChildViewById(rootView, id);
            if (idVinFramePageFragmentVinFramePageError == null) {
                break missingId;
            }

            id = R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_edit_field;
            // The generic lookup is assigned to AppCompatEditText, so a view with this id of a
            // different class throws ClassCastException here instead of breaking out.
            AppCompatEditText idVinFramePageFragmentVinFramePageVinFrameEditField = ViewBindings.findChildViewById(rootView, id);
            if (idVinFramePageFragmentVinFramePageVinFrameEditField == null) {
                break missingId;
            }

            id = R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_input_layout;
            // The same applies here: the view with this id must be a TextInputLayout, or the
            // assignment fails with ClassCastException.
            TextInputLayout idVinFramePageFragmentVinFramePageVinFrameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (idVinFramePageFragmentVinFramePageVinFrameInputLayout == null) {
                break missingId;
            }

            // The title is checked last, so its absence is reported only when the other three
            // children are present.
            id = R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_title;
            TextView idVinFramePageFragmentVinFramePageVinFrameTitle = ViewBindings.findChildViewById(rootView, id);
            if (idVinFramePageFragmentVinFramePageVinFrameTitle == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and runs only after all four children are
            // found.
            return new ViewVinFrameSearchAutoSearchFieldBinding((LinearLayout) rootView,
                    idVinFramePageFragmentVinFramePageError, idVinFramePageFragmentVinFramePageVinFrameEditField,
                    idVinFramePageFragmentVinFramePageVinFrameInputLayout,
                    idVinFramePageFragmentVinFramePageVinFrameTitle);
        }
        // id is never left unset here, since every break comes after an assignment, and it still
        // holds the failing child's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
