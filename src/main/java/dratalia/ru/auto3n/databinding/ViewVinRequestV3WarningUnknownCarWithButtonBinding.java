/*
 * Binds R.layout.view_vin_request_v3_warning_unknown_car_with_button by keeping only its
 * LinearLayout root. No child is looked up, so children can only be reached through getRoot. Both
 * inflate overloads end in bind, which rejects null and casts the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3WarningUnknownCarWithButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewVinRequestV3WarningUnknownCarWithButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarWithButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarWithButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vin_request_v3_warning_unknown_car_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarWithButtonBinding bind(@NonNull View rootView) {
    // A null root fails here, because no child lookup exists that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new ViewVinRequestV3WarningUnknownCarWithButtonBinding((LinearLayout) rootView);
  }
}
