/*
 * Binds the editable-value card layout to typed references to its button, its AppCompatEditText
 * and its TextInputLayout. The inflate overloads inflate the card layout and hand the root to
 * bind, and bind can also be called directly on a view that already exists. bind checks the three
 * children in a fixed order: button, edit text, input layout. It stops at the first one it cannot
 * find and throws with that one's resource name, so the later ones are never searched. The root is
 * cast to CardView.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton;

    @NonNull
    public final AppCompatEditText idViewCabinetPageFragmentUserSettingsEditableValueCardItemET;

    @NonNull
    public final TextInputLayout idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL;

    /**
     * The constructor is private, so every public field is set only from bind, after all three
     * lookups have returned non-null views.
     */
    private ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding(@NonNull CardView rootView,
                                                                            @NonNull Button idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton, @NonNull AppCompatEditText idViewCabinetPageFragmentUserSettingsEditableValueCardItemET, @NonNull TextInputLayout idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL) {
        this.rootView = rootView;
        this.idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton = idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton;
        this.idViewCabinetPageFragmentUserSettingsEditableValueCardItemET = idViewCabinetPageFragmentUserSettingsEditableValueCardItemET;
        this.idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL = idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This overload gives no parent, so the root is neither attached nor given layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; if attachToParent is true, the root is added
        // below by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__editable_value_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for every failed lookup, and id always holds the
        // id of the last lookup that was tried.
        missingId:
        {
            id = R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__button;
            Button idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton == null) {
                break missingId;
            }

            id = R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t;
            // findChildViewById is generic, so the cast to AppCompatEditText happens at this
            // assignment; a view with this id but of another class throws ClassCastException here
            // rather than returning null.
            AppCompatEditText idViewCabinetPageFragmentUserSettingsEditableValueCardItemET = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsEditableValueCardItemET == null) {
                break missingId;
            }

            id = R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__i_l;
            TextInputLayout idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL == null) {
                break missingId;
            }

            // Every lookup succeeded, so all three references passed on are non-null, and rootView
            // must be a CardView or the cast throws.
            return new ViewCabinetPageFragmentUserSettingsEditableValueCardItemBinding((CardView) rootView, idViewCabinetPageFragmentUserSettingsEditableValueCardItemButton,
                    idViewCabinetPageFragmentUserSettingsEditableValueCardItemET, idViewCabinetPageFragmentUserSettingsEditableValueCardItemIL);
        }
        // If the button exists but the edit text does not, id still holds the edit text's id from
        // the second step, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
