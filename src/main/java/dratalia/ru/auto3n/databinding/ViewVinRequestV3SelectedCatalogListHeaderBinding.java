/*
 * Wraps the single TextView that forms all of
 * R.layout.view_vin_request_v3_selected_catalog_list_header. inflate produces that view, and bind
 * only checks and casts it with no child lookups, so the binding exposes nothing but getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3SelectedCatalogListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewVinRequestV3SelectedCatalogListHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vin_request_v3_selected_catalog_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinRequestV3SelectedCatalogListHeaderBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is rejected here with an NPE naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be a TextView, otherwise this cast throws ClassCastException.
    return new ViewVinRequestV3SelectedCatalogListHeaderBinding((TextView) rootView);
  }
}
