/*
 * Wraps an inflated LinearLayout in an object that holds a single required text view. The inflate
 * overloads inflate the layout detached and pass it to bind, which throws if the text view cannot
 * be found by its ID.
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

public final class ViewOrderConfirmationBonusesUnavailableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView idOrderConfirmationPageFragmentBonusesUnavailableDescription;

    private ViewOrderConfirmationBonusesUnavailableBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idOrderConfirmationPageFragmentBonusesUnavailableDescription) {
        this.rootView = rootView;
        this.idOrderConfirmationPageFragmentBonusesUnavailableDescription = idOrderConfirmationPageFragmentBonusesUnavailableDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderConfirmationBonusesUnavailableBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching and then added by hand when attachToParent is true,
     * which requires a non-null parent.
     */
    @NonNull
    public static ViewOrderConfirmationBonusesUnavailableBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__order_confirmation__bonuses_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderConfirmationBonusesUnavailableBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup, so the break leaves it naming the missing text view
        // for the message below.
        missingId: {
            id = R.id.id_order_confirmation_page_fragment__bonuses_unavailable_description;
            TextView idOrderConfirmationPageFragmentBonusesUnavailableDescription = ViewBindings.findChildViewById(rootView, id);
            if (idOrderConfirmationPageFragmentBonusesUnavailableDescription == null) {
                break missingId;
            }

            // This is reached only when the text view was found, and the cast throws a
            // ClassCastException if the root is not a LinearLayout.
            return new ViewOrderConfirmationBonusesUnavailableBinding((LinearLayout) rootView,
                    idOrderConfirmationPageFragmentBonusesUnavailableDescription);
        }
        // getResourceName converts the ID to a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
