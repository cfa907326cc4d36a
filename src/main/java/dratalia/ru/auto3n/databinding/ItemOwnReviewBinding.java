/*
 * Binds a review card with rating stars, pluses and minuses sections, a comment section, owner
 * action buttons (admin message, edit, delete), like and dislike buttons, a comments button, an
 * image gallery view, and date, name and status fields. inflate builds the card from its layout
 * and hands it to bind. bind fetches twenty children by id in a fixed order, stops at the first
 * one absent and throws, naming its resource. The root CardView is exposed as both rootView and
 * reviewCard, which refer to one object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.CommentsButton;
import dratalia.ru.auto3n.modules.app.views.buttons.SocialButton;
import dratalia.ru.auto3n.modules.app.views.buttons.g.images.ImagesView;

public final class ItemOwnReviewBinding implements ViewBinding {
  /**
   * Same CardView as reviewCard; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton adminMessage;

  /**
   * A TextView distinct from comments, the CommentsButton further down; each has its own id and
   * its own lookup.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentBlock;

  @NonNull
  public final CommentsButton comments;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final SocialButton dislike;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final SocialButton like;

  /**
   * Each block and its description text are bound as separate required children, so both ids must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout minusesBlock;

  @NonNull
  public final TextView minusesDescription;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImagesView photosContainer;

  @NonNull
  public final LinearLayout plusesBlock;

  @NonNull
  public final TextView plusesDescription;

  /**
   * Looked up like the others. If the id belongs to a view that is not a RatingBar, the assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final RatingBar ratingStars;

  /**
   * Taken from the bound view itself rather than by id.
   */
  @NonNull
  public final CardView reviewCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusBlock;

  private ItemOwnReviewBinding(@NonNull CardView rootView, @NonNull ImageButton adminMessage,
      @NonNull TextView comment, @NonNull LinearLayout commentBlock,
      @NonNull CommentsButton comments, @NonNull TextView date, @NonNull ImageButton delete,
      @NonNull SocialButton dislike, @NonNull View divider, @NonNull ImageButton edit,
      @NonNull LinearLayout footerContainer, @NonNull SocialButton like,
      @NonNull LinearLayout minusesBlock, @NonNull TextView minusesDescription,
      @NonNull TextView name, @NonNull ImagesView photosContainer,
      @NonNull LinearLayout plusesBlock, @NonNull TextView plusesDescription,
      @NonNull RatingBar ratingStars, @NonNull CardView reviewCard, @NonNull TextView status,
      @NonNull LinearLayout statusBlock) {
    this.rootView = rootView;
    this.adminMessage = adminMessage;
    this.comment = comment;
    this.commentBlock = commentBlock;
    this.comments = comments;
    this.date = date;
    this.delete = delete;
    this.dislike = dislike;
    this.divider = divider;
    this.edit = edit;
    this.footerContainer = footerContainer;
    this.like = like;
    this.minusesBlock = minusesBlock;
    this.minusesDescription = minusesDescription;
    this.name = name;
    this.photosContainer = photosContainer;
    this.plusesBlock = plusesBlock;
    this.plusesDescription = plusesDescription;
    this.ratingStars = ratingStars;
    this.reviewCard = reviewCard;
    this.status = status;
    this.statusBlock = statusBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; the manual addView below runs just when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_own_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnReviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so the break leaves the failing one in id. For
      // example, with ratingStars and statusBlock both missing, the checks stop at ratingStars and
      // the exception names it.
      id = R.id.adminMessage;
      ImageButton adminMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminMessage == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentBlock;
      LinearLayout commentBlock = ViewBindings.findChildViewById(rootView, id);
      if (commentBlock == null) {
        break missingId;
      }

      id = R.id.comments;
      CommentsButton comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dislike;
      SocialButton dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.like;
      SocialButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.minusesBlock;
      LinearLayout minusesBlock = ViewBindings.findChildViewById(rootView, id);
      if (minusesBlock == null) {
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

      id = R.id.plusesBlock;
      LinearLayout plusesBlock = ViewBindings.findChildViewById(rootView, id);
      if (plusesBlock == null) {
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

      // The cast is placed between lookups. A root that is not a CardView throws
      // ClassCastException here, before status and statusBlock are checked.
      CardView reviewCard = (CardView) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBlock;
      LinearLayout statusBlock = ViewBindings.findChildViewById(rootView, id);
      if (statusBlock == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as reviewCard, so the two fields
      // share one object.
      return new ItemOwnReviewBinding((CardView) rootView, adminMessage, comment, commentBlock,
          comments, date, delete, dislike, divider, edit, footerContainer, like, minusesBlock,
          minusesDescription, name, photosContainer, plusesBlock, plusesDescription, ratingStars,
          reviewCard, status, statusBlock);
    }
    // Reached only via a break. getResourceName turns the stored numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
