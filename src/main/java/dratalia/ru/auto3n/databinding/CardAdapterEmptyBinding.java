package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_empty.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterEmptyBinding implements ViewBinding {
  // Root of card_adapter_empty and the only view this binding holds.
  @NonNull private final FrameLayout rootView;

  private CardAdapterEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterEmptyBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes declared on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterEmptyBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the inflated root is what gets bound. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_empty, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterEmptyBinding} to the existing {@link View} using the provided {@code view}.
   */
  @NonNull
  public static CardAdapterEmptyBinding bind(@NonNull View view) {
    // A null would pass the cast below, so this check keeps a null root from being stored.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new CardAdapterEmptyBinding((FrameLayout) view);
  }
}
