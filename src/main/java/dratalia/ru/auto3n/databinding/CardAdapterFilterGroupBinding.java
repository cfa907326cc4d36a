package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_filter_group.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  // Required child; bind throws if the layout lacks it.
  @NonNull
  public final LinearLayout itemsContainer;

  private CardAdapterFilterGroupBinding(@NonNull CardView rootView,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterGroupBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterGroupBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below only when asked, so the returned binding always wraps the
    // inflated root.
    View view = inflater.inflate(R.layout.card_adapter_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterGroupBinding} to the existing {@link View} using the provided {@code
   * view}.
   */
  @NonNull
  public static CardAdapterFilterGroupBinding bind(@NonNull View view) {
    int id;
    // id is assigned before each lookup so the failure path below can name the missing ID.
    missingId: {
      id = R.id.itemsContainer;
      // Searches only below view; the root itself is never matched.
      LinearLayout itemsContainer = ViewBindings.findChildViewById(view, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, after the child check has passed.
      return new CardAdapterFilterGroupBinding((CardView) view, itemsContainer);
    }
    // Reached only through the break, with id still holding R.id.itemsContainer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
