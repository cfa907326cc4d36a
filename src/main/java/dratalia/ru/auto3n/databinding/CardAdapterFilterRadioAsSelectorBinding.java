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

/** A {@link ViewBinding} for the {@code card_adapter_filter_radio_as_selector.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterRadioAsSelectorBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  // Same object as rootView; bind takes both from the one root view.
  @NonNull public final CardView booleanCard;

  @NonNull public final RadioButton radioChecker;

  private CardAdapterFilterRadioAsSelectorBinding(@NonNull CardView rootView,
      @NonNull CardView booleanCard, @NonNull RadioButton radioChecker) {
    this.rootView = rootView;
    this.booleanCard = booleanCard;
    this.radioChecker = radioChecker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterRadioAsSelectorBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterRadioAsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterRadioAsSelectorBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterRadioAsSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, and then parent
    // must be non-null.
    View view = inflater.inflate(R.layout.card_adapter_filter_radio_as_selector, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterRadioAsSelectorBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterRadioAsSelectorBinding bind(@NonNull View view) {
    // The cast runs before the lookup, so a root that is not a CardView fails with
    // ClassCastException before radioChecker is searched for.
    CardView booleanCard = (CardView) view;

    int id;
    // id is set before the lookup so the exception after this block can name the missing view.
    missingId: {
      id = R.id.radioChecker;
      // Searches the descendants of view only.
      RadioButton radioChecker = ViewBindings.findChildViewById(view, id);
      if (radioChecker == null) {
        break missingId;
      }

      // rootView and booleanCard receive the same CardView instance.
      return new CardAdapterFilterRadioAsSelectorBinding((CardView) view, booleanCard, radioChecker);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
