/*
 * Binds the analog_is_in_correct_dialog_fragment layout, whose root is a CardView, to typed fields
 * for its apply, brand, cancel and info texts and a description input. The inflate overloads pass
 * the new root to bind. bind casts the root first, then resolves the five children by ID in order,
 * and throws for the first one missing.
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

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;

public final class AnalogIsInCorrectDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as the root. bind gets it by casting rootView, so getRoot and card return
     * the same CardView.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final TextView idApply;

    @NonNull
    public final TextView idBrand;

    @NonNull
    public final TextView idCancel;

    @NonNull
    public final TextInputEditText idDescription;

    @NonNull
    public final TextView idInfo;

    private AnalogIsInCorrectDialogFragmentBinding(
            @NonNull CardView rootView,
            @NonNull CardView card,
            @NonNull TextView idApply,
            @NonNull TextView idBrand,
            @NonNull TextView idCancel,
            @NonNull TextInputEditText idDescription,
            @NonNull TextView idInfo
    ) {
        this.rootView = rootView;
        this.card = card;
        this.idApply = idApply;
        this.idBrand = idBrand;
        this.idCancel = idCancel;
        this.idDescription = idDescription;
        this.idInfo = idInfo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AnalogIsInCorrectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnalogIsInCorrectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next step so that the inflater returns the CardView root
        // that bind casts.
        View root = inflater.inflate(R.layout.analog_is_in_correct_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnalogIsInCorrectDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup. A root that is not a CardView fails with
            // ClassCastException even when every child exists.
            CardView card = (CardView) rootView;
            id = R.id.id_apply;
            TextView idApply = ViewBindings.findChildViewById(rootView, id);
            if (idApply != null) {
                id = R.id.id_brand;
                TextView idBrand = ViewBindings.findChildViewById(rootView, id);
                if (idBrand != null) {
                    id = R.id.id_cancel;
                    TextView idCancel = ViewBindings.findChildViewById(rootView, id);
                    if (idCancel != null) {
                        id = R.id.id_description;
                        TextInputEditText idDescription = ViewBindings.findChildViewById(rootView, id);
                        if (idDescription != null) {
                            id = R.id.id_info;
                            TextView idInfo = ViewBindings.findChildViewById(rootView, id);
                            if (idInfo != null) {
                                // Reached only once all five lookups have returned non-null views.
                                return new AnalogIsInCorrectDialogFragmentBinding((CardView) rootView,
                                        card, idApply, idBrand, idCancel, idDescription, idInfo
                                );
                            }
                        }
                    }
                }
            }
        }
        // For example, if id_apply and id_brand resolve but id_cancel does not, id is
        // R.id.id_cancel and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
