/*
 * Binds the view__other_page_fragment__locality_show_all_button_item layout, whose whole tree is
 * one Button. bind performs no child lookups. It casts the root, stores it twice and returns the
 * holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewOtherPageFragmentLocalityShowAllButtonItemBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    /**
     * Same object as rootView, because the root view is the button.
     */
    @NonNull
    public final Button idShowAllBtn;

    private ViewOtherPageFragmentLocalityShowAllButtonItemBinding(@NonNull Button rootView,
            @NonNull Button idShowAllBtn) {
        this.rootView = rootView;
        this.idShowAllBtn = idShowAllBtn;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityShowAllButtonItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityShowAllButtonItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__other_page_fragment__locality_show_all_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherPageFragmentLocalityShowAllButtonItemBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this explicit check makes a null argument fail
        // at once instead of yielding a holder with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout root is not a Button.
        Button idShowAllBtn = (Button) rootView;

        return new ViewOtherPageFragmentLocalityShowAllButtonItemBinding((Button) rootView,
                idShowAllBtn);
    }
}
