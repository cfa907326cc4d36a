package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_filter_boolean_as_selector.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterBooleanAsSelectorBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final TextView name;

  @NonNull public final ImageView selected;

  // Same object as rootView; bind fills both from the one root view.
  @NonNull public final CardView variant;

  private CardAdapterFilterBooleanAsSelectorBinding(@NonNull CardView rootView,
      @NonNull TextView name, @NonNull ImageView selected, @NonNull CardView variant) {
    this.rootView = rootView;
    this.name = name;
    this.selected = selected;
    this.variant = variant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterBooleanAsSelectorBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterBooleanAsSelectorBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when asked, so bind always receives the
    // inflated root.
    View view = inflater.inflate(R.layout.card_adapter_filter_boolean_as_selector, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterBooleanAsSelectorBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterBooleanAsSelectorBinding bind(@NonNull View view) {
    int id;
    // id holds the ID last looked up, so after any break the message names the first required
    // child that is absent. The lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.name;
      // Searches the descendants of view only, never view itself.
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(view, id);
      if (selected == null) {
        break missingId;
      }

      // This cast comes after the child lookups, so an absent child is reported before a wrong
      // root type fails with ClassCastException.
      CardView variant = (CardView) view;

      return new CardAdapterFilterBooleanAsSelectorBinding((CardView) view, name, selected, variant);
    }
    // getResourceName gives the readable package:type/entry form of the ID for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
