/*
 * Binds the products list page, whose root is a ConstraintLayout, to typed fields. inflate builds
 * the tree from R.layout.page_products_list and passes the root to bind. bind looks up four
 * children by id in a fixed order and reuses the root itself as a fifth field. A missing child
 * makes bind throw with that child's resource name instead of returning a partial binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PageProductsListBinding implements ViewBinding {
  /**
   * Returned by getRoot; after binding it is the same object as productsListRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productsListBack;

  @NonNull
  public final TextView productsListHeader;

  @NonNull
  public final RecyclerView productsListRecycler;

  @NonNull
  public final ConstraintLayout productsListRoot;

  @NonNull
  public final LinearLayoutCompat productsListTopBlock;

  private PageProductsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productsListBack, @NonNull TextView productsListHeader,
      @NonNull RecyclerView productsListRecycler, @NonNull ConstraintLayout productsListRoot,
      @NonNull LinearLayoutCompat productsListTopBlock) {
    this.rootView = rootView;
    this.productsListBack = productsListBack;
    this.productsListHeader = productsListHeader;
    this.productsListRecycler = productsListRecycler;
    this.productsListRoot = productsListRoot;
    this.productsListTopBlock = productsListTopBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from the parent, but attaching is done separately below.
    View root = inflater.inflate(R.layout.page_products_list, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent must only be true with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProductsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.productsList_back;
      AppCompatImageView productsListBack = ViewBindings.findChildViewById(rootView, id);
      if (productsListBack == null) {
        break missingId;
      }

      id = R.id.productsList_header;
      TextView productsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (productsListHeader == null) {
        break missingId;
      }

      id = R.id.productsListRecycler;
      RecyclerView productsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsListRecycler == null) {
        break missingId;
      }

      // The root plays the productsListRoot role itself, so it is taken by cast rather than looked
      // up among its children. If the root is not a ConstraintLayout this cast throws
      // ClassCastException before the top block is checked.
      ConstraintLayout productsListRoot = (ConstraintLayout) rootView;

      id = R.id.productsList_topBlock;
      LinearLayoutCompat productsListTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (productsListTopBlock == null) {
        break missingId;
      }

      // The first argument repeats the cast done for productsListRoot, so both fields end up
      // pointing at the same view.
      return new PageProductsListBinding((ConstraintLayout) rootView, productsListBack,
          productsListHeader, productsListRecycler, productsListRoot, productsListTopBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing back button, for instance, gives a message ending in the
    // package:id/productsList_back resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
