/*
 * Wraps the views of the product card toolbar layout so callers reach each one through a typed
 * field instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which resolves five children by ID and then calls the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. The binding only stores references, so
 * the views stay owned by whatever hierarchy holds the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ProductCardPageFragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Holds the same Toolbar object as rootView, because bind casts the root itself rather than
   * looking it up by ID.
   */
  @NonNull
  public final Toolbar idProductCardPageFragmentToolbar;

  @NonNull
  public final ImageButton idProductCardPageFragmentToolbarBackButton;

  @NonNull
  public final ImageButton idProductCardPageFragmentToolbarCloseButton;

  /**
   * A ToggleButton, so unlike the neighbouring ImageButton fields it keeps a checked state of its
   * own.
   */
  @NonNull
  public final ToggleButton idProductCardPageFragmentToolbarFavorite;

  @NonNull
  public final ImageButton idProductCardPageFragmentToolbarShare;

  @NonNull
  public final TextView idProductCardPageFragmentToolbarTitle;

  private ProductCardPageFragmentToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar idProductCardPageFragmentToolbar,
      @NonNull ImageButton idProductCardPageFragmentToolbarBackButton,
      @NonNull ImageButton idProductCardPageFragmentToolbarCloseButton,
      @NonNull ToggleButton idProductCardPageFragmentToolbarFavorite,
      @NonNull ImageButton idProductCardPageFragmentToolbarShare,
      @NonNull TextView idProductCardPageFragmentToolbarTitle) {
    this.rootView = rootView;
    this.idProductCardPageFragmentToolbar = idProductCardPageFragmentToolbar;
    this.idProductCardPageFragmentToolbarBackButton = idProductCardPageFragmentToolbarBackButton;
    this.idProductCardPageFragmentToolbarCloseButton = idProductCardPageFragmentToolbarCloseButton;
    this.idProductCardPageFragmentToolbarFavorite = idProductCardPageFragmentToolbarFavorite;
    this.idProductCardPageFragmentToolbarShare = idProductCardPageFragmentToolbarShare;
    this.idProductCardPageFragmentToolbarTitle = idProductCardPageFragmentToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-derived layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ProductCardPageFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params suited to it, while
   * attaching is left to the explicit addView below. If attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ProductCardPageFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_card_page_fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardPageFragmentToolbarBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a Toolbar fails with ClassCastException rather
    // than with the missing-view error.
    Toolbar idProductCardPageFragmentToolbar = (Toolbar) rootView;

    // Holds the ID of the lookup in progress. When a check breaks out of the labeled block, this
    // value names the first missing view in the error.
    int id;
    missingId: {
      id = R.id.id__product_card_page_fragment__toolbar__back_button;
      // findChildViewById searches beneath the root and returns null when no matching view exists.
      // Each null check below jumps straight to the error path, skipping the remaining lookups.
      ImageButton idProductCardPageFragmentToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.id__product_card_page_fragment__toolbar__close_button;
      ImageButton idProductCardPageFragmentToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.id__product_card_page_fragment__toolbar__favorite;
      ToggleButton idProductCardPageFragmentToolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentToolbarFavorite == null) {
        break missingId;
      }

      id = R.id.id__product_card_page_fragment__toolbar__share;
      ImageButton idProductCardPageFragmentToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentToolbarShare == null) {
        break missingId;
      }

      id = R.id.id__product_card_page_fragment__toolbar__title;
      TextView idProductCardPageFragmentToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardPageFragmentToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every view the constructor receives is
      // non-null.
      return new ProductCardPageFragmentToolbarBinding((Toolbar) rootView, idProductCardPageFragmentToolbar,
          idProductCardPageFragmentToolbarBackButton, idProductCardPageFragmentToolbarCloseButton,
          idProductCardPageFragmentToolbarFavorite, idProductCardPageFragmentToolbarShare,
          idProductCardPageFragmentToolbarTitle);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // title view yields a message ending in id/id__product_card_page_fragment__toolbar__title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
