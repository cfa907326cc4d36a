/*
 * Binds the aa_item_vin_card layout. Its CardView root holds date, description, number, status,
 * subTitle, title and what text fields, an ImagesView for photos, a comments row with its label, a
 * vote Button and a RatingBar. bind looks up each child id in order and builds the holder only
 * when all lookups succeed. The first miss jumps to a single error path that throws with that id's
 * resource name. inflate creates the tree and feeds its root into the same bind, so a layout that
 * drops any of these ids breaks both entry points alike.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class AaItemVinCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView number;

  /**
   * A project view type: the child under the photos id must be an ImagesView, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImagesView photos;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The LinearLayout for the comments row; its label toCommentsText is looked up separately as its
   * own field.
   */
  @NonNull
  public final LinearLayout toComments;

  @NonNull
  public final TextView toCommentsText;

  @NonNull
  public final Button toVote;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView vinCard;

  @NonNull
  public final RatingBar votes;

  @NonNull
  public final TextView what;

  /**
   * Private, so the only way to get an instance is through bind, after it has checked each
   * reference for null.
   */
  private AaItemVinCardBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull TextView description, @NonNull TextView number, @NonNull ImagesView photos,
      @NonNull TextView status, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout toComments, @NonNull TextView toCommentsText,
      @NonNull Button toVote, @NonNull CardView vinCard, @NonNull RatingBar votes,
      @NonNull TextView what) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.number = number;
    this.photos = photos;
    this.status = status;
    this.subTitle = subTitle;
    this.title = title;
    this.toComments = toComments;
    this.toCommentsText = toCommentsText;
    this.toVote = toVote;
    this.vinCard = vinCard;
    this.votes = votes;
    this.what = what;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemVinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemVinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the card itself. Adding to the parent, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_item_vin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemVinCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve child lookups share one id variable, reassigned before each lookup. The error message
    // therefore names the first missing view; a layout lacking both status and votes reports
    // status.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.photos;
      ImagesView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toComments;
      LinearLayout toComments = ViewBindings.findChildViewById(rootView, id);
      if (toComments == null) {
        break missingId;
      }

      id = R.id.toCommentsText;
      TextView toCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (toCommentsText == null) {
        break missingId;
      }

      id = R.id.toVote;
      Button toVote = ViewBindings.findChildViewById(rootView, id);
      if (toVote == null) {
        break missingId;
      }

      // vinCard is read from the root between the toVote and votes lookups. It needs no check, so
      // it never leads to the error path.
      CardView vinCard = (CardView) rootView;

      id = R.id.votes;
      RatingBar votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      id = R.id.what;
      TextView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      return new AaItemVinCardBinding((CardView) rootView, date, description, number, photos, status,
          subTitle, title, toComments, toCommentsText, toVote, vinCard, votes, what);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
