/*
 * Wraps a layout whose root is itself a single TextView, and exposes that one view both as the
 * root and as idTextView. Both inflate overloads end in bind, which checks for null, casts the
 * root and passes it to the private constructor.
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

public final class ViewDeliveryPointInfoBottomSheetTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idTextView;

  private ViewDeliveryPointInfoBottomSheetTextItemBinding(@NonNull TextView rootView,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetTextItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetTextItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it; attaching happens
    // by hand below, so bind receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__text_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetTextItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and idTextView end up as the same object; a root of any other type fails this cast
    // with ClassCastException.
    TextView textView = (TextView) rootView;

    return new ViewDeliveryPointInfoBottomSheetTextItemBinding((TextView) rootView, textView);
  }
}
