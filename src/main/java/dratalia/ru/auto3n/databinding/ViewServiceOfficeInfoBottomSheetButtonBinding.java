/*
 * Wraps a layout whose root view is itself a Button and exposes that single view through both
 * getRoot and a named field. inflate hands the inflated root straight to bind, which does no child
 * lookups and only checks for null before casting.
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

public final class ViewServiceOfficeInfoBottomSheetButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button idServiceOfficeInfoBottomSheetButton;

  private ViewServiceOfficeInfoBottomSheetButtonBinding(@NonNull Button rootView,
      @NonNull Button idServiceOfficeInfoBottomSheetButton) {
    this.rootView = rootView;
    this.idServiceOfficeInfoBottomSheetButton = idServiceOfficeInfoBottomSheetButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceOfficeInfoBottomSheetButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceOfficeInfoBottomSheetButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the Button itself, which the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.view__service_office_info_bottom_sheet__button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceOfficeInfoBottomSheetButtonBinding bind(@NonNull View rootView) {
    // Casting null to Button would succeed, so without this check a null root would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done, because the root is the button. The field and rootView are the same
    // object, and a non-Button root throws ClassCastException.
    Button idServiceOfficeInfoBottomSheetButton = (Button) rootView;

    return new ViewServiceOfficeInfoBottomSheetButtonBinding((Button) rootView,
        idServiceOfficeInfoBottomSheetButton);
  }
}
