/*
 * Binds a modifications header layout that consists of a single TextView root with no child
 * lookups. Both inflate overloads pass the inflated view to bind, which rejects null and casts the
 * view to TextView.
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

public final class ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding(
      @NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the TextView gets no parent-built layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the TextView itself is returned for bind. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modifications_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding bind(
      @NonNull View rootView) {
    // Casting null to TextView would succeed and leave a binding with a null root. This explicit
    // check throws a NullPointerException with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new ViewVinFrameModificationsPageFragmentCarModificationsHeaderItemBinding((TextView) rootView);
  }
}
