/*
 * Binds the category item layout: a CardView root holding two TextViews, found by the
 * category_filters and category_name ids, and an ImageView. inflate builds the layout and hands
 * its root to bind. bind casts the root, then looks up each child by id and stops at the first one
 * that is absent. When construction succeeds, every public field holds a non-null view.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_category_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchCategoryItemBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. The card is the layout's root, so bind takes it from the root itself
   * instead of searching the children for it.
   */
  @NonNull
  public final CardView idViewUnifiedSearchCategoryItemBlock;

  @NonNull
  public final TextView idViewUnifiedSearchCategoryItemBlockCategoryFilters;

  @NonNull
  public final TextView idViewUnifiedSearchCategoryItemBlockCategoryName;

  @NonNull
  public final ImageView idViewUnifiedSearchCategoryItemBlockImage;

  private ViewUnifiedSearchCategoryItemBlockBinding(@NonNull CardView rootView,
      @NonNull CardView idViewUnifiedSearchCategoryItemBlock,
      @NonNull TextView idViewUnifiedSearchCategoryItemBlockCategoryFilters,
      @NonNull TextView idViewUnifiedSearchCategoryItemBlockCategoryName,
      @NonNull ImageView idViewUnifiedSearchCategoryItemBlockImage) {
    this.rootView = rootView;
    this.idViewUnifiedSearchCategoryItemBlock = idViewUnifiedSearchCategoryItemBlock;
    this.idViewUnifiedSearchCategoryItemBlockCategoryFilters = idViewUnifiedSearchCategoryItemBlockCategoryFilters;
    this.idViewUnifiedSearchCategoryItemBlockCategoryName = idViewUnifiedSearchCategoryItemBlockCategoryName;
    this.idViewUnifiedSearchCategoryItemBlockImage = idViewUnifiedSearchCategoryItemBlockImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchCategoryItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchCategoryItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the card itself,
    // which bind casts; the view is added to the parent only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_unified_search_category_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchCategoryItemBlockBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the child that was
    // not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with a missing-view error.
      CardView idViewUnifiedSearchCategoryItemBlock = (CardView) rootView;

      id = R.id.id_view_unified_search_category_item_block_category_filters;
      // Searches only the root's descendants and returns null when no view has this id.
      TextView idViewUnifiedSearchCategoryItemBlockCategoryFilters = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchCategoryItemBlockCategoryFilters == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_category_item_block_category_name;
      TextView idViewUnifiedSearchCategoryItemBlockCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchCategoryItemBlockCategoryName == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_category_item_block_image;
      ImageView idViewUnifiedSearchCategoryItemBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchCategoryItemBlockImage == null) {
        break missingId;
      }

      return new ViewUnifiedSearchCategoryItemBlockBinding((CardView) rootView,
          idViewUnifiedSearchCategoryItemBlock, idViewUnifiedSearchCategoryItemBlockCategoryFilters,
          idViewUnifiedSearchCategoryItemBlockCategoryName, idViewUnifiedSearchCategoryItemBlockImage);
    }
    // Example: if the name text is absent, id still holds
    // R.id.id_view_unified_search_category_item_block_category_name, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
