/*
 * Binds a layout whose only view is a ToggleButton and exposes that view both as the root and as a
 * named field. bind checks for null and casts the root. There is no child lookup, so the
 * missing-view error that other bindings raise cannot occur here.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_tabs_item_block_category_filter_item}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  /**
   * The same object as rootView; the root is the toggle itself, so it is not searched for among
   * any children.
   */
  @NonNull
  public final ToggleButton idViewUnifiedSearchTabsItemBlockCategoryFilterItem;

  private ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding(@NonNull ToggleButton rootView,
      @NonNull ToggleButton idViewUnifiedSearchTabsItemBlockCategoryFilterItem) {
    this.rootView = rootView;
    this.idViewUnifiedSearchTabsItemBlockCategoryFilterItem = idViewUnifiedSearchTabsItemBlockCategoryFilterItem;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the ToggleButton as the returned view for bind to cast; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_unified_search_tabs_item_block_category_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding bind(
      @NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ToggleButton; the constructor then receives
    // this same object twice.
    ToggleButton idViewUnifiedSearchTabsItemBlockCategoryFilterItem = (ToggleButton) rootView;

    return new ViewUnifiedSearchTabsItemBlockCategoryFilterItemBinding((ToggleButton) rootView,
        idViewUnifiedSearchTabsItemBlockCategoryFilterItem);
  }
}
