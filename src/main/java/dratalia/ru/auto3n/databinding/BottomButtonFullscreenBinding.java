/*
 * Binds the full-screen bottom-button layout, whose root is a single Button with no child views,
 * so getRoot is its only view.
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

public final class BottomButtonFullscreenBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private BottomButtonFullscreenBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params since attachToRoot is false; the
    // explicit addView below is the only attaching step.
    View root = inflater.inflate(R.layout.bottom_button_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonFullscreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Casting null would succeed, so this guard rejects a null root with the message rootView
      // before the binding is built.
      throw new NullPointerException("rootView");
    }

    // A root of any type other than Button throws ClassCastException here.
    return new BottomButtonFullscreenBinding((Button) rootView);
  }
}
