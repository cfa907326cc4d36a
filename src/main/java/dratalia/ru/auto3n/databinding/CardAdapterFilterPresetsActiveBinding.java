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
 * A {@link ViewBinding} for the {@code card_adapter_filter_presets_active.xml} resource layout file.
 */
@SuppressWarnings({"ConstantConditions", "CanBeFinal", "NullableProblems"})
public final class CardAdapterFilterPresetsActiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton clearPresets;

  @NonNull
  public final LinearLayout presetsBlock;

  // Bound from R.id.presets_sub_title; renaming that ID in the layout changes the constant used in
  // bind, not this field name.
  @NonNull
  public final TextView presetsSubTitle;

  @NonNull
  public final TextView presetsTitle;

  private CardAdapterFilterPresetsActiveBinding(@NonNull CardView rootView,
      @NonNull ImageButton clearPresets, @NonNull LinearLayout presetsBlock,
      @NonNull TextView presetsSubTitle, @NonNull TextView presetsTitle) {
    this.rootView = rootView;
    this.clearPresets = clearPresets;
    this.presetsBlock = presetsBlock;
    this.presetsSubTitle = presetsSubTitle;
    this.presetsTitle = presetsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link CardAdapterFilterPresetsActiveBinding} instance from the layout resource with no view parent.
   * Call {@link #bind(View)} after the layout has been manually inflated.
   */
  @NonNull
  public static CardAdapterFilterPresetsActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link CardAdapterFilterPresetsActiveBinding} instance from the layout resource and optionally attach to the parent.
   * The returned binding provides methods for accessing {@link View} references using existing IDs.
   *
   * @param attachToParent If {@code true}, the inflated layout is added as a child of {@code parent}.
   */
  @NonNull
  public static CardAdapterFilterPresetsActiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so the inflated root is what bind
    // receives.
    View view = inflater.inflate(R.layout.card_adapter_filter_presets_active, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a {@link CardAdapterFilterPresetsActiveBinding} to the existing {@link View} using the provided
   * {@code view}.
   */
  @NonNull
  public static CardAdapterFilterPresetsActiveBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each of the four lookups, so after a break it names the first absent
    // child. The order runs clearPresets, presetsBlock, presets_sub_title, presetsTitle.
    missingId: {
      id = R.id.clearPresets;
      // Searches only the descendants of view; the root itself is never matched.
      ImageButton clearPresets = ViewBindings.findChildViewById(view, id);
      if (clearPresets == null) {
        break missingId;
      }

      id = R.id.presetsBlock;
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

      // The root cast comes last, so absent children are reported before a wrong root type fails
      // with ClassCastException.
      return new CardAdapterFilterPresetsActiveBinding((CardView) view, clearPresets, presetsBlock,
          presetsSubTitle, presetsTitle);
    }
    // Reached only through a break; getResourceName gives the readable form of the ID that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
