/*
 * Binds a layout made of one Button and nothing else: inflate builds it from
 * R.layout.bottom_button_fullscreen_width and hands the result to bind, which checks and casts the
 * root and stores that same Button in both fields.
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

public final class BottomButtonFullscreenWidthBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button idBottomButtonWithProgressButton;

  private BottomButtonFullscreenWidthBinding(@NonNull Button rootView,
      @NonNull Button idBottomButtonWithProgressButton) {
    this.rootView = rootView;
    this.idBottomButtonWithProgressButton = idBottomButtonWithProgressButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonFullscreenWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonFullscreenWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the button, not the parent; the parent only supplies layout
    // params, and attaching with true needs it non-null.
    View root = inflater.inflate(R.layout.bottom_button_fullscreen_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonFullscreenWidthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button idBottomButtonWithProgressButton = (Button) rootView;

    return new BottomButtonFullscreenWidthBinding((Button) rootView,
        idBottomButtonWithProgressButton);
  }
}
