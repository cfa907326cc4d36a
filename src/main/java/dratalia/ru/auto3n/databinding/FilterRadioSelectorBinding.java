/*
 * Wraps the filter_radio_selector layout, whose root view is itself a RadioButton, so the binding
 * exposes that one view under two names. Callers either inflate the layout through inflate, which
 * ends in bind, or pass an already inflated view straight to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class FilterRadioSelectorBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioChecker;

  private FilterRadioSelectorBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioChecker) {
    this.rootView = rootView;
    this.radioChecker = radioChecker;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRadioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRadioSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_radio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRadioSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and radioChecker are the same object; a root of any other type fails here with
    // ClassCastException.
    RadioButton radioChecker = (RadioButton) rootView;

    return new FilterRadioSelectorBinding((RadioButton) rootView, radioChecker);
  }
}
