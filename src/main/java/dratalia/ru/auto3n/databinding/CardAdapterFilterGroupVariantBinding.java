package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_filter_group_variant.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterGroupVariantBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  // Required children; bind throws if the layout lacks either.
  @NonNull public final RadioButton radioChecker;

  @NonNull public final RadioButton switcher;

  private CardAdapterFilterGroupVariantBinding(@NonNull CardView rootView,
      @NonNull RadioButton radioChecker, @NonNull RadioButton switcher) {
    this.rootView = rootView;
    this.radioChecker = radioChecker;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterGroupVariantBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterGroupVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterGroupVariantBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterGroupVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_filter_group_variant, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterGroupVariantBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterGroupVariantBinding bind(@NonNull View view) {
    int id;
    // id is set before the lookup so the exception after this block can name it.
    missingId: {
      id = R.id.radioChecker;
      RadioButton radioChecker = ViewBindings.findChildViewById(view, id);
      if (radioChecker == null) {
        break missingId;
      }

      id = R.id.switcher;
      // Looks only among the descendants of view, not at view itself.
      RadioButton switcher = ViewBindings.findChildViewById(view, id);
      if (switcher == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException; the missing-child check
      // has already passed.
      return new CardAdapterFilterGroupVariantBinding((CardView) view, radioChecker, switcher);
    }
    // Reached only through the break, with id still holding the missing view's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
