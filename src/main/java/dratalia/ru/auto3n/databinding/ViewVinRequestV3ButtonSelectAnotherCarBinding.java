/*
 * Binds a layout whose only view is a root Button for choosing another car. The same Button is
 * returned by getRoot() and held in the public field. inflate creates it, attaches it only if
 * asked, and passes it to bind, which rejects a null root and casts it.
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

public final class ViewVinRequestV3ButtonSelectAnotherCarBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button idVinRequestV3ButtonSelectAnotherCar;

    private ViewVinRequestV3ButtonSelectAnotherCarBinding(@NonNull Button rootView,
            @NonNull Button idVinRequestV3ButtonSelectAnotherCar) {
        this.rootView = rootView;
        this.idVinRequestV3ButtonSelectAnotherCar = idVinRequestV3ButtonSelectAnotherCar;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3ButtonSelectAnotherCarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3ButtonSelectAnotherCarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView below requires it to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_vin_request_v3_button_select_another_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3ButtonSelectAnotherCarBinding bind(@NonNull View rootView) {
        // No child lookup runs, so this is the only guard against a null root; casting null to
        // Button would otherwise succeed and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The button is the root, so there is nothing to look up; a non-Button root throws
        // ClassCastException here.
        Button idVinRequestV3ButtonSelectAnotherCar = (Button) rootView;
        return new ViewVinRequestV3ButtonSelectAnotherCarBinding((Button) rootView,
                idVinRequestV3ButtonSelectAnotherCar);
    }
}
