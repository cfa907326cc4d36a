/*
 * Wraps an inflated RelativeLayout in an object that holds two text views, a text input layout, a
 * text input edit text and a switch. Both inflate overloads inflate the layout detached and hand
 * the root to bind. bind finds each of the five views by resource ID and throws, naming the
 * missing one, if any lookup returns null. A constructed binding therefore has every field set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewOrderConfirmationBonusesInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView idOrderConfirmationBonusesInfoComment;

    @NonNull
    public final TextView idOrderConfirmationBonusesInfoSwitchDescription;

    /**
     * The edit text and its TextInputLayout are found by separate ID lookups and stored
     * independently; the binding does not reach one through the other.
     */
    @NonNull
    public final TextInputEditText idOrderConfirmationBonusesInfoTextInputEditText;

    @NonNull
    public final TextInputLayout idOrderConfirmationBonusesInfoTextInputLayout;

    @NonNull
    public final Switch idSwitch;

    private ViewOrderConfirmationBonusesInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView idOrderConfirmationBonusesInfoComment,
            @NonNull TextView idOrderConfirmationBonusesInfoSwitchDescription,
            @NonNull TextInputEditText idOrderConfirmationBonusesInfoTextInputEditText,
            @NonNull TextInputLayout idOrderConfirmationBonusesInfoTextInputLayout,
            @NonNull Switch idSwitch) {
        this.rootView = rootView;
        this.idOrderConfirmationBonusesInfoComment = idOrderConfirmationBonusesInfoComment;
        this.idOrderConfirmationBonusesInfoSwitchDescription = idOrderConfirmationBonusesInfoSwitchDescription;
        this.idOrderConfirmationBonusesInfoTextInputEditText = idOrderConfirmationBonusesInfoTextInputEditText;
        this.idOrderConfirmationBonusesInfoTextInputLayout = idOrderConfirmationBonusesInfoTextInputLayout;
        this.idSwitch = idSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderConfirmationBonusesInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, and attaching is left to addView
     * below. Passing true with a null parent throws a NullPointerException at that call.
     */
    @NonNull
    public static ViewOrderConfirmationBonusesInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__order_confirmation__bonuses_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is comment, switch description, edit text, input layout, switch. Only the
     * first missing view in that order is reported, even if several are absent.
     */
    @NonNull
    public static ViewOrderConfirmationBonusesInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out leaves id naming the
        // view that failed; the lines after the block run only on that path.
        missingId: {
            id = R.id.id__order_confirmation__bonuses_info__comment;
            TextView idOrderConfirmationBonusesInfoComment = ViewBindings.findChildViewById(rootView, id);
            if (idOrderConfirmationBonusesInfoComment == null) {
                break missingId;
            }

            id = R.id.id__order_confirmation__bonuses_info__switch_description;
            TextView idOrderConfirmationBonusesInfoSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            if (idOrderConfirmationBonusesInfoSwitchDescription == null) {
                break missingId;
            }

            id = R.id.id__order_confirmation__bonuses_info__text_input_edit_text;
            TextInputEditText idOrderConfirmationBonusesInfoTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (idOrderConfirmationBonusesInfoTextInputEditText == null) {
                break missingId;
            }

            id = R.id.id__order_confirmation__bonuses_info__text_input_layout;
            TextInputLayout idOrderConfirmationBonusesInfoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (idOrderConfirmationBonusesInfoTextInputLayout == null) {
                break missingId;
            }

            id = R.id.id_switch;
            Switch idSwitch = ViewBindings.findChildViewById(rootView, id);
            if (idSwitch == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, and it throws a
            // ClassCastException if the inflated root is not a RelativeLayout.
            return new ViewOrderConfirmationBonusesInfoBinding((RelativeLayout) rootView,
                    idOrderConfirmationBonusesInfoComment, idOrderConfirmationBonusesInfoSwitchDescription,
                    idOrderConfirmationBonusesInfoTextInputEditText, idOrderConfirmationBonusesInfoTextInputLayout,
                    idSwitch);
        }
        // getResourceName turns the numeric ID into a "package:type/name" string, so the exception
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
