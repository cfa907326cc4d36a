/*
 * Holds typed references to the views of the other_scenario_card_item layout, so callers skip
 * repeated id lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * finds each of the ten required children by id, and the private constructor only stores what bind
 * found. bind can also be called directly on a tree that is already inflated. A root that is not a
 * LinearLayout, or any missing child, makes bind throw instead of returning a partly filled
 * binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentOtherScenarioCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idAnalogIsIncorrectButton;

  @NonNull
  public final TextView idCommentsCount;

  @NonNull
  public final TextView idCommentsName;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final CardView idViewProductCardPageFragmentOtherCardItemCallToShopButton;

  @NonNull
  public final CardView idViewProductCardPageFragmentOtherCardItemReplaceButton;

  @NonNull
  public final CardView idViewProductCardPageFragmentOtherCardItemUsedInfo;

  @NonNull
  public final CardView reviewButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private ViewProductCardPageFragmentOtherScenarioCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idAnalogIsIncorrectButton, @NonNull TextView idCommentsCount,
      @NonNull TextView idCommentsName, @NonNull ProgressBar idProgress,
      @NonNull CardView idViewProductCardPageFragmentOtherCardItemCallToShopButton,
      @NonNull CardView idViewProductCardPageFragmentOtherCardItemReplaceButton,
      @NonNull CardView idViewProductCardPageFragmentOtherCardItemUsedInfo,
      @NonNull CardView reviewButton, @NonNull TextView text, @NonNull TextView text1) {
    this.rootView = rootView;
    this.idAnalogIsIncorrectButton = idAnalogIsIncorrectButton;
    this.idCommentsCount = idCommentsCount;
    this.idCommentsName = idCommentsName;
    this.idProgress = idProgress;
    this.idViewProductCardPageFragmentOtherCardItemCallToShopButton = idViewProductCardPageFragmentOtherCardItemCallToShopButton;
    this.idViewProductCardPageFragmentOtherCardItemReplaceButton = idViewProductCardPageFragmentOtherCardItemReplaceButton;
    this.idViewProductCardPageFragmentOtherCardItemUsedInfo = idViewProductCardPageFragmentOtherCardItemUsedInfo;
    this.reviewButton = reviewButton;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentOtherScenarioCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives the root no layout parameters from a container and
    // does not attach it, so the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentOtherScenarioCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters for the root, while this method controls the adding. When attachToParent is true
    // the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__other_scenario_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails right here at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentOtherScenarioCardItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only that one id is reported. If
      // both id_comments_count and text were absent, the message would name id_comments_count.
      id = R.id.id_analog_is_incorrect_button;
      LinearLayout idAnalogIsIncorrectButton = ViewBindings.findChildViewById(rootView, id);
      if (idAnalogIsIncorrectButton == null) {
        break missingId;
      }

      id = R.id.id_comments_count;
      TextView idCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (idCommentsCount == null) {
        break missingId;
      }

      id = R.id.id_comments_name;
      TextView idCommentsName = ViewBindings.findChildViewById(rootView, id);
      if (idCommentsName == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__other_card_item__call_to_shop_button;
      CardView idViewProductCardPageFragmentOtherCardItemCallToShopButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherCardItemCallToShopButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__other_card_item__replace_button;
      CardView idViewProductCardPageFragmentOtherCardItemReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherCardItemReplaceButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__other_card_item__used_info;
      CardView idViewProductCardPageFragmentOtherCardItemUsedInfo = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentOtherCardItemUsedInfo == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      CardView reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a root of another type shows up as a
      // ClassCastException rather than as the missing-view message.
      return new ViewProductCardPageFragmentOtherScenarioCardItemBinding((LinearLayout) rootView,
          idAnalogIsIncorrectButton, idCommentsCount, idCommentsName, idProgress,
          idViewProductCardPageFragmentOtherCardItemCallToShopButton,
          idViewProductCardPageFragmentOtherCardItemReplaceButton,
          idViewProductCardPageFragmentOtherCardItemUsedInfo, reviewButton, text, text1);
    }
    // Only reached through a break. id still holds the last id tried, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
