/*
 * Gives typed access to a linear layout header with nine views: several texts, an error frame with
 * its description, a selection button, and a nested linear layout. inflate inflates the layout
 * resource and passes it to bind, and bind can also run on a view inflated elsewhere. bind
 * resolves each view by id in the order the fields are declared and throws NullPointerException
 * with the resource name of the first id it cannot find. Only after all nine are found does it
 * cast the root to LinearLayout and build the binding that getRoot exposes.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewHeaderServiceOfficeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView deliveryDatePrice;

    /**
     * A FrameLayout. A view with this id of any other type makes bind throw ClassCastException
     * when the result is assigned.
     */
    @NonNull
    public final FrameLayout error;

    /**
     * Looked up separately from the error frame. bind does not check that it sits inside that
     * frame, only that it is somewhere under the root.
     */
    @NonNull
    public final TextView errorDescription;

    @NonNull
    public final Button idOfficeSelectionButton;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView office;

    /**
     * A LinearLayout nested under the root and distinct from it. Changes to this field do not
     * reach rootView.
     */
    @NonNull
    public final LinearLayout ownOfficeTitle;

    @NonNull
    public final TextView title;

    private ViewHeaderServiceOfficeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView address, @NonNull TextView deliveryDatePrice,
            @NonNull FrameLayout error, @NonNull TextView errorDescription,
            @NonNull Button idOfficeSelectionButton, @NonNull TextView name,
            @NonNull TextView office, @NonNull LinearLayout ownOfficeTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.address = address;
        this.deliveryDatePrice = deliveryDatePrice;
        this.error = error;
        this.errorDescription = errorDescription;
        this.idOfficeSelectionButton = idOfficeSelectionButton;
        this.name = name;
        this.office = office;
        this.ownOfficeTitle = ownOfficeTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderServiceOfficeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the header gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderServiceOfficeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the header root itself. A non-null parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.view__header_service_office, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderServiceOfficeBinding bind(@NonNull View rootView) {
        // The first of nine checks. For example, if both errorDescription and title are missing,
        // the message names only errorDescription, because it is checked earlier and throws at
        // once.
        @NonNull TextView address = ViewBindings.findChildViewById(rootView, R.id.address);
        if (address == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.address);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView deliveryDatePrice = ViewBindings.findChildViewById(rootView, R.id.deliveryDatePrice);
        if (deliveryDatePrice == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.deliveryDatePrice);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The error frame is required, the same as the text views. A layout without it cannot be
        // bound.
        @NonNull FrameLayout error = ViewBindings.findChildViewById(rootView, R.id.error);
        if (error == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.error);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView errorDescription = ViewBindings.findChildViewById(rootView, R.id.errorDescription);
        if (errorDescription == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.errorDescription);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The id resource for this button is named differently from the field, so searching the
        // layout for the field name will not find it.
        @NonNull Button idOfficeSelectionButton = ViewBindings.findChildViewById(rootView, R.id.id__office_selection_button);
        if (idOfficeSelectionButton == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__office_selection_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        if (name == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView office = ViewBindings.findChildViewById(rootView, R.id.office);
        if (office == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.office);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull LinearLayout ownOfficeTitle = ViewBindings.findChildViewById(rootView, R.id.ownOfficeTitle);
        if (ownOfficeTitle == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.ownOfficeTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // title is the last lookup. A missing title is reported only if every earlier view is
        // present.
        @NonNull TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The LinearLayout cast happens after all nine lookups, so a wrongly typed root fails here
        // with ClassCastException even when every child exists.
        return new ViewHeaderServiceOfficeBinding((LinearLayout) rootView, address, deliveryDatePrice,
                error, errorDescription, idOfficeSelectionButton, name, office, ownOfficeTitle,
                title);
    }
}
