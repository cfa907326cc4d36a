/*
 * Gives typed access to the item_top_product layout: a CardView root holding thirteen required
 * views. Among them are price, brand, name, OEM and percentage TextViews, two AppCompatImageViews,
 * a rating bar, and the layouts and Flow helper that group them. inflate builds the views and
 * passes the root to bind, which finds each child by id in a fixed order and calls the private
 * constructor only when all are present. Callers that already have an inflated root can call bind
 * directly; by either route a returned binding has no null fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemTopProductBinding implements ViewBinding {
  /**
   * The CardView the layout inflates to; getRoot returns it, and every other field is a view found
   * beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Flow flow1;

  @NonNull
  public final LinearLayout imageAndTitleGroup;

  @NonNull
  public final TextView topItemBasePrice;

  @NonNull
  public final TextView topItemBrand;

  @NonNull
  public final ConstraintLayout topItemConstraint;

  @NonNull
  public final TextView topItemCurrentPrice;

  @NonNull
  public final AppCompatImageView topItemImage;

  @NonNull
  public final TextView topItemName;

  @NonNull
  public final TextView topItemOEM;

  @NonNull
  public final TextView topItemPercentage;

  @NonNull
  public final RelativeLayout topItemPercentageGroup;

  @NonNull
  public final AppCompatImageView topItemPercentageRectangle;

  @NonNull
  public final RatingBar topItemRating;

  /**
   * Private, so within this class only bind creates instances, after checking each argument
   * against null.
   */
  private ItemTopProductBinding(@NonNull CardView rootView, @NonNull Flow flow1,
      @NonNull LinearLayout imageAndTitleGroup, @NonNull TextView topItemBasePrice,
      @NonNull TextView topItemBrand, @NonNull ConstraintLayout topItemConstraint,
      @NonNull TextView topItemCurrentPrice, @NonNull AppCompatImageView topItemImage,
      @NonNull TextView topItemName, @NonNull TextView topItemOEM,
      @NonNull TextView topItemPercentage, @NonNull RelativeLayout topItemPercentageGroup,
      @NonNull AppCompatImageView topItemPercentageRectangle, @NonNull RatingBar topItemRating) {
    this.rootView = rootView;
    this.flow1 = flow1;
    this.imageAndTitleGroup = imageAndTitleGroup;
    this.topItemBasePrice = topItemBasePrice;
    this.topItemBrand = topItemBrand;
    this.topItemConstraint = topItemConstraint;
    this.topItemCurrentPrice = topItemCurrentPrice;
    this.topItemImage = topItemImage;
    this.topItemName = topItemName;
    this.topItemOEM = topItemOEM;
    this.topItemPercentage = topItemPercentage;
    this.topItemPercentageGroup = topItemPercentageGroup;
    this.topItemPercentageRectangle = topItemPercentageRectangle;
    this.topItemRating = topItemRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent, not the
    // inflated CardView that bind expects.
    View root = inflater.inflate(R.layout.item_top_product, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root has already been added to
      // parent; a true attachToParent also needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopProductBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The thirteen lookups run in this order and the first absent id ends the block; if
      // topItemBrand and topItemRating are both missing, only topItemBrand is reported.
      id = R.id.flow1;
      Flow flow1 = ViewBindings.findChildViewById(rootView, id);
      if (flow1 == null) {
        break missingId;
      }

      id = R.id.imageAndTitleGroup;
      LinearLayout imageAndTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageAndTitleGroup == null) {
        break missingId;
      }

      id = R.id.topItemBasePrice;
      TextView topItemBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (topItemBasePrice == null) {
        break missingId;
      }

      id = R.id.topItemBrand;
      TextView topItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (topItemBrand == null) {
        break missingId;
      }

      // The resource id is topItem_constraint, with an underscore, while the field is
      // topItemConstraint; renaming either side must keep this lookup on the layout's id.
      id = R.id.topItem_constraint;
      ConstraintLayout topItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (topItemConstraint == null) {
        break missingId;
      }

      id = R.id.topItemCurrentPrice;
      TextView topItemCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (topItemCurrentPrice == null) {
        break missingId;
      }

      id = R.id.topItemImage;
      AppCompatImageView topItemImage = ViewBindings.findChildViewById(rootView, id);
      if (topItemImage == null) {
        break missingId;
      }

      id = R.id.topItemName;
      TextView topItemName = ViewBindings.findChildViewById(rootView, id);
      if (topItemName == null) {
        break missingId;
      }

      id = R.id.topItemOEM;
      TextView topItemOEM = ViewBindings.findChildViewById(rootView, id);
      if (topItemOEM == null) {
        break missingId;
      }

      id = R.id.topItemPercentage;
      TextView topItemPercentage = ViewBindings.findChildViewById(rootView, id);
      if (topItemPercentage == null) {
        break missingId;
      }

      id = R.id.topItemPercentageGroup;
      RelativeLayout topItemPercentageGroup = ViewBindings.findChildViewById(rootView, id);
      if (topItemPercentageGroup == null) {
        break missingId;
      }

      id = R.id.topItemPercentageRectangle;
      AppCompatImageView topItemPercentageRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topItemPercentageRectangle == null) {
        break missingId;
      }

      id = R.id.topItemRating;
      RatingBar topItemRating = ViewBindings.findChildViewById(rootView, id);
      if (topItemRating == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; another root type fails here with a
      // ClassCastException.
      return new ItemTopProductBinding((CardView) rootView, flow1, imageAndTitleGroup,
          topItemBasePrice, topItemBrand, topItemConstraint, topItemCurrentPrice, topItemImage,
          topItemName, topItemOEM, topItemPercentage, topItemPercentageGroup,
          topItemPercentageRectangle, topItemRating);
    }
    // getResourceName turns the failed id into its full resource name, which ends in id/ followed
    // by the entry name, for example id/topItemRating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
