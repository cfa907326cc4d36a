/*
 * Wraps the aa_item_office_phone row: a LinearLayout root holding an ImageButton and a TextView.
 * The two inflate overloads produce the root view and pass it to bind. bind finds btnPhone and
 * then phone, and throws if either is absent. After that the holder only hands out the references
 * it was given.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_office_phone layout, resolved once in bind.
 */
public final class AaItemOfficePhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageButton, so lookups under this id must return that class or the assignment in bind
     * fails.
     */
    @NonNull
    public final ImageButton btnPhone;

    @NonNull
    public final TextView phone;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private AaItemOfficePhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnPhone,
            @NonNull TextView phone) {
        this.rootView = rootView;
        this.btnPhone = btnPhone;
        this.phone = phone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemOfficePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Omits the parent, so the row is created detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemOfficePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params at this point; the explicit addView
        // attaches the row when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.aa_item_office_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemOfficePhoneBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when phone is missing the message names phone,
        // not btnPhone.
        missingId: {
            id = R.id.btnPhone;
            ImageButton btnPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnPhone == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            return new AaItemOfficePhoneBinding((LinearLayout) rootView, btnPhone, phone);
        }
        // Reached only through a break; for example, a root without a btnPhone child leads here
        // with id equal to R.id.btnPhone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
