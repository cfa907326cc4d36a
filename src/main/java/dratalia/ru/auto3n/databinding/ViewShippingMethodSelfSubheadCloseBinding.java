/*
 * Binds the view__shipping_method_self__subhead_close layout, which is one TextView with nothing
 * beneath it, so the binding holds only the root. Both inflate overloads end in bind.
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

public final class ViewShippingMethodSelfSubheadCloseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewShippingMethodSelfSubheadCloseBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingMethodSelfSubheadCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root gets no layout params from a
    // container until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingMethodSelfSubheadCloseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__shipping_method_self__subhead_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingMethodSelfSubheadCloseBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView before the cast is reached. The cast
    // itself throws ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewShippingMethodSelfSubheadCloseBinding((TextView) rootView);
  }
}
