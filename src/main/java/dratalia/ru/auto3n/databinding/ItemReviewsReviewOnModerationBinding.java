/*
 * Holds the item_reviews_review_on_moderation layout, a CardView root with name and date
 * TextViews, a RatingBar, top and bottom divider Views and a StateButton named delete. The field
 * set is identical to the my-empty binding, so the same field names apply to both. inflate creates
 * the view tree and hands it to bind, which checks the six ids in sequence and stops at the first
 * missing one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.StateButton;

public final class ItemReviewsReviewOnModerationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final StateButton delete;

  /**
   * Plain View type, so any view kind under dividerBottomFull satisfies the lookup.
   */
  @NonNull
  public final View dividerBottomFull;

  @NonNull
  public final View dividerHeaderFull;

  @NonNull
  public final TextView name;

  @NonNull
  public final RatingBar ratingStars;

  private ItemReviewsReviewOnModerationBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull StateButton delete, @NonNull View dividerBottomFull,
      @NonNull View dividerHeaderFull, @NonNull TextView name, @NonNull RatingBar ratingStars) {
    this.rootView = rootView;
    this.date = date;
    this.delete = delete;
    this.dividerBottomFull = dividerBottomFull;
    this.dividerHeaderFull = dividerHeaderFull;
    this.name = name;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsReviewOnModerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsReviewOnModerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent for layout params but does not attach, so the root it returns is
    // the card rather than parent.
    View root = inflater.inflate(R.layout.item_reviews_review_on_moderation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsReviewOnModerationBinding bind(@NonNull View rootView) {
    int id;
    // The order here is date, delete, dividerBottomFull, dividerHeaderFull, name, ratingStars.
    // When several ids are missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      // Fetched as StateButton. A view of another class under this id fails the implicit cast
      // rather than reaching the null check.
      StateButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dividerBottomFull;
      View dividerBottomFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomFull == null) {
        break missingId;
      }

      id = R.id.dividerHeaderFull;
      View dividerHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeaderFull == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      return new ItemReviewsReviewOnModerationBinding((CardView) rootView, date, delete,
          dividerBottomFull, dividerHeaderFull, name, ratingStars);
    }
    // Runs only after a break, turning the stored int id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
