/*
 * Binds a card layout with no child references, so the binding holds only the root CardView. The
 * inflate overloads inflate the layout and pass the root to bind, which only checks for null and
 * casts.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentUserSettingsProfileECardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    private ViewCabinetPageFragmentUserSettingsProfileECardItemBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileECardItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileECardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_e_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserSettingsProfileECardItemBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only guard, and it throws
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CardView throws ClassCastException here.
        return new ViewCabinetPageFragmentUserSettingsProfileECardItemBinding((CardView) rootView);
    }
}
