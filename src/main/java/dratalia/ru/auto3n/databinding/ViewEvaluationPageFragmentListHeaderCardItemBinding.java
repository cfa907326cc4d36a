/*
 * Wraps the list header card layout, a CardView root with one title TextView, in typed fields.
 * Inflating goes through bind, and bind can also be applied to an already inflated root. In that
 * step the root is cast to CardView, the title is found by id, and the binding is built only if it
 * is present.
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

public final class ViewEvaluationPageFragmentListHeaderCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idViewEvaluationPageFragmentListHeaderCardItem;

  @NonNull
  public final TextView idViewEvaluationPageFragmentListHeaderCardItemTitle;

  private ViewEvaluationPageFragmentListHeaderCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewEvaluationPageFragmentListHeaderCardItem,
      @NonNull TextView idViewEvaluationPageFragmentListHeaderCardItemTitle) {
    this.rootView = rootView;
    this.idViewEvaluationPageFragmentListHeaderCardItem = idViewEvaluationPageFragmentListHeaderCardItem;
    this.idViewEvaluationPageFragmentListHeaderCardItemTitle = idViewEvaluationPageFragmentListHeaderCardItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationPageFragmentListHeaderCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListHeaderCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view__evaluation_page_fragment__list__header_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationPageFragmentListHeaderCardItemBinding bind(@NonNull View rootView) {
    // The same CardView serves as both the root and the card field. A root of another type fails
    // here, before the title is searched for.
    CardView idViewEvaluationPageFragmentListHeaderCardItem = (CardView) rootView;

      int id = R.id.id__view__evaluation_page_fragment__list__header_card_item__title;
      TextView idViewEvaluationPageFragmentListHeaderCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      // A missing title is reported by its full resource name, taken from the id that was just
      // looked up.
      if (idViewEvaluationPageFragmentListHeaderCardItemTitle == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ViewEvaluationPageFragmentListHeaderCardItemBinding((CardView) rootView,
          idViewEvaluationPageFragmentListHeaderCardItem, idViewEvaluationPageFragmentListHeaderCardItemTitle);
  }
}
