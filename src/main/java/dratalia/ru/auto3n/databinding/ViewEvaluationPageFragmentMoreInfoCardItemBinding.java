/*
 * Wraps the more-info card layout, whose CardView root has no children that need a lookup. bind
 * therefore only checks and casts the root before building the binding, and both inflate overloads
 * end there. The public card field and getRoot return the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewEvaluationPageFragmentMoreInfoCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idViewEvaluationPageFragmentMoreInfoCardItem;

  private ViewEvaluationPageFragmentMoreInfoCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView idViewEvaluationPageFragmentMoreInfoCardItem) {
    this.rootView = rootView;
    this.idViewEvaluationPageFragmentMoreInfoCardItem = idViewEvaluationPageFragmentMoreInfoCardItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationPageFragmentMoreInfoCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationPageFragmentMoreInfoCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view__evaluation_page_fragment__more__info_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationPageFragmentMoreInfoCardItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and fail
    // only later; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView fails here with ClassCastException.
    CardView idViewEvaluationPageFragmentMoreInfoCardItem = (CardView) rootView;

    return new ViewEvaluationPageFragmentMoreInfoCardItemBinding((CardView) rootView,
        idViewEvaluationPageFragmentMoreInfoCardItem);
  }
}
