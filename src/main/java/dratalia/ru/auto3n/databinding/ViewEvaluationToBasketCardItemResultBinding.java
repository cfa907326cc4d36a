/*
 * Gives typed access to a card layout's root card, icon and text, so callers skip repeated view
 * lookups. An instance comes from inflate, which inflates the layout resource and passes the
 * result to bind, or from bind on a view that is already inflated. bind finds the icon and text
 * among the root's descendants and throws before construction if either is absent, so a built
 * binding holds no null view. The root card is stored twice: as the private root that getRoot
 * returns, and as the public in-progress card field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewEvaluationToBasketCardItemResultBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both, so changes
     * made through this field act on the root card itself.
     */
    @NonNull
    public final CardView idViewEvaluationToBasketCardItemInProgress;

    @NonNull
    public final ImageView idViewEvaluationToBasketCardItemInProgressIcon;

    @NonNull
    public final TextView idViewEvaluationToBasketCardItemInProgressText;

    private ViewEvaluationToBasketCardItemResultBinding(@NonNull CardView rootView,
                                                              @NonNull CardView idViewEvaluationToBasketCardItemInProgress, @NonNull ImageView idViewEvaluationToBasketCardItemInProgressIcon,
                                                              @NonNull TextView idViewEvaluationToBasketCardItemInProgressText) {
        this.rootView = rootView;
        this.idViewEvaluationToBasketCardItemInProgress = idViewEvaluationToBasketCardItemInProgress;
        this.idViewEvaluationToBasketCardItemInProgressIcon = idViewEvaluationToBasketCardItemInProgressIcon;
        this.idViewEvaluationToBasketCardItemInProgressText = idViewEvaluationToBasketCardItemInProgressText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEvaluationToBasketCardItemResultBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEvaluationToBasketCardItemResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root, not the parent.
        // A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.view__evaluation__to_basket__card_item__result, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEvaluationToBasketCardItemResultBinding bind(@NonNull View rootView) {
        // Throws ClassCastException before any child lookup if the given view is not a CardView.
        CardView root = (CardView) rootView;

        // findChildViewById searches rootView's descendants by id. A null result means the layout
        // has no such view, and the message names the id through getResourceName.
        @NonNull ImageView idViewEvaluationToBasketCardItemInProgressIcon = ViewBindings.findChildViewById(rootView, R.id.id__view__evaluation__to_basket__card_item__in_progress__icon);
        if (idViewEvaluationToBasketCardItemInProgressIcon == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view__evaluation__to_basket__card_item__in_progress__icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @NonNull TextView idViewEvaluationToBasketCardItemInProgressText = ViewBindings.findChildViewById(rootView, R.id.id__view__evaluation__to_basket__card_item__in_progress__text);
        if (idViewEvaluationToBasketCardItemInProgressText == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id__view__evaluation__to_basket__card_item__in_progress__text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // root and the cast rootView are one object, so the root and the in-progress card field
        // point to the same view.
        return new ViewEvaluationToBasketCardItemResultBinding((CardView) rootView, root, idViewEvaluationToBasketCardItemInProgressIcon,
                idViewEvaluationToBasketCardItemInProgressText);
    }
}
