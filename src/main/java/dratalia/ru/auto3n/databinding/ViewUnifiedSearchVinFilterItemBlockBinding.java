/*
 * Wraps the vin filter item layout, whose top view is a TextView, and returns it typed through
 * getRoot. There are no child fields, and both inflate overloads end in bind.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_vin_filter_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchVinFilterItemBlockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewUnifiedSearchVinFilterItemBlockBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchVinFilterItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchVinFilterItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the TextView that bind casts; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_unified_search_vin_filter_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchVinFilterItemBlockBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException carrying the text rootView, and a root of another
    // type fails with ClassCastException on the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewUnifiedSearchVinFilterItemBlockBinding((TextView) rootView);
  }
}
