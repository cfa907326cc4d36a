/*
 * Wraps the filter_switcher layout, whose root is a single SwitchMaterial; the binding exposes
 * that same object through both getRoot and checker. inflate builds the view and hands it to bind,
 * which casts it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dratalia.ru.auto3n.R;

public final class FilterSwitcherBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  /**
   * Same instance as rootView, not a child found by id.
   */
  @NonNull
  public final SwitchMaterial checker;

  private FilterSwitcherBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial checker) {
    this.rootView = rootView;
    this.checker = checker;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSwitcherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwitchMaterial throws ClassCastException here; a null root was already
    // rejected above with the message rootView.
    SwitchMaterial checker = (SwitchMaterial) rootView;

    return new FilterSwitcherBinding((SwitchMaterial) rootView, checker);
  }
}
