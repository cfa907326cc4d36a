/*
 * Binds the product list filters page: a CoordinatorLayout root with a back button, two text
 * views, a card view, a header, a progress bar, a RecyclerView and a reset-all button beneath it.
 * Both inflate overloads hand the root to bind, which checks eight descendants by ID in a fixed
 * order. At the first missing one it exits with a NullPointerException naming it. The page
 * container field is the root itself, so it is taken by cast rather than lookup and can never be
 * reported missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ProductListPageFragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton idProductListPageFragmentFiltersBackButton;

  @NonNull
  public final CardView idProductListPageFragmentFiltersBottomSheetCardView;

  @NonNull
  public final TextView idProductListPageFragmentFiltersBottomSheetTextView;

  @NonNull
  public final ConstraintLayout idProductListPageFragmentFiltersHeader;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout idProductListPageFragmentFiltersPageContainer;

  @NonNull
  public final ProgressBar idProductListPageFragmentFiltersProgressBar;

  @NonNull
  public final RecyclerView idProductListPageFragmentFiltersRecyclerView;

  @NonNull
  public final Button idProductListPageFragmentFiltersResetAllButton;

  /**
   * Its ID, id_title, lacks the page prefix the other IDs carry; it is found and checked the same
   * way as the rest.
   */
  @NonNull
  public final TextView idTitle;

  private ProductListPageFragmentFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton idProductListPageFragmentFiltersBackButton,
      @NonNull CardView idProductListPageFragmentFiltersBottomSheetCardView,
      @NonNull TextView idProductListPageFragmentFiltersBottomSheetTextView,
      @NonNull ConstraintLayout idProductListPageFragmentFiltersHeader,
      @NonNull CoordinatorLayout idProductListPageFragmentFiltersPageContainer,
      @NonNull ProgressBar idProductListPageFragmentFiltersProgressBar,
      @NonNull RecyclerView idProductListPageFragmentFiltersRecyclerView,
      @NonNull Button idProductListPageFragmentFiltersResetAllButton, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idProductListPageFragmentFiltersBackButton = idProductListPageFragmentFiltersBackButton;
    this.idProductListPageFragmentFiltersBottomSheetCardView = idProductListPageFragmentFiltersBottomSheetCardView;
    this.idProductListPageFragmentFiltersBottomSheetTextView = idProductListPageFragmentFiltersBottomSheetTextView;
    this.idProductListPageFragmentFiltersHeader = idProductListPageFragmentFiltersHeader;
    this.idProductListPageFragmentFiltersPageContainer = idProductListPageFragmentFiltersPageContainer;
    this.idProductListPageFragmentFiltersProgressBar = idProductListPageFragmentFiltersProgressBar;
    this.idProductListPageFragmentFiltersRecyclerView = idProductListPageFragmentFiltersRecyclerView;
    this.idProductListPageFragmentFiltersResetAllButton = idProductListPageFragmentFiltersResetAllButton;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListPageFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root has no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListPageFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment, if requested, happens by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.product_list_page_fragment__filters, parent, false);
    // Attaching manually means bind always sees the inflated root, not the parent. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListPageFragmentFiltersBinding bind(@NonNull View rootView) {
    // id tracks which lookup is running; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.id__product_list_page_fragment__filters__back_button;
      ImageButton idProductListPageFragmentFiltersBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersBackButton == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__bottom_sheet_card_view;
      CardView idProductListPageFragmentFiltersBottomSheetCardView = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersBottomSheetCardView == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__bottom_sheet_text_view;
      TextView idProductListPageFragmentFiltersBottomSheetTextView = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersBottomSheetTextView == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__header;
      ConstraintLayout idProductListPageFragmentFiltersHeader = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersHeader == null) {
        break missingId;
      }

      // No null check is needed here because the root is simply cast, so this step cannot break
      // out. A root of another type instead throws ClassCastException midway, after the first four
      // lookups have already passed.
      CoordinatorLayout idProductListPageFragmentFiltersPageContainer = (CoordinatorLayout) rootView;

      id = R.id.id__product_list_page_fragment__filters__progress_bar;
      ProgressBar idProductListPageFragmentFiltersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersProgressBar == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__recycler_view;
      RecyclerView idProductListPageFragmentFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.id__product_list_page_fragment__filters__reset_all_button;
      Button idProductListPageFragmentFiltersResetAllButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersResetAllButton == null) {
        break missingId;
      }

      // The last lookup. For example, if only the title is missing, the first seven views are
      // found, id ends as R.id.id_title and the message ends with id/id_title.
      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the page container, so both fields
      // hold the same CoordinatorLayout.
      return new ProductListPageFragmentFiltersBinding((CoordinatorLayout) rootView,
          idProductListPageFragmentFiltersBackButton, idProductListPageFragmentFiltersBottomSheetCardView,
          idProductListPageFragmentFiltersBottomSheetTextView, idProductListPageFragmentFiltersHeader,
          idProductListPageFragmentFiltersPageContainer, idProductListPageFragmentFiltersProgressBar,
          idProductListPageFragmentFiltersRecyclerView, idProductListPageFragmentFiltersResetAllButton,
          idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
