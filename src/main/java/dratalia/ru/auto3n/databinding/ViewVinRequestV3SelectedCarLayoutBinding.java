/*
 * Wraps the view_vin_request_v3_selected_car_layout layout: a LinearLayout root holding two
 * Buttons and a TextView, all required. bind looks them up by ID in that order and either returns
 * a binding with all three or throws a NullPointerException naming the first one missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3SelectedCarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the three child fields is non-null once constructed, because the private constructor
     * is called only from bind after every lookup has succeeded.
     */
    @NonNull
    public final Button idAddToGarageBtn;

    @NonNull
    public final Button idChangeModificationBtn;

    @NonNull
    public final TextView idInGarageTitle;

    private ViewVinRequestV3SelectedCarLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Button idAddToGarageBtn, @NonNull Button idChangeModificationBtn,
            @NonNull TextView idInGarageTitle) {
        this.rootView = rootView;
        this.idAddToGarageBtn = idAddToGarageBtn;
        this.idChangeModificationBtn = idChangeModificationBtn;
        this.idInGarageTitle = idInGarageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left unattached and gets no layout parameters from
     * a container.
     */
    @NonNull
    public static ViewVinRequestV3SelectedCarLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3SelectedCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_selected_car_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3SelectedCarLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id still holding the ID being sought: if
        // id_in_garage_title is missing, both buttons are found first and the message names
        // id_in_garage_title.
        missingId: {
            id = R.id.id_add_to_garage_btn;
            Button idAddToGarageBtn = ViewBindings.findChildViewById(rootView, id);
            if (idAddToGarageBtn == null) {
                break missingId;
            }

            id = R.id.id_change_modification_btn;
            Button idChangeModificationBtn = ViewBindings.findChildViewById(rootView, id);
            if (idChangeModificationBtn == null) {
                break missingId;
            }

            id = R.id.id_in_garage_title;
            TextView idInGarageTitle = ViewBindings.findChildViewById(rootView, id);
            if (idInGarageTitle == null) {
                break missingId;
            }

            // Runs only when all three views exist; a root that is not a LinearLayout fails this
            // cast.
            return new ViewVinRequestV3SelectedCarLayoutBinding((LinearLayout) rootView,
                    idAddToGarageBtn, idChangeModificationBtn, idInGarageTitle);
        }
        // getResourceName makes the message show the ID's resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
