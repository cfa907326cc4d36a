/*
 * Binds the office card layout to an address TextView, the card itself and a ProgressBar. The
 * inflate overloads inflate the layout and forward the root to bind, and bind can also be applied
 * to an existing view. bind looks up the address view, takes the card by casting the root, and
 * then looks up the progress bar. It throws with the name of the first child id it cannot find.
 * Both CardView references end up pointing at the root view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding implements ViewBinding {


    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idAddressTv;

    @NonNull
    public final CardView idCardItemOffice;

    @NonNull
    public final ProgressBar idIdBasketPageFragmentProgressBar;

    private ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding(@NonNull CardView rootView,
                                                                            @NonNull TextView idAddressTv, @NonNull CardView idCardItemOffice, @NonNull ProgressBar idIdBasketPageFragmentProgressBar) {
        this.rootView = rootView;
        this.idAddressTv = idAddressTv;
        this.idCardItemOffice = idCardItemOffice;
        this.idIdBasketPageFragmentProgressBar = idIdBasketPageFragmentProgressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_office_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding bind(
            @NonNull View rootView) {
        int id;
        // Only the two child lookups can break out of the block; the cast between them does not
        // change id.
        missingId:
        {
            id = R.id.id_address_tv;
            TextView idAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (idAddressTv == null) {
                break missingId;
            }

            // The card reference is the root itself rather than a child, so it needs no lookup and
            // cannot be reported as missing; a root that is not a CardView throws
            // ClassCastException here, after the address view was found.
            CardView idCardItemOffice = (CardView) rootView;

            // This lookup runs only when the address view exists, so its id is reported only when
            // the address view is present and the progress bar is not.
            id = R.id.id__id__basket_page_fragment__progress_bar;
            ProgressBar idIdBasketPageFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (idIdBasketPageFragmentProgressBar == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as idCardItemOffice, so
            // both fields hold the same view.
            return new ViewCabinetPageFragmentUserSettingsProfileOfficeCardItemBinding((CardView) rootView, idAddressTv, idCardItemOffice,
                    idIdBasketPageFragmentProgressBar);
        }
        // Building the message needs the root's Resources to turn the failed id into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
