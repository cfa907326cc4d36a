/*
 * Binds the aa_shop_reviews screen: a CoordinatorLayout root with an action button, a RecyclerView
 * container, an empty-state FrameLayout, a progress bar and an included toolbar header that has
 * its own binding. bind resolves the views in a fixed order and passes the header's view to
 * LayoutHeaderTStSBinding.bind. It throws naming the first id not found. The root also serves as
 * rootShopReviewsView.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final FrameLayout empty;

  /**
   * Holds the nested binding for the included header rather than a raw view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutHeaderTStSBinding layoutToolbarBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CoordinatorLayout rootShopReviewsView;

  private AaShopReviewsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button action,
      @NonNull RecyclerView container, @NonNull FrameLayout empty,
      @NonNull LayoutHeaderTStSBinding layoutToolbarBlock, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout rootShopReviewsView) {
    this.rootView = rootView;
    this.action = action;
    this.container = container;
    this.empty = empty;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.progress = progress;
    this.rootShopReviewsView = rootShopReviewsView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; attaching is separate, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.aa_shop_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id. With action and
    // container present but empty absent, for example, the exception names empty and the later
    // lookups are skipped.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layoutToolbarBlock;
      // Found as a plain View because it only serves as the root handed to the nested bind.
      View layoutToolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBlock == null) {
        break missingId;
      }
      // The nested bind runs before progress is looked up, and any exception it throws passes
      // through uncaught. A fault inside the header therefore surfaces before a missing progress
      // bar would.
      LayoutHeaderTStSBinding binding_layoutToolbarBlock = LayoutHeaderTStSBinding.bind(layoutToolbarBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Same object as rootView; the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout rootShopReviewsView = (CoordinatorLayout) rootView;

      return new AaShopReviewsBinding((CoordinatorLayout) rootView, action, container, empty,
          binding_layoutToolbarBlock, progress, rootShopReviewsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
