/*
 * Binds the unified search header layout: a LinearLayout root with three TextViews found by their
 * no_results, subhead and total_amount ids. bind checks them in that order and throws with the
 * resource name of the first missing id. Otherwise all three fields are non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_header_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchHeaderItemBlockBinding implements ViewBinding {
  /**
   * Set from the cast in bind, which runs only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idViewUnifiedSearchHeaderItemBlockNoResults;

  @NonNull
  public final TextView idViewUnifiedSearchHeaderItemBlockSubhead;

  @NonNull
  public final TextView idViewUnifiedSearchHeaderItemBlockTotalAmount;

  private ViewUnifiedSearchHeaderItemBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idViewUnifiedSearchHeaderItemBlockNoResults,
      @NonNull TextView idViewUnifiedSearchHeaderItemBlockSubhead,
      @NonNull TextView idViewUnifiedSearchHeaderItemBlockTotalAmount) {
    this.rootView = rootView;
    this.idViewUnifiedSearchHeaderItemBlockNoResults = idViewUnifiedSearchHeaderItemBlockNoResults;
    this.idViewUnifiedSearchHeaderItemBlockSubhead = idViewUnifiedSearchHeaderItemBlockSubhead;
    this.idViewUnifiedSearchHeaderItemBlockTotalAmount = idViewUnifiedSearchHeaderItemBlockTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchHeaderItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchHeaderItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout that bind casts; attaching is separate and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_unified_search_header_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchHeaderItemBlockBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the return and goes to the error path, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.id_view_unified_search_header_item_block_no_results;
      // Null when no descendant has this id; the root view itself is not checked.
      TextView idViewUnifiedSearchHeaderItemBlockNoResults = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchHeaderItemBlockNoResults == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_header_item_block_subhead;
      TextView idViewUnifiedSearchHeaderItemBlockSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchHeaderItemBlockSubhead == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_header_item_block_total_amount;
      TextView idViewUnifiedSearchHeaderItemBlockTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchHeaderItemBlockTotalAmount == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is some other ViewGroup therefore passes
      // every check and only then fails with ClassCastException.
      return new ViewUnifiedSearchHeaderItemBlockBinding((LinearLayout) rootView,
          idViewUnifiedSearchHeaderItemBlockNoResults, idViewUnifiedSearchHeaderItemBlockSubhead,
          idViewUnifiedSearchHeaderItemBlockTotalAmount);
    }
    // Example: if only total_amount is missing, the first two checks pass and the message names
    // id_view_unified_search_header_item_block_total_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
