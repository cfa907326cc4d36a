/*
 * Wraps a layout whose root is a single Button, exposing it through getRoot and through
 * idVinFilterVinPageFragmentInfoButton, which are the same object. inflate creates the layout
 * detached and passes the root to bind, which only null-checks and casts.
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

@SuppressWarnings("all")
public final class ViewVinFilterVinPageFragmentInfoButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Not looked up by id; bind assigns the root here, so listeners set on either reference act on
   * one button.
   */
  @NonNull
  public final Button idVinFilterVinPageFragmentInfoButton;

  private ViewVinFilterVinPageFragmentInfoButtonBinding(@NonNull Button rootView,
      @NonNull Button idVinFilterVinPageFragmentInfoButton) {
    this.rootView = rootView;
    this.idVinFilterVinPageFragmentInfoButton = idVinFilterVinPageFragmentInfoButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInfoButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInfoButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the button as the returned root; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view__vin_filter_vin_page_fragment__info_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentInfoButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    Button idVinFilterVinPageFragmentInfoButton = (Button) rootView;

    return new ViewVinFilterVinPageFragmentInfoButtonBinding((Button) rootView, idVinFilterVinPageFragmentInfoButton);
  }
}
