/*
 * Binds the bottom_sheet_avia_delivery layout, exposing only its root LinearLayout; bind looks up
 * no children, so unlike the sibling bindings it cannot fail for a missing ID.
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

public final class BottomSheetAviaDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetAviaDeliveryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAviaDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAviaDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_avia_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAviaDeliveryBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this test a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomSheetAviaDeliveryBinding((LinearLayout) rootView);
  }
}
