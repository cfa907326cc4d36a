/*
 * Binds the in-progress card shown for the to-basket flow, a CardView root with one TextView. The
 * inflate overloads inflate the layout and pass the root to bind, which casts the root, looks up
 * the text by id and returns the binding only if it exists. The root is reachable through getRoot
 * and through a public field that holds the same object.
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

public final class ViewEvaluationToBasketCardItemInProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView idViewEvaluationToBasketCardItemInProgress;

  @NonNull
  public final TextView idViewEvaluationToBasketCardItemInProgressText;

  private ViewEvaluationToBasketCardItemInProgressBinding(@NonNull CardView rootView,
      @NonNull CardView idViewEvaluationToBasketCardItemInProgress,
      @NonNull TextView idViewEvaluationToBasketCardItemInProgressText) {
    this.rootView = rootView;
    this.idViewEvaluationToBasketCardItemInProgress = idViewEvaluationToBasketCardItemInProgress;
    this.idViewEvaluationToBasketCardItemInProgressText = idViewEvaluationToBasketCardItemInProgressText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationToBasketCardItemInProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationToBasketCardItemInProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it; false leaves
    // attaching to the caller.
    View root = inflater.inflate(R.layout.view__evaluation__to_basket__card_item__in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationToBasketCardItemInProgressBinding bind(@NonNull View rootView) {
    // This cast runs first, so a root of another type fails with ClassCastException before the
    // text is searched for.
    CardView idViewEvaluationToBasketCardItemInProgress = (CardView) rootView;

      int id = R.id.id__view__evaluation__to_basket__card_item__in_progress__text;
      TextView idViewEvaluationToBasketCardItemInProgressText = ViewBindings.findChildViewById(rootView, id);
      // A missing text view is reported by its full resource name, taken from the id just looked
      // up, and nothing is built.
      if (idViewEvaluationToBasketCardItemInProgressText == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // Reached only when the text view was found, so both fields passed here are non-null.
      return new ViewEvaluationToBasketCardItemInProgressBinding((CardView) rootView,
          idViewEvaluationToBasketCardItemInProgress, idViewEvaluationToBasketCardItemInProgressText);
  }
}
