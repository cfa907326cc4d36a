/*
 * Binds R.layout.view__warehouse_info__item_text_only, whose root is itself the text view exposed
 * as idWarehouseInfoItemOnlyText. bind does no lookups. It rejects null, casts the root, and
 * stores that same object both as root and as the named field.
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

public final class ViewWarehouseInfoItemTextOnlyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idWarehouseInfoItemOnlyText;

  private ViewWarehouseInfoItemTextOnlyBinding(@NonNull TextView rootView,
      @NonNull TextView idWarehouseInfoItemOnlyText) {
    this.rootView = rootView;
    this.idWarehouseInfoItemOnlyText = idWarehouseInfoItemOnlyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseInfoItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarehouseInfoItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__warehouse_info__item_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseInfoItemTextOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named text view, so this field and getRoot return the same object
    // and a change made through either shows in both.
    TextView idWarehouseInfoItemOnlyText = (TextView) rootView;

    // Both arguments are one view; a root that is not a TextView throws ClassCastException at the
    // casts.
    return new ViewWarehouseInfoItemTextOnlyBinding((TextView) rootView, idWarehouseInfoItemOnlyText
        );
  }
}
