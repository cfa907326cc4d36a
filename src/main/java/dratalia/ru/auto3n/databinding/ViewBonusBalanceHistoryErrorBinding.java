/*
 * Binds a layout whose root is itself a Button. inflate builds
 * R.layout.view__bonus_balance_history_error, and bind wraps that root without any child lookups,
 * so getRoot is the only handle on the view.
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

public final class ViewBonusBalanceHistoryErrorBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewBonusBalanceHistoryErrorBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBonusBalanceHistoryErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusBalanceHistoryErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__bonus_balance_history_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusBalanceHistoryErrorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so null is checked by hand. The cast
    // below then requires a Button root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBonusBalanceHistoryErrorBinding((Button) rootView);
  }
}
