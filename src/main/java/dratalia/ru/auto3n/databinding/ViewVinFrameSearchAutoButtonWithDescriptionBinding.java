/*
 * Binds a card button that shows a main line and a description line. The CardView root is the
 * button itself, and its two TextView children are found by id. inflate creates the view tree,
 * attaches it only if asked, and then calls bind, which requires both text children before it
 * builds the binding. If a child is absent, bind throws a NullPointerException that names the
 * first absent id.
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

public final class ViewVinFrameSearchAutoButtonWithDescriptionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * idDescriptionText and idMainText are the two text children, which bind finds by id and
     * checks for null.
     */
    @NonNull
    public final TextView idDescriptionText;

    @NonNull
    public final TextView idMainText;

    @NonNull
    public final CardView idVinFrameSearchAutoButtonWithDescription;

    private ViewVinFrameSearchAutoButtonWithDescriptionBinding(@NonNull CardView rootView,
            @NonNull TextView idDescriptionText, @NonNull TextView idMainText,
            @NonNull CardView idVinFrameSearchAutoButtonWithDescription) {
        this.rootView = rootView;
        this.idDescriptionText = idDescriptionText;
        this.idMainText = idMainText;
        this.idVinFrameSearchAutoButtonWithDescription = idVinFrameSearchAutoButtonWithDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoButtonWithDescriptionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoButtonWithDescriptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the root; attachToParent true relies on a non-null parent for
        // addView below.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__button_with_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoButtonWithDescriptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // The description is checked before the main text, so if both are absent the error
            // names id__description_text.
            id = R.id.id__description_text;
            TextView idDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (idDescriptionText == null) {
                break missingId;
            }

            id = R.id.id__main_text;
            TextView idMainText = ViewBindings.findChildViewById(rootView, id);
            if (idMainText == null) {
                break missingId;
            }

            // The button field is the root cast to CardView, not a lookup, so it has no null
            // check. Because the cast runs only after both lookups succeed, a root of the wrong
            // type surfaces as ClassCastException only when both texts exist.
            CardView idVinFrameSearchAutoButtonWithDescription = (CardView) rootView;

            return new ViewVinFrameSearchAutoButtonWithDescriptionBinding((CardView) rootView,
                    idDescriptionText, idMainText, idVinFrameSearchAutoButtonWithDescription);
        }
        // This point is reached only by a break, and id then still holds the child that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
