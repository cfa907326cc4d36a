/*
 * Binds the product card page layout: a CoordinatorLayout root, exposed both through getRoot and
 * as a public field, plus a Button with the id toEvaluation. inflate creates the tree and hands
 * its root to bind. bind casts the root, finds the button among its descendants and builds the
 * object, or throws naming the button id if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ProductCardPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; it is taken from the cast root, not searched for.
   */
  @NonNull
  public final CoordinatorLayout idProductCardPageFragmentRootLayout;

  @NonNull
  public final Button toEvaluation;

  private ProductCardPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idProductCardPageFragmentRootLayout, @NonNull Button toEvaluation) {
    this.rootView = rootView;
    this.idProductCardPageFragmentRootLayout = idProductCardPageFragmentRootLayout;
    this.toEvaluation = toEvaluation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation uses attach false and the add comes afterwards, a caller passing
    // attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.product_card_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardPageFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Any root type other than CoordinatorLayout throws a ClassCastException here, before the
      // button lookup.
      CoordinatorLayout idProductCardPageFragmentRootLayout = (CoordinatorLayout) rootView;

      id = R.id.toEvaluation;
      Button toEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (toEvaluation == null) {
        break missingId;
      }

      return new ProductCardPageFragmentBinding((CoordinatorLayout) rootView,
          idProductCardPageFragmentRootLayout, toEvaluation);
    }
    // toEvaluation is the only id set in the block, so it is the only name this message can
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
