/*
 * Wraps the review card item layout, a CardView holding a TextView and a RatingBar, and exposes
 * those two children as final fields. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id and either builds the binding or throws. Code that already
 * holds an inflated view of this layout can call bind directly.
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

public final class ViewProductCardPageFragmentReviewCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idCommentTitleBtn;

  @NonNull
  public final RatingBar idViewProductCardPageFragmentReviewCardItemRating;

  private ViewProductCardPageFragmentReviewCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView idCommentTitleBtn,
      @NonNull RatingBar idViewProductCardPageFragmentReviewCardItemRating) {
    this.rootView = rootView;
    this.idCommentTitleBtn = idCommentTitleBtn;
    this.idViewProductCardPageFragmentReviewCardItemRating = idViewProductCardPageFragmentReviewCardItemRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentReviewCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the XML root are not resolved against any
    // container, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentReviewCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__review_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentReviewCardItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The children are checked in the order listed, and the first absent one is reported. For
    // example, if both are missing, the message names id_comment_title_btn, because that one is
    // checked first.
    missingId: {
      id = R.id.id_comment_title_btn;
      TextView idCommentTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (idCommentTitleBtn == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__review_card_item__rating;
      RatingBar idViewProductCardPageFragmentReviewCardItemRating = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentReviewCardItemRating == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a CardView, and that
      // happens only after both lookups have succeeded.
      return new ViewProductCardPageFragmentReviewCardItemBinding((CardView) rootView, idCommentTitleBtn,
          idViewProductCardPageFragmentReviewCardItemRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
