/*
 * Holds the item_reviews_review_empty layout, a CardView root with a name, a date, a RatingBar and
 * two divider Views, top and bottom. It has the same fields as the my-empty and on-moderation
 * bindings except for their delete button. Both inflate overloads end in bind, which resolves the
 * five children by id in order and throws naming the first one missing.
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

public final class ItemReviewsReviewEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  /**
   * Declared as plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View dividerBottomFull;

  @NonNull
  public final View dividerHeaderFull;

  @NonNull
  public final TextView name;

  @NonNull
  public final RatingBar ratingStars;

  private ItemReviewsReviewEmptyBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull View dividerBottomFull, @NonNull View dividerHeaderFull, @NonNull TextView name,
      @NonNull RatingBar ratingStars) {
    this.rootView = rootView;
    this.date = date;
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
  public static ItemReviewsReviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsReviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card, which bind then
    // casts. Attaching is done separately through addView.
    View root = inflater.inflate(R.layout.item_reviews_review_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsReviewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // For a layout lacking only the two dividers, the first break fires at dividerBottomFull. The
    // message then names R.id.dividerBottomFull, and the lookup never reaches dividerHeaderFull.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      // All five lookups succeeded by this point, but the CardView cast still throws if the root
      // has another type.
      return new ItemReviewsReviewEmptyBinding((CardView) rootView, date, dividerBottomFull,
          dividerHeaderFull, name, ratingStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
