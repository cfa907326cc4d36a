/*
 * Binds the product list header, an AppBarLayout root with a CollapsingToolbarLayout beneath it,
 * so callers get both as typed fields. inflate delegates to bind, which casts the root and then
 * resolves the single child by ID. If the child is missing, bind throws a NullPointerException
 * with the ID's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

public final class ProductListPageFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The root itself under a second name; it always refers to the same object as rootView.
   */
  @NonNull
  public final AppBarLayout idProductListPageFragmentHeaderAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout idProductListPageFragmentHeaderCollapsingToolbarLayout;

  private ProductListPageFragmentHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout idProductListPageFragmentHeaderAppbarLayout,
      @NonNull CollapsingToolbarLayout idProductListPageFragmentHeaderCollapsingToolbarLayout) {
    this.rootView = rootView;
    this.idProductListPageFragmentHeaderAppbarLayout = idProductListPageFragmentHeaderAppbarLayout;
    this.idProductListPageFragmentHeaderCollapsingToolbarLayout = idProductListPageFragmentHeaderCollapsingToolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. Attaching is done below, so bind always
    // receives the AppBarLayout and not the parent, and a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_list_page_fragment__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListPageFragmentHeaderBinding bind(@NonNull View rootView) {
    // Cast first, so a root of the wrong type fails with ClassCastException before the lookup
    // runs.
    AppBarLayout idProductListPageFragmentHeaderAppbarLayout = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = R.id.id__product_list_page_fragment__header__collapsing_toolbar_layout;
      CollapsingToolbarLayout idProductListPageFragmentHeaderCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentHeaderCollapsingToolbarLayout == null) {
        break missingId;
      }

      return new ProductListPageFragmentHeaderBinding((AppBarLayout) rootView,
          idProductListPageFragmentHeaderAppbarLayout,
          idProductListPageFragmentHeaderCollapsingToolbarLayout);
    }
    // Only one lookup exists, so id here always names the collapsing toolbar layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
