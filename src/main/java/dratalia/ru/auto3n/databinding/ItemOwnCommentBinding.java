/*
 * Binds a comment card that holds admin-message, edit and delete buttons, like and dislike
 * buttons, a comments button, an image gallery view, and date, name, status, talk-about and text
 * fields. inflate builds the card and passes it to bind. bind fetches fifteen children by id in a
 * fixed order, stops at the first one absent and throws, naming it. The root CardView is held both
 * as rootView and as reviewCard, so both refer to one object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public final class ItemOwnCommentBinding implements ViewBinding {
  /**
   * Same CardView as reviewCard; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton adminMessage;

  /**
   * CommentsButton, SocialButton and ImagesView are app view classes. A child with the right id
   * but another class fails with ClassCastException where the lookup result is assigned.
   */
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

  @NonNull
  public final TextView name;

  @NonNull
  public final ImagesView photosContainer;

  /**
   * Taken from the bound view itself, not by id lookup.
   */
  @NonNull
  public final CardView reviewCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusBlock;

  @NonNull
  public final TextView talkAbout;

  @NonNull
  public final TextView text;

  private ItemOwnCommentBinding(@NonNull CardView rootView, @NonNull ImageButton adminMessage,
      @NonNull CommentsButton comments, @NonNull TextView date, @NonNull ImageButton delete,
      @NonNull SocialButton dislike, @NonNull View divider, @NonNull ImageButton edit,
      @NonNull LinearLayout footerContainer, @NonNull SocialButton like, @NonNull TextView name,
      @NonNull ImagesView photosContainer, @NonNull CardView reviewCard, @NonNull TextView status,
      @NonNull LinearLayout statusBlock, @NonNull TextView talkAbout, @NonNull TextView text) {
    this.rootView = rootView;
    this.adminMessage = adminMessage;
    this.comments = comments;
    this.date = date;
    this.delete = delete;
    this.dislike = dislike;
    this.divider = divider;
    this.edit = edit;
    this.footerContainer = footerContainer;
    this.like = like;
    this.name = name;
    this.photosContainer = photosContainer;
    this.reviewCard = reviewCard;
    this.status = status;
    this.statusBlock = statusBlock;
    this.talkAbout = talkAbout;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOwnCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout params only. Attaching is done below when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_own_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnCommentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and each sets id first. For example, if both edit and
      // status are missing, the checks stop at edit and the exception names edit.
      id = R.id.adminMessage;
      ImageButton adminMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminMessage == null) {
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

      // This cast sits between lookups. A root that is not a CardView therefore fails here with
      // ClassCastException, even when status, statusBlock, talkAbout or text are also missing.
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

      id = R.id.talkAbout;
      TextView talkAbout = ViewBindings.findChildViewById(rootView, id);
      if (talkAbout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast again and given as both the root and reviewCard, so the two fields hold
      // the same card.
      return new ItemOwnCommentBinding((CardView) rootView, adminMessage, comments, date, delete,
          dislike, divider, edit, footerContainer, like, name, photosContainer, reviewCard, status,
          statusBlock, talkAbout, text);
    }
    // Reached only through a break, after the matching id was stored. getResourceName gives the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
