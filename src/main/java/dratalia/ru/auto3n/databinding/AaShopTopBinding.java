/*
 * Binds the aa_shop_top layout, the shop header: company and shop names, office views, a review
 * summary made of a count, a rating bar and a button, and block containers, all under a
 * ConstraintLayout root that is also shopTopBlock. Both inflate overloads defer to bind, which
 * resolves ten children by id in declaration order and throws NullPointerException naming the
 * first missing one. The root needs no lookup, so a returned binding has all eleven public view
 * fields non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final FrameLayout officeBlock;

  @NonNull
  public final LinearLayout officeOwn;

  @NonNull
  public final CardView officeSelect;

  @NonNull
  public final LinearLayout reviewsBlock;

  @NonNull
  public final TextView reviewsCount;

  @NonNull
  public final RatingBar reviewsRating;

  @NonNull
  public final LinearLayout shopBlock;

  @NonNull
  public final TextView shopName;

  /**
   * Same view as rootView, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout shopTopBlock;

  @NonNull
  public final Button toReviews;

  /**
   * Private; only bind calls it, after every lookup succeeds, so no field can be null.
   */
  private AaShopTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyName,
      @NonNull FrameLayout officeBlock, @NonNull LinearLayout officeOwn,
      @NonNull CardView officeSelect, @NonNull LinearLayout reviewsBlock,
      @NonNull TextView reviewsCount, @NonNull RatingBar reviewsRating,
      @NonNull LinearLayout shopBlock, @NonNull TextView shopName,
      @NonNull ConstraintLayout shopTopBlock, @NonNull Button toReviews) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.officeBlock = officeBlock;
    this.officeOwn = officeOwn;
    this.officeSelect = officeSelect;
    this.reviewsBlock = reviewsBlock;
    this.reviewsCount = reviewsCount;
    this.reviewsRating = reviewsRating;
    this.shopBlock = shopBlock;
    this.shopName = shopName;
    this.shopTopBlock = shopTopBlock;
    this.toReviews = toReviews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, and asking to
    // attach with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.aa_shop_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopTopBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still naming that view. If
    // companyName through reviewsBlock are found but reviewsCount is missing, id is
    // R.id.reviewsCount, the four remaining lookups never run, and the message carries its
    // resource name.
    missingId: {
      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.officeBlock;
      FrameLayout officeBlock = ViewBindings.findChildViewById(rootView, id);
      if (officeBlock == null) {
        break missingId;
      }

      id = R.id.officeOwn;
      LinearLayout officeOwn = ViewBindings.findChildViewById(rootView, id);
      if (officeOwn == null) {
        break missingId;
      }

      id = R.id.officeSelect;
      CardView officeSelect = ViewBindings.findChildViewById(rootView, id);
      if (officeSelect == null) {
        break missingId;
      }

      id = R.id.reviewsBlock;
      LinearLayout reviewsBlock = ViewBindings.findChildViewById(rootView, id);
      if (reviewsBlock == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.reviewsRating;
      RatingBar reviewsRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRating == null) {
        break missingId;
      }

      id = R.id.shopBlock;
      LinearLayout shopBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopBlock == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The root is the top block itself, so it is cast rather than searched. A root that is not a
      // ConstraintLayout throws ClassCastException here, before toReviews is checked.
      ConstraintLayout shopTopBlock = (ConstraintLayout) rootView;

      id = R.id.toReviews;
      // Last required child; the binding is built only when it is found.
      Button toReviews = ViewBindings.findChildViewById(rootView, id);
      if (toReviews == null) {
        break missingId;
      }

      return new AaShopTopBinding((ConstraintLayout) rootView, companyName, officeBlock, officeOwn,
          officeSelect, reviewsBlock, reviewsCount, reviewsRating, shopBlock, shopName, shopTopBlock,
          toReviews);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
