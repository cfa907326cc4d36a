/*
 * Wraps the header layout, whose top view is a single TextView, and returns it typed through
 * getRoot. Both inflate overloads end in bind, which only checks for null and casts, since there
 * are no child views to look up.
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

/** A view binding of {@code view_unified_search_categories_header_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchCategoriesHeaderItemBlockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewUnifiedSearchCategoriesHeaderItemBlockBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchCategoriesHeaderItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchCategoriesHeaderItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated TextView rather than the parent, which
    // the cast in bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_unified_search_categories_header_item_block, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchCategoriesHeaderItemBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ViewUnifiedSearchCategoriesHeaderItemBlockBinding((TextView) rootView);
  }
}
