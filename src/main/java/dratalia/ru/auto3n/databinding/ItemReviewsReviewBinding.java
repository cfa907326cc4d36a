/*
 * Holds the item_reviews_review layout. Its CardView root has name and date TextViews and a
 * RatingBar, plus comment, pluses and minuses sections that each pair a LinearLayout container
 * with a TextView. It also has an ImagesView for photos, two plain divider Views, and a nested
 * footer wrapped in its own LayoutReviewFooterBinding. Callers reach it through the inflate
 * overloads, which create the view tree and pass it to bind. bind resolves all thirteen child ids
 * in a fixed order and builds the holder only if every one is present.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class ItemReviewsReviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView date;

  /**
   * Typed as plain View, so the lookup accepts whatever view type the layout puts under this id.
   */
  @NonNull
  public final View dividerChild;

  @NonNull
  public final View dividerHeaderFull;

  /**
   * Not a view but a second binding over the footer subtree, so the footer's children are reached
   * as fields of this object.
   */
  @NonNull
  public final LayoutReviewFooterBinding footer;

  @NonNull
  public final LinearLayout minusesContainer;

  @NonNull
  public final TextView minusesDescription;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImagesView photosContainer;

  @NonNull
  public final LinearLayout plusesContainer;

  @NonNull
  public final TextView plusesDescription;

  @NonNull
  public final RatingBar ratingStars;

  private ItemReviewsReviewBinding(@NonNull CardView rootView, @NonNull TextView comment,
      @NonNull LinearLayout commentContainer, @NonNull TextView date,
      @NonNull View dividerChild, @NonNull View dividerHeaderFull,
      @NonNull LayoutReviewFooterBinding footer, @NonNull LinearLayout minusesContainer,
      @NonNull TextView minusesDescription, @NonNull TextView name,
      @NonNull ImagesView photosContainer, @NonNull LinearLayout plusesContainer,
      @NonNull TextView plusesDescription, @NonNull RatingBar ratingStars) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentContainer = commentContainer;
    this.date = date;
    this.dividerChild = dividerChild;
    this.dividerHeaderFull = dividerHeaderFull;
    this.footer = footer;
    this.minusesContainer = minusesContainer;
    this.minusesDescription = minusesDescription;
    this.name = name;
    this.photosContainer = photosContainer;
    this.plusesContainer = plusesContainer;
    this.plusesDescription = plusesDescription;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself. If it were true, the inflater
    // would hand back parent, and the CardView cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.item_reviews_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed below, and id is reassigned before each one. The throw after
    // the block therefore reports whichever id broke out first, for example R.id.date when comment
    // and commentContainer were found but date was not.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentContainer;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dividerChild;
      View dividerChild = ViewBindings.findChildViewById(rootView, id);
      if (dividerChild == null) {
        break missingId;
      }

      id = R.id.dividerHeaderFull;
      View dividerHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeaderFull == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is first found as a plain View, and only once it exists is it handed to
      // LayoutReviewFooterBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // This nested bind runs before the seven lookups that follow. Anything it throws leaves this
      // method directly, without the missingId message built below.
      LayoutReviewFooterBinding footerBinding = LayoutReviewFooterBinding.bind(footer);

      id = R.id.minusesContainer;
      LinearLayout minusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (minusesContainer == null) {
        break missingId;
      }

      id = R.id.minusesDescription;
      TextView minusesDescription = ViewBindings.findChildViewById(rootView, id);
      if (minusesDescription == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photosContainer;
      ImagesView photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.plusesContainer;
      LinearLayout plusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (plusesContainer == null) {
        break missingId;
      }

      id = R.id.plusesDescription;
      TextView plusesDescription = ViewBindings.findChildViewById(rootView, id);
      if (plusesDescription == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // footerBinding, not the raw footer View, goes into the constructor, matching the footer
      // field's type.
      return new ItemReviewsReviewBinding((CardView) rootView, comment, commentContainer, date,
          dividerChild, dividerHeaderFull, footerBinding, minusesContainer, minusesDescription,
          name, photosContainer, plusesContainer, plusesDescription, ratingStars);
    }
    // Reached only through a break. The resource name of the failing id is looked up from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
