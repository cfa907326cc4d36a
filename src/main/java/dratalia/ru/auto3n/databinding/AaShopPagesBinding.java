/*
 * Wraps the aa_shop_pages layout: a LinearLayout root holding four CardView entries for the shop's
 * about, billings, bonus program and reviews pages. Inflation always goes through bind, which
 * resolves the cards in a fixed order and fails on the first one not found. Callers therefore get
 * either a binding with all four cards non-null or an exception.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView toAboutShop;

  @NonNull
  public final CardView toShopBillings;

  @NonNull
  public final CardView toShopBonusProgram;

  @NonNull
  public final CardView toShopReviews;

  private AaShopPagesBinding(@NonNull LinearLayout rootView, @NonNull CardView toAboutShop,
      @NonNull CardView toShopBillings, @NonNull CardView toShopBonusProgram,
      @NonNull CardView toShopReviews) {
    this.rootView = rootView;
    this.toAboutShop = toAboutShop;
    this.toShopBillings = toShopBillings;
    this.toShopBonusProgram = toShopBonusProgram;
    this.toShopReviews = toShopReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only; the view is attached by hand below
    // when asked, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.aa_shop_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopPagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If toAboutShop and toShopBillings are found but
    // toShopBonusProgram is not, id still holds R.id.toShopBonusProgram and toShopReviews is never
    // searched.
    missingId: {
      id = R.id.toAboutShop;
      CardView toAboutShop = ViewBindings.findChildViewById(rootView, id);
      if (toAboutShop == null) {
        break missingId;
      }

      id = R.id.toShopBillings;
      CardView toShopBillings = ViewBindings.findChildViewById(rootView, id);
      if (toShopBillings == null) {
        break missingId;
      }

      id = R.id.toShopBonusProgram;
      CardView toShopBonusProgram = ViewBindings.findChildViewById(rootView, id);
      if (toShopBonusProgram == null) {
        break missingId;
      }

      id = R.id.toShopReviews;
      CardView toShopReviews = ViewBindings.findChildViewById(rootView, id);
      if (toShopReviews == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a missing child is reported before a
      // wrong root type would be.
      return new AaShopPagesBinding((LinearLayout) rootView, toAboutShop, toShopBillings,
          toShopBonusProgram, toShopReviews);
    }
    // Reached only via break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
