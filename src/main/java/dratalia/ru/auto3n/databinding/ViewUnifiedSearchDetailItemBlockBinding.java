/*
 * Binds the unified search detail item layout: a CardView root with eight TextViews, a
 * ProgressBar, two LinearLayouts and a Button. Callers either inflate the layout or pass an
 * existing root to bind. bind looks up twelve children in a fixed order, stops at the first one
 * that is absent, and throws with that view's resource name. On success every field holds a
 * non-null view, so callers can use the fields without checks.
 */
package dratalia.ru.auto3n.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A view binding of {@code view_unified_search_detail_item_block}. */
@SuppressLint("InflateParams")
public final class ViewUnifiedSearchDetailItemBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under the id discountPrice, which lacks the id_view_unified_search_detail_item_block
   * prefix most other fields use; renaming it in the layout requires changing the lookup in bind.
   */
  @NonNull
  public final TextView discountPrice;

  /**
   * Looked up by id_progress, the second id that bind checks.
   */
  @NonNull
  public final ProgressBar idProgress;

  /**
   * The root card itself, the same object as rootView; it is taken from the root and is not
   * searched for among the children.
   */
  @NonNull
  public final CardView idViewUnifiedSearchDetailItemBlock;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockAmount;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockBrand;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockDelivery;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockHighlights;

  /**
   * A LinearLayout rather than a TextView. The generic lookup result is cast to this type at
   * assignment, so a different view type under this id throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout idViewUnifiedSearchDetailItemBlockMoreInfo;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockOem;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockPrice;

  @NonNull
  public final TextView idViewUnifiedSearchDetailItemBlockTitle;

  /**
   * Looked up by the id promotionBlock, again without the long prefix.
   */
  @NonNull
  public final LinearLayout promotionBlock;

  /**
   * Looked up by the id promotionButton; it is the last check, so it is reported only when every
   * earlier view is present.
   */
  @NonNull
  public final Button promotionButton;

  private ViewUnifiedSearchDetailItemBlockBinding(@NonNull CardView rootView,
      @NonNull TextView discountPrice, @NonNull ProgressBar idProgress,
      @NonNull CardView idViewUnifiedSearchDetailItemBlock,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockAmount,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockBrand,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockDelivery,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockHighlights,
      @NonNull LinearLayout idViewUnifiedSearchDetailItemBlockMoreInfo,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockOem,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockPrice,
      @NonNull TextView idViewUnifiedSearchDetailItemBlockTitle,
      @NonNull LinearLayout promotionBlock, @NonNull Button promotionButton) {
    this.rootView = rootView;
    this.discountPrice = discountPrice;
    this.idProgress = idProgress;
    this.idViewUnifiedSearchDetailItemBlock = idViewUnifiedSearchDetailItemBlock;
    this.idViewUnifiedSearchDetailItemBlockAmount = idViewUnifiedSearchDetailItemBlockAmount;
    this.idViewUnifiedSearchDetailItemBlockBrand = idViewUnifiedSearchDetailItemBlockBrand;
    this.idViewUnifiedSearchDetailItemBlockDelivery = idViewUnifiedSearchDetailItemBlockDelivery;
    this.idViewUnifiedSearchDetailItemBlockHighlights = idViewUnifiedSearchDetailItemBlockHighlights;
    this.idViewUnifiedSearchDetailItemBlockMoreInfo = idViewUnifiedSearchDetailItemBlockMoreInfo;
    this.idViewUnifiedSearchDetailItemBlockOem = idViewUnifiedSearchDetailItemBlockOem;
    this.idViewUnifiedSearchDetailItemBlockPrice = idViewUnifiedSearchDetailItemBlockPrice;
    this.idViewUnifiedSearchDetailItemBlockTitle = idViewUnifiedSearchDetailItemBlockTitle;
    this.promotionBlock = promotionBlock;
    this.promotionButton = promotionButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchDetailItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchDetailItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the context for layout params, while false keeps the card as the
    // returned view.
    View root = inflater.inflate(R.layout.view_unified_search_detail_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchDetailItemBlockBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed. The order below decides which view a message
    // names when several are absent.
    int id;
    missingId: {
      id = R.id.discountPrice;
      // findChildViewById searches below the root and returns null on no match. Its generic result
      // is cast to TextView here, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is some other ViewGroup is reported only after
      // discountPrice and id_progress are found, and if either of those is absent, the
      // missing-view error comes first.
      CardView idViewUnifiedSearchDetailItemBlock = (CardView) rootView;

      id = R.id.id_view_unified_search_detail_item_block_amount;
      TextView idViewUnifiedSearchDetailItemBlockAmount = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockAmount == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_brand;
      TextView idViewUnifiedSearchDetailItemBlockBrand = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockBrand == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_delivery;
      TextView idViewUnifiedSearchDetailItemBlockDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockDelivery == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_highlights;
      TextView idViewUnifiedSearchDetailItemBlockHighlights = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockHighlights == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_more_info;
      LinearLayout idViewUnifiedSearchDetailItemBlockMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockMoreInfo == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_oem;
      TextView idViewUnifiedSearchDetailItemBlockOem = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockOem == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_price;
      TextView idViewUnifiedSearchDetailItemBlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockPrice == null) {
        break missingId;
      }

      id = R.id.id_view_unified_search_detail_item_block_title;
      TextView idViewUnifiedSearchDetailItemBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewUnifiedSearchDetailItemBlockTitle == null) {
        break missingId;
      }

      id = R.id.promotionBlock;
      LinearLayout promotionBlock = ViewBindings.findChildViewById(rootView, id);
      if (promotionBlock == null) {
        break missingId;
      }

      id = R.id.promotionButton;
      Button promotionButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionButton == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; both casts yield the same object as
      // the idViewUnifiedSearchDetailItemBlock argument.
      return new ViewUnifiedSearchDetailItemBlockBinding((CardView) rootView, discountPrice,
          idProgress, idViewUnifiedSearchDetailItemBlock, idViewUnifiedSearchDetailItemBlockAmount,
          idViewUnifiedSearchDetailItemBlockBrand, idViewUnifiedSearchDetailItemBlockDelivery,
          idViewUnifiedSearchDetailItemBlockHighlights, idViewUnifiedSearchDetailItemBlockMoreInfo,
          idViewUnifiedSearchDetailItemBlockOem, idViewUnifiedSearchDetailItemBlockPrice,
          idViewUnifiedSearchDetailItemBlockTitle, promotionBlock, promotionButton);
    }
    // Example: a layout without promotionButton passes the first eleven checks and leaves id at
    // R.id.promotionButton, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
