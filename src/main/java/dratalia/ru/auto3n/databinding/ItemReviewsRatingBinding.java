/*
 * Holds the item_reviews_rating layout, a CardView root showing a card name, a RatingBar and two
 * TextViews for a rating value and a reviews count. The no-parent inflate delegates with null and
 * false. The full inflate creates the tree and optionally attaches it. bind resolves the four
 * children by id in the order cardName, ratingStars, ratingValue, reviewsCount, and throws on the
 * first one that is absent.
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

public final class ItemReviewsRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final RatingBar ratingStars;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView reviewsCount;

  private ItemReviewsRatingBinding(@NonNull CardView rootView, @NonNull TextView cardName,
      @NonNull RatingBar ratingStars, @NonNull TextView ratingValue,
      @NonNull TextView reviewsCount) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.ratingStars = ratingStars;
    this.ratingValue = ratingValue;
    this.reviewsCount = reviewsCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reviews_rating, parent, false);
    // addView is called on parent itself, so attachToParent true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsRatingBinding bind(@NonNull View rootView) {
    int id;
    // If both ratingValue and reviewsCount are missing, the break at ratingValue fires first, so
    // only R.id.ratingValue appears in the message.
    missingId: {
      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      // The root is cast to CardView here, after every child was found.
      return new ItemReviewsRatingBinding((CardView) rootView, cardName, ratingStars, ratingValue,
          reviewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
