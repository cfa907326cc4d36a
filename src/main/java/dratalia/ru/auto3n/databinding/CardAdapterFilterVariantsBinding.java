package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A {@link ViewBinding} for the {@code card_adapter_filter_variants.xml} resource layout file.
 */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterVariantsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView selected;

  // Same object as rootView; bind fills both from the one root view.
  @NonNull
  public final CardView variants;

  private CardAdapterFilterVariantsBinding(@NonNull CardView rootView, @NonNull ImageButton clear,
      @NonNull TextView name, @NonNull LinearLayout nameContainer, @NonNull TextView selected,
      @NonNull CardView variants) {
    this.rootView = rootView;
    this.clear = clear;
    this.name = name;
    this.nameContainer = nameContainer;
    this.selected = selected;
    this.variants = variants;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterVariantsBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterVariantsBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterVariantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_filter_variants, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterVariantsBinding} to the existing {@link View} using the provided {@code
   * view}.
   */
  @NonNull
  public static CardAdapterFilterVariantsBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first absent child. The
    // order runs clear, name, nameContainer, selected.
    missingId: {
      id = R.id.clear;
      // Looks only among the descendants of view, not at view itself.
      ImageButton clear = ViewBindings.findChildViewById(view, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(view, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.selected;
      // Bound as a TextView here, although another layout binds an ImageView under R.id.selected.
      TextView selected = ViewBindings.findChildViewById(view, id);
      if (selected == null) {
        break missingId;
      }

      // This cast follows the lookups, so an absent child is reported before a wrong root type
      // fails with ClassCastException.
      CardView variants = (CardView) view;

      return new CardAdapterFilterVariantsBinding((CardView) view, clear, name, nameContainer,
          selected, variants);
    }
    // Reached only through a break; getResourceName gives the readable form of the ID that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
