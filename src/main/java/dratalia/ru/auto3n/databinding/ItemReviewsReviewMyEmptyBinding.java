/*
 * Holds the item_reviews_review_my_empty layout, a CardView root with a name, a date, a RatingBar,
 * two divider Views and a StateButton bound as delete. Its fields match the on-moderation binding
 * one for one; only the inflated layout differs. The inflate overloads build the tree and pass it
 * to bind, which resolves six ids in order and throws naming the first one absent.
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

public final class ItemReviewsReviewMyEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as StateButton, so the lookup result is assigned to that type. A different view class
   * under this id would fail that assignment with a ClassCastException.
   */
  @NonNull
  public final StateButton delete;

  @NonNull
  public final View dividerBottomFull;

  @NonNull
  public final View dividerHeaderFull;

  @NonNull
  public final TextView name;

  @NonNull
  public final RatingBar ratingStars;

  private ItemReviewsReviewMyEmptyBinding(@NonNull CardView rootView, @NonNull TextView date,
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
  public static ItemReviewsReviewMyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsReviewMyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reviews_review_my_empty, parent, false);
    // parent is dereferenced here, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsReviewMyEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If delete is absent after date was found, the break leaves
    // id as R.id.delete, and the message below names it.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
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

      // Reached only when all six lookups returned views; the root is then cast to CardView.
      return new ItemReviewsReviewMyEmptyBinding((CardView) rootView, date, delete,
          dividerBottomFull, dividerHeaderFull, name, ratingStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
