/*
 * Gives typed access to a linear layout row made of three text views, referred to as button, key
 * and value. inflate inflates the layout resource and passes it to bind, and bind also works on a
 * view inflated elsewhere. bind resolves the three views by id in a fixed order, stops at the
 * first one missing and throws NullPointerException with that id's resource name. The root is cast
 * to LinearLayout only after all three are found, and the binding keeps the root for getRoot.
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

public final class ViewGarageCarInfoPageFragmentCarYearInputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is typed as a TextView, not a Button. A view with this id must be a TextView or a
     * subclass, or bind throws ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final TextView idViewGarageCarInfoPageFragmentCarYearInputFieldButton;

    /**
     * Resolved in bind after the button view and before the value view.
     */
    @NonNull
    public final TextView idViewGarageCarInfoPageFragmentCarYearInputFieldKey;

    @NonNull
    public final TextView idViewGarageCarInfoPageFragmentCarYearInputFieldValue;

    private ViewGarageCarInfoPageFragmentCarYearInputFieldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldButton,
            @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldKey,
            @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldValue) {
        this.rootView = rootView;
        this.idViewGarageCarInfoPageFragmentCarYearInputFieldButton = idViewGarageCarInfoPageFragmentCarYearInputFieldButton;
        this.idViewGarageCarInfoPageFragmentCarYearInputFieldKey = idViewGarageCarInfoPageFragmentCarYearInputFieldKey;
        this.idViewGarageCarInfoPageFragmentCarYearInputFieldValue = idViewGarageCarInfoPageFragmentCarYearInputFieldValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarYearInputFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarYearInputFieldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root. parent, if given, only shapes the
        // layout params.
        View root = inflater.inflate(R.layout.view_garage_car_info_page_fragment_car_year_input_field, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarYearInputFieldBinding bind(@NonNull View rootView) {
        // Lookups run in the order button, key, value. For example, if key and value are both
        // missing, the message names only the key id, because the check throws at the first gap.
        @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldButton = ViewBindings.findChildViewById(rootView, R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button);
        if (idViewGarageCarInfoPageFragmentCarYearInputFieldButton == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The lookup is not limited to direct children. findChildViewById searches the whole
        // subtree under rootView.
        @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldKey = ViewBindings.findChildViewById(rootView, R.id.id__view_garage_car_info_page_fragment_car_year_input_field__key);
        if (idViewGarageCarInfoPageFragmentCarYearInputFieldKey == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view_garage_car_info_page_fragment_car_year_input_field__key);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView idViewGarageCarInfoPageFragmentCarYearInputFieldValue = ViewBindings.findChildViewById(rootView, R.id.id__view_garage_car_info_page_fragment_car_year_input_field__value);
        if (idViewGarageCarInfoPageFragmentCarYearInputFieldValue == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view_garage_car_info_page_fragment_car_year_input_field__value);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast comes after all three lookups, so a non-LinearLayout root that has every child
        // fails here with ClassCastException.
        return new ViewGarageCarInfoPageFragmentCarYearInputFieldBinding((LinearLayout) rootView,
                idViewGarageCarInfoPageFragmentCarYearInputFieldButton, idViewGarageCarInfoPageFragmentCarYearInputFieldKey,
                idViewGarageCarInfoPageFragmentCarYearInputFieldValue);
    }
}
