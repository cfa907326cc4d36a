/*
 * Binds one inflated card layout to typed, non-null references to its exit-button card and its
 * text view. Callers either inflate the layout through an inflate overload, and each overload ends
 * in bind, or they call bind on a view they already hold. bind finds each child by resource id and
 * builds an instance only when every lookup succeeds. Otherwise it throws an exception that names
 * the missing id. The root is cast to CardView, so the layout's top element must be one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton;

    @NonNull
    public final TextView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv;

    /**
     * The constructor is private, so instances come only from bind, which has already rejected any
     * null child before calling it.
     */
    private ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding(@NonNull CardView rootView,
                                                                                      @NonNull CardView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton, @NonNull TextView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv) {
        this.rootView = rootView;
        this.idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton = idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton;
        this.idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv = idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout parameters for
        // the root, so the root's own layout attributes are not applied until some caller adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout parameters
        // suited to that parent while the attach step is left to the check below; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the id that
        // failed; if the exit button is found but the text view is not, id holds the tv id when
        // the message is built.
        missingId:
        {
            id = R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__exit_button;
            CardView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton == null) {
                break missingId;
            }

            id = R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__tv;
            TextView idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv == null) {
                break missingId;
            }

            return new ViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemBinding((CardView) rootView, idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemExitButton,
                    idViewCabinetPageFragmentUserSettingsDisconnectAndChangePassCardItemTv);
        }
        // This is reached only through a break; the full resource name of the failed id goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
