/*
 * Binds the email card layout to its root card and to two text views, one for the email and one
 * for its status. The inflate overloads inflate the card and pass the root to bind, and bind can
 * also wrap an existing view. bind casts the root once to fill idCardItem, then looks up the
 * status and email text views in that order inside a labeled block. A missing view makes bind
 * throw an exception that names its id. idCardItem and the private root always refer to the same
 * object.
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

public final class ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView idCardItem;

    @NonNull
    public final TextView idEmailStatusTv;

    @NonNull
    public final TextView idEmailTv;

    private ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding(@NonNull CardView rootView,
                                                                           @NonNull CardView idCardItem, @NonNull TextView idEmailStatusTv, @NonNull TextView idEmailTv) {
        this.rootView = rootView;
        this.idCardItem = idCardItem;
        this.idEmailStatusTv = idEmailStatusTv;
        this.idEmailTv = idEmailTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_email_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding bind(
            @NonNull View rootView) {
        // idCardItem is the root itself, taken by casting rather than by a child lookup; the cast
        // runs before any search, so a non-CardView root fails here first.
        CardView idCardItem = (CardView) rootView;

        int id;
        // The status view is searched before the email view, so when both are missing, the status
        // id is the one reported.
        missingId:
        {
            id = R.id.id_email_status_tv;
            TextView idEmailStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (idEmailStatusTv == null) {
                break missingId;
            }

            id = R.id.id_email_tv;
            TextView idEmailTv = ViewBindings.findChildViewById(rootView, id);
            if (idEmailTv == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so the root and idCardItem are the same
            // CardView instance.
            return new ViewCabinetPageFragmentUserSettingsProfileEmailCardItemBinding((CardView) rootView, idCardItem, idEmailStatusTv, idEmailTv
            );
        }
        // id still holds whichever of the two lookups broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
