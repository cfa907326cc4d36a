package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

/**
 * A {@link ViewBinding} for the {@code card_adapter_filter_spacing_view.xml} resource layout file.
 */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterSpacingViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  // The root is the only view this binding holds.
  private CardAdapterFilterSpacingViewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterSpacingViewBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterSpacingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterSpacingViewBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterSpacingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_filter_spacing_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterSpacingViewBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterSpacingViewBinding bind(@NonNull View view) {
    // A null would pass the cast below, so this check keeps a null root from being stored.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new CardAdapterFilterSpacingViewBinding((CardView) view);
  }
}
