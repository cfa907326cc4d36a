/*
 * Binds the phone card layout to its root card and to two text views, one for the phone and one
 * for its status. The inflate overloads inflate the card and forward the root to bind, and bind
 * can also wrap a view the caller already has. bind casts the root to fill idCardItem and then
 * searches for the status view and the phone view in that order. If a view is missing, bind throws
 * an exception that names its id. Otherwise it returns a binding in which idCardItem and the root
 * are the same object.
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

public final class ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView idCardItem;

    @NonNull
    public final TextView idPhoneStatusTv;

    @NonNull
    public final TextView idPhoneTv;

    private ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding(@NonNull CardView rootView,
                                                                           @NonNull CardView idCardItem, @NonNull TextView idPhoneStatusTv, @NonNull TextView idPhoneTv) {
        this.rootView = rootView;
        this.idCardItem = idCardItem;
        this.idPhoneStatusTv = idPhoneStatusTv;
        this.idPhoneTv = idPhoneTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_phone_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding bind(
            @NonNull View rootView) {
        // The card field is the root itself; the cast runs before any lookup, so a root that is
        // not a CardView fails before either child is searched.
        CardView idCardItem = (CardView) rootView;

        int id;
        // The break target gives a single error path, and id names the lookup that failed; if the
        // status view is missing, the phone view is never searched.
        missingId:
        {
            id = R.id.id_phone_status_tv;
            TextView idPhoneStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (idPhoneStatusTv == null) {
                break missingId;
            }

            id = R.id.id_phone_tv;
            TextView idPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (idPhoneTv == null) {
                break missingId;
            }

            // Both CardView arguments are the same instance: the cast root and idCardItem.
            return new ViewCabinetPageFragmentUserSettingsProfilePhoneCardItemBinding((CardView) rootView, idCardItem, idPhoneStatusTv, idPhoneTv
            );
        }
        // getResourceName receives the id from the failed step, so the message names the exact
        // child that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
