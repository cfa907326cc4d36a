/*
 * Binds the profile card layout to three non-null TextView references, found by their ids as name,
 * s-name and th-name. The inflate overloads create the card from its layout resource and pass the
 * root to bind, and bind can also be used on an already inflated view. bind looks the three text
 * views up one after another inside a labeled block. It returns a new binding only when all three
 * are present; otherwise it throws an exception that names the first id it could not find. The
 * root must be a CardView.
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

public final class ViewCabinetPageFragmentUserSettingsProfileCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName;

    @NonNull
    public final TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName;

    @NonNull
    public final TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName;

    /**
     * The constructor is private, so bind is the only place instances are built, and it checks
     * each argument for null beforehand.
     */
    private ViewCabinetPageFragmentUserSettingsProfileCardItemBinding(@NonNull CardView rootView,
                                                                      @NonNull TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName, @NonNull TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName, @NonNull TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName) {
        this.rootView = rootView;
        this.idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName = idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName;
        this.idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName = idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName;
        this.idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName = idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means no layout parameters are derived from a container, and
        // the card is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters from it; the
        // attach step is done separately below, and it needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileCardItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step skips the constructor and falls through to the throw, with id set
        // to the lookup that failed.
        missingId:
        {
            id = R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item__profile_user_name;
            TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName == null) {
                break missingId;
            }

            // This lookup runs only after the name view was found; if the name view had been
            // missing, the block would already have been left with the name id.
            id = R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item__profile_user_s_name;
            TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName == null) {
                break missingId;
            }

            // This last lookup is the only one whose failure reports this id; reaching it means
            // the first two text views exist.
            id = R.id.id__view__cabinet_page_fragment__user_settings__profile_card_item_profile_user_th_name;
            TextView idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName = ViewBindings.findChildViewById(rootView, id);
            if (idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName == null) {
                break missingId;
            }

            // The cast assumes the root is a CardView; any other root type throws
            // ClassCastException even after all children were found.
            return new ViewCabinetPageFragmentUserSettingsProfileCardItemBinding((CardView) rootView, idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserName,
                    idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserSName, idViewCabinetPageFragmentUserSettingsProfileCardItemProfileUserThName);
        }
        // The resource name turns the numeric id into a readable name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
