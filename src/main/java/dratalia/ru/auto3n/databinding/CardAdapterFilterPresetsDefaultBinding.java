package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** A {@link ViewBinding} for the {@code card_adapter_filter_presets_default.xml} resource layout file. */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterPresetsDefaultBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final LinearLayout presetsBlock;

  // Bound from R.id.presets_sub_title; the layout ID and this field name are spelled differently.
  @NonNull public final TextView presetsSubTitle;

  @NonNull public final TextView presetsTitle;

  @NonNull public final TextView warning;

  private CardAdapterFilterPresetsDefaultBinding(@NonNull CardView rootView,
      @NonNull LinearLayout presetsBlock, @NonNull TextView presetsSubTitle,
      @NonNull TextView presetsTitle, @NonNull TextView warning) {
    this.rootView = rootView;
    this.presetsBlock = presetsBlock;
    this.presetsSubTitle = presetsSubTitle;
    this.presetsTitle = presetsTitle;
    this.warning = warning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterPresetsDefaultBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterPresetsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterPresetsDefaultBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterPresetsDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only on request; with a null parent that request throws
    // NullPointerException.
    View view = inflater.inflate(R.layout.card_adapter_filter_presets_default, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterPresetsDefaultBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterPresetsDefaultBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first absent child. The
    // order runs presetsBlock, presets_sub_title, presetsTitle, warning.
    missingId: {
      id = R.id.presetsBlock;
      // Looks only below view; a matching ID on the root itself is not found.
      LinearLayout presetsBlock = ViewBindings.findChildViewById(view, id);
      if (presetsBlock == null) {
        break missingId;
      }

      id = R.id.presets_sub_title;
      TextView presetsSubTitle = ViewBindings.findChildViewById(view, id);
      if (presetsSubTitle == null) {
        break missingId;
      }

      id = R.id.presetsTitle;
      TextView presetsTitle = ViewBindings.findChildViewById(view, id);
      if (presetsTitle == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(view, id);
      if (warning == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so an absent child is reported ahead of a
      // ClassCastException for a wrong root type.
      return new CardAdapterFilterPresetsDefaultBinding((CardView) view, presetsBlock,
          presetsSubTitle, presetsTitle, warning);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
