/*
 * Gives typed access to a frame layout that holds a text input layout and its edit text. inflate
 * inflates the layout resource and hands the view to bind, or a caller can run bind on a view it
 * already has. bind resolves both children by id and throws NullPointerException naming the first
 * id it cannot find. Only after both lookups does bind cast the root to FrameLayout and build the
 * binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewGarageCarInfoPageFragmentCarNameInputFieldBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * findChildViewById is generic. If a view carries this id but is not an AppCompatEditText, the
     * assignment in bind fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final AppCompatEditText idViewGarageCarInfoPageFragmentCarNameInputFieldEditText;

    @NonNull
    public final TextInputLayout idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout;

    private ViewGarageCarInfoPageFragmentCarNameInputFieldBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatEditText idViewGarageCarInfoPageFragmentCarNameInputFieldEditText,
            @NonNull TextInputLayout idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout) {
        this.rootView = rootView;
        this.idViewGarageCarInfoPageFragmentCarNameInputFieldEditText = idViewGarageCarInfoPageFragmentCarNameInputFieldEditText;
        this.idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout = idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarNameInputFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarNameInputFieldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. A non-null parent is used
        // only for layout params here.
        View root = inflater.inflate(R.layout.view_garage_car_info_page_fragment_car_name_input_field, parent, false);
        // Needs a non-null parent when attachToParent is true. The view is added only after
        // inflation, and bind then runs on that same root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageCarInfoPageFragmentCarNameInputFieldBinding bind(@NonNull View rootView) {
        // The edit text is checked first. If both ids are missing, only the edit text's id appears
        // in the exception.
        @NonNull AppCompatEditText idViewGarageCarInfoPageFragmentCarNameInputFieldEditText = ViewBindings.findChildViewById(rootView, R.id.id__view_garage_car_info_page_fragment_car_name_input_field__edit_text);
        if (idViewGarageCarInfoPageFragmentCarNameInputFieldEditText == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view_garage_car_info_page_fragment_car_name_input_field__edit_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The text input layout is looked up separately from the edit text, so finding one says
        // nothing about whether the other exists.
        @NonNull TextInputLayout idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.id__view_garage_car_info_page_fragment_car_name_input_field__text_input_layout);
        if (idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view_garage_car_info_page_fragment_car_name_input_field__text_input_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The FrameLayout cast comes after both lookups. A wrongly typed root that still has both
        // children fails here with ClassCastException.
        return new ViewGarageCarInfoPageFragmentCarNameInputFieldBinding((FrameLayout) rootView,
                idViewGarageCarInfoPageFragmentCarNameInputFieldEditText, idViewGarageCarInfoPageFragmentCarNameInputFieldTextInputLayout);
    }
}
