/*
 * Binds the tabs item layout: a LinearLayout root holding a RecyclerView and a Material TabLayout.
 * Inflation hands the root to bind, which finds both children by id and throws naming the first
 * one that is absent. Otherwise it returns a binding whose fields are non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_tabs_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchTabsItemBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id__recycler_view, with a double underscore that the field name drops, so
   * searching the layout for the field name will not find the id.
   */
  @NonNull
  public final RecyclerView idRecyclerView;

  /**
   * Its id, id_view_unified_search_tabs_item_block__tab_layout, also has a double underscore
   * before tab_layout.
   */
  @NonNull
  public final TabLayout idViewUnifiedSearchTabsItemBlockTabLayout;

  private ViewUnifiedSearchTabsItemBlockBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idRecyclerView,
      @NonNull TabLayout idViewUnifiedSearchTabsItemBlockTabLayout) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
    this.idViewUnifiedSearchTabsItemBlockTabLayout = idViewUnifiedSearchTabsItemBlockTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout that bind casts; attaching is done only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_unified_search_tabs_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchTabsItemBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names this id.
      id = R.id.id__recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_tabs_item_block__tab_layout;
      TabLayout idViewUnifiedSearchTabsItemBlockTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchTabsItemBlockTabLayout == null) {
        break missingId;
      }

      // A root that is some other ViewGroup passes both lookups and fails here with
      // ClassCastException.
      return new ViewUnifiedSearchTabsItemBlockBinding((LinearLayout) rootView, idRecyclerView,
          idViewUnifiedSearchTabsItemBlockTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
