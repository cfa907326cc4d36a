/*
 * Binds a layout whose whole content is a single Button, reached both through getRoot and through
 * idBottomButtonRoundCorners; inflate reads R.layout.bottom_button_round_corners and delegates to
 * bind.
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

public final class BottomButtonRoundCornersBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button idBottomButtonRoundCorners;

  private BottomButtonRoundCornersBinding(@NonNull Button rootView,
      @NonNull Button idBottomButtonRoundCorners) {
    this.rootView = rootView;
    this.idBottomButtonRoundCorners = idBottomButtonRoundCorners;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonRoundCornersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonRoundCornersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here; adding happens by hand so that bind still
    // receives the inflated button and not the container.
    View root = inflater.inflate(R.layout.bottom_button_round_corners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonRoundCornersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException; otherwise the field and rootView hold
    // the same view.
    Button idBottomButtonRoundCorners = (Button) rootView;

    return new BottomButtonRoundCornersBinding((Button) rootView, idBottomButtonRoundCorners);
  }
}
