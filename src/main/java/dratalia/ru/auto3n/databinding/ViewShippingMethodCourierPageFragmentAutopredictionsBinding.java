/*
 * Wraps a layout whose root view is itself a TextView, exposing that single view both through
 * getRoot and through a named field. inflate passes the inflated root to bind. bind does no id
 * lookups; it only rejects null and casts the root, so both references point to the same TextView.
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

public final class ViewShippingMethodCourierPageFragmentAutopredictionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idViewShippingMethodCourierPageFragmentAutopredictionsText;

  private ViewShippingMethodCourierPageFragmentAutopredictionsBinding(@NonNull TextView rootView,
      @NonNull TextView idViewShippingMethodCourierPageFragmentAutopredictionsText) {
    this.rootView = rootView;
    this.idViewShippingMethodCourierPageFragmentAutopredictionsText = idViewShippingMethodCourierPageFragmentAutopredictionsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingMethodCourierPageFragmentAutopredictionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingMethodCourierPageFragmentAutopredictionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned is the TextView root, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.view__shipping_method_courier_page_fragment__autopredictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingMethodCourierPageFragmentAutopredictionsBinding bind(
      @NonNull View rootView) {
    // A cast of null would pass without error, so this check is the only thing that keeps a null
    // root from producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so no lookup is needed. A root of any other type throws
    // ClassCastException here.
    TextView idViewShippingMethodCourierPageFragmentAutopredictionsText = (TextView) rootView;

    return new ViewShippingMethodCourierPageFragmentAutopredictionsBinding((TextView) rootView,
        idViewShippingMethodCourierPageFragmentAutopredictionsText);
  }
}
