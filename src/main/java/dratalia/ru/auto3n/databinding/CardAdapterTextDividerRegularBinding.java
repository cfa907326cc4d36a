/*
 * Holds direct references to the views of the card_adapter_text_divider_regular layout, a
 * ConstraintLayout root with title and subTitle text views. Both inflate overloads end in bind,
 * which can also be given a view that is already inflated. bind resolves each child by id once, so
 * callers read the fields instead of repeating lookups.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterTextDividerRegularBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private CardAdapterTextDividerRegularBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardAdapterTextDividerRegularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false, so the parent only supplies layout params, then adds the
     * root itself when asked. Passing attachToParent true with a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static CardAdapterTextDividerRegularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_adapter_text_divider_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardAdapterTextDividerRegularBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that was not found,
        // and getResourceName turns it into a readable name for the message. Only the first absent
        // view is reported.
        int id;
        missingId: {
            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CardAdapterTextDividerRegularBinding((ConstraintLayout) rootView, subTitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
