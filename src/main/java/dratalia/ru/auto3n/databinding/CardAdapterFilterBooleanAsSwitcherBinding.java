package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A {@link ViewBinding} for the {@code card_adapter_filter_boolean_as_switcher.xml} resource layout
 * file.
 */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterBooleanAsSwitcherBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  // Same object as rootView; both come from the root view passed to bind.
  @NonNull
  public final CardView booleanCard;

  @NonNull
  public final Switch checker;

  private CardAdapterFilterBooleanAsSwitcherBinding(@NonNull CardView rootView,
      @NonNull CardView booleanCard, @NonNull Switch checker) {
    this.rootView = rootView;
    this.booleanCard = booleanCard;
    this.checker = checker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterBooleanAsSwitcherBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterBooleanAsSwitcherBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_filter_boolean_as_switcher, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterBooleanAsSwitcherBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSwitcherBinding bind(@NonNull View view) {
    // The cast runs before the lookup, so a root that is not a CardView fails with
    // ClassCastException before checker is searched for.
    CardView booleanCard = (CardView) view;

    // checker is the only required child, so its failure is handled here rather than in a labeled
    // block.
    int id = R.id.checker;
    Switch checker = ViewBindings.findChildViewById(view, id);
    if (checker == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and booleanCard receive the same CardView instance.
    return new CardAdapterFilterBooleanAsSwitcherBinding((CardView) view, booleanCard, checker);
  }
}
