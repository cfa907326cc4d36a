/*
 * Binds the delivery-point hint row layout, whose root LinearLayout also serves as the public
 * layout field, and looks up the hint and title text views beneath it. bind checks the two
 * children in order and throws with the id of the first one missing.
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

public final class ItemRvDeliveryPointInfoHintWithTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    private ItemRvDeliveryPointInfoHintWithTextBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvDeliveryPointInfoHintWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvDeliveryPointInfoHintWithTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root rather than the parent, which
        // is what bind needs; attachment is done by addView.
        View root = inflater.inflate(R.layout.item_rv_delivery_point_info_hint_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvDeliveryPointInfoHintWithTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is reused as layout. The cast fails with ClassCastException before any
            // child is looked up if the view is not a LinearLayout.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemRvDeliveryPointInfoHintWithTextBinding((LinearLayout) rootView, layout,
                    tvHint, tvTitle);
        }
        // id still holds tv_hint or tv_title, whichever lookup broke out first, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
