/*
 * Wraps a layout whose whole content is one HtmlTextView,
 * R.layout.view_vin_request_v3_warning_unknown_car. bind does no child lookups; it only rejects
 * null and casts, so getRoot is the one access point.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.HtmlTextView;

public final class ViewVinRequestV3WarningUnknownCarBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView rootView;

  private ViewVinRequestV3WarningUnknownCarBinding(@NonNull HtmlTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vin_request_v3_warning_unknown_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3WarningUnknownCarBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null root, so it is rejected here with an NPE naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an HtmlTextView; any other view type makes this cast throw
    // ClassCastException.
    return new ViewVinRequestV3WarningUnknownCarBinding((HtmlTextView) rootView);
  }
}
