/*
 * Exposes the views of the fragment_evaluation_filters_rating layout as fields: a back image, an
 * apply text, a title, a RadioGroup and five RadioButtons. Inflation and direct binding both end
 * in bind, which finds each of the nine views by id and throws naming the first one it cannot
 * find. The root is kept as a LinearLayout and returned by getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentEvaluationFiltersRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  /**
   * The group and the buttons are separate fields looked up independently; the binding does not
   * relate them or read any checked state.
   */
  @NonNull
  public final RadioGroup rating;

  /**
   * Listed, and searched in bind, in the order rating_100, rating_70, rating_80, rating_90,
   * rating_any.
   */
  @NonNull
  public final RadioButton rating100;

  @NonNull
  public final RadioButton rating70;

  @NonNull
  public final RadioButton rating80;

  @NonNull
  public final RadioButton rating90;

  @NonNull
  public final RadioButton ratingAny;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind once all nine views are found.
   */
  private FragmentEvaluationFiltersRatingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull RadioGroup rating,
      @NonNull RadioButton rating100, @NonNull RadioButton rating70, @NonNull RadioButton rating80,
      @NonNull RadioButton rating90, @NonNull RadioButton ratingAny, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.rating = rating;
    this.rating100 = rating100;
    this.rating70 = rating70;
    this.rating80 = rating80;
    this.rating90 = rating90;
    this.ratingAny = ratingAny;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationFiltersRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationFiltersRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout's root instead of parent; attaching, when
    // asked, is done below by addView.
    View root = inflater.inflate(R.layout.fragment_evaluation_filters_rating, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationFiltersRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id naming the failed lookup. For example, if rating_80 is
    // missing, rating_100 and rating_70 have already been found, the block exits with id equal to
    // R.id.rating_80, and rating_90, rating_any and title are not searched.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rating;
      RadioGroup rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_100;
      RadioButton rating100 = ViewBindings.findChildViewById(rootView, id);
      if (rating100 == null) {
        break missingId;
      }

      id = R.id.rating_70;
      RadioButton rating70 = ViewBindings.findChildViewById(rootView, id);
      if (rating70 == null) {
        break missingId;
      }

      id = R.id.rating_80;
      RadioButton rating80 = ViewBindings.findChildViewById(rootView, id);
      if (rating80 == null) {
        break missingId;
      }

      id = R.id.rating_90;
      RadioButton rating90 = ViewBindings.findChildViewById(rootView, id);
      if (rating90 == null) {
        break missingId;
      }

      id = R.id.rating_any;
      RadioButton ratingAny = ViewBindings.findChildViewById(rootView, id);
      if (ratingAny == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new FragmentEvaluationFiltersRatingBinding((LinearLayout) rootView, apply, back,
          rating, rating100, rating70, rating80, rating90, ratingAny, title);
    }
    // Converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
