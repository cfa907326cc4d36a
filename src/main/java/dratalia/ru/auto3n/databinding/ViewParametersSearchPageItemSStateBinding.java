/*
 * Binds a CardView item layout with a clear ImageButton and two TextViews, one for a name and one
 * for a value. bind casts the root, then looks up the clear button, name and value in that order
 * and stops at the first missing one. The id variable then holds that view's id, which the thrown
 * message names. Since inflate ends in bind, inflating and binding an existing tree yield the same
 * checks. The card is exposed through getRoot and again through a public field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewParametersSearchPageItemSStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same view as the root, not a child found by id.
   */
  @NonNull
  public final CardView idViewParametersSearchPageItemSState;

  @NonNull
  public final ImageButton idViewParametersSearchPageItemSStateClearButton;

  @NonNull
  public final TextView idViewParametersSearchPageItemSStateName;

  @NonNull
  public final TextView idViewParametersSearchPageItemSStateValue;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ViewParametersSearchPageItemSStateBinding(@NonNull CardView rootView,
      @NonNull CardView idViewParametersSearchPageItemSState,
      @NonNull ImageButton idViewParametersSearchPageItemSStateClearButton,
      @NonNull TextView idViewParametersSearchPageItemSStateName,
      @NonNull TextView idViewParametersSearchPageItemSStateValue) {
    this.rootView = rootView;
    this.idViewParametersSearchPageItemSState = idViewParametersSearchPageItemSState;
    this.idViewParametersSearchPageItemSStateClearButton = idViewParametersSearchPageItemSStateClearButton;
    this.idViewParametersSearchPageItemSStateName = idViewParametersSearchPageItemSStateName;
    this.idViewParametersSearchPageItemSStateValue = idViewParametersSearchPageItemSStateValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchPageItemSStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchPageItemSStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so a given parent only supplies layout params and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.view__parameters_search_page__item_s_state, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchPageItemSStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-CardView root fails with ClassCastException
      // ahead of any missing-id message.
      CardView root = (CardView) rootView;

      // The order of checks decides which id is reported: with the clear button present but name
      // and value both missing, the message names the name view, because the lookup stops there.
      id = R.id.id__view__parameters_search_page__item_s_state_clear_button;
      ImageButton idViewParametersSearchPageItemSStateClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchPageItemSStateClearButton == null) {
        break missingId;
      }

      id = R.id.id__view__parameters_search_page__item_s_state_name;
      TextView idViewParametersSearchPageItemSStateName = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchPageItemSStateName == null) {
        break missingId;
      }

      id = R.id.id__view__parameters_search_page__item_s_state_value;
      TextView idViewParametersSearchPageItemSStateValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewParametersSearchPageItemSStateValue == null) {
        break missingId;
      }

      // rootView and root are the same card, passed once for getRoot and once for the public
      // field.
      return new ViewParametersSearchPageItemSStateBinding((CardView) rootView, root,
          idViewParametersSearchPageItemSStateClearButton, idViewParametersSearchPageItemSStateName,
          idViewParametersSearchPageItemSStateValue);
    }
    // The resource name is looked up only after a failed lookup, turning the numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
