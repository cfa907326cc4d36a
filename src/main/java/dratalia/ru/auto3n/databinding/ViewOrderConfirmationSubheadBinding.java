/*
 * Binds a layout made of a single TextView, which is both the root and the only exposed field, so
 * bind only checks for null and casts. The inflate overloads follow the same inflate-then-bind
 * path as the other bindings.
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

public final class ViewOrderConfirmationSubheadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root; no child lookup happens.
   */
  @NonNull
  public final TextView idOrderConfirmationSubhead;

  private ViewOrderConfirmationSubheadBinding(@NonNull TextView rootView,
      @NonNull TextView idOrderConfirmationSubhead) {
    this.rootView = rootView;
    this.idOrderConfirmationSubhead = idOrderConfirmationSubhead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderConfirmationSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderConfirmationSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__order_confirmation__subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderConfirmationSubheadBinding bind(@NonNull View rootView) {
    // An explicit null check is used because no child lookup takes place to report a missing id;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView idOrderConfirmationSubhead = (TextView) rootView;

    return new ViewOrderConfirmationSubheadBinding((TextView) rootView, idOrderConfirmationSubhead);
  }
}
