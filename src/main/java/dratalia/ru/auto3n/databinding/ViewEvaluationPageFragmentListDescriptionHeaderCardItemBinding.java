/*
 * Binds the description header card layout, whose CardView root holds a single title TextView. The
 * inflate overloads inflate the layout and pass the root to bind, which checks the one child and
 * builds the binding. The root card is exposed twice, through getRoot and through a public field,
 * and both refer to the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idViewEvaluationPageFragmentListDescriptionHeaderCardItem;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle;

  private ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding(
      @NonNull CardView rootView,
      @NonNull CardView idViewEvaluationPageFragmentListDescriptionHeaderCardItem,
      @NonNull TextView idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle) {
    this.rootView = rootView;
    this.idViewEvaluationPageFragmentListDescriptionHeaderCardItem = idViewEvaluationPageFragmentListDescriptionHeaderCardItem;
    this.idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle = idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the result is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it. With
    // false, the view stays detached, though its layout params still come from the parent when one
    // is given.
    View root = inflater.inflate(R.layout.view__evaluation_page_fragment__list__description_header_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding bind(
      @NonNull View rootView) {
    // The root itself is the card field, so no lookup is needed for it. This cast runs before the
    // title lookup, so a root of another type fails with ClassCastException before any id is
    // checked.
    CardView idViewEvaluationPageFragmentListDescriptionHeaderCardItem = (CardView) rootView;

      int id = R.id.id__view__evaluation_page_fragment__list__description_header_card_item__title;
      TextView idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      // With only one child to find, the error is raised inline here rather than through a
      // labelled block. Its message carries the resource name of the id just looked up, in the
      // package:id/entry form.
      if (idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ViewEvaluationPageFragmentListDescriptionHeaderCardItemBinding((CardView) rootView,
          idViewEvaluationPageFragmentListDescriptionHeaderCardItem,
          idViewEvaluationPageFragmentListDescriptionHeaderCardItemTitle);
  }
}
