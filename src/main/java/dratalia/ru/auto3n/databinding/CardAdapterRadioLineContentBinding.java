/*
 * Binds the card_adapter_radio_line_content layout, a CardView root that holds one required
 * RadioButton. bind casts the root to a CardView, used both as rootView and as the item field,
 * then finds the switcher by ID and throws if the layout lacks it.
 */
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

public final class CardAdapterRadioLineContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of the root card, so item and getRoot return the same view.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final RadioButton switcher;

  private CardAdapterRadioLineContentBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull RadioButton switcher) {
    this.rootView = rootView;
    this.item = item;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterRadioLineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterRadioLineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_adapter_radio_line_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterRadioLineContentBinding bind(@NonNull View rootView) {
    // The cast happens first, so a wrong root type fails with ClassCastException before the
    // switcher lookup.
    CardView item = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.switcher;
      // The view with the switcher ID is assigned as a RadioButton, so a different widget type
      // under that ID throws ClassCastException.
      RadioButton switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new CardAdapterRadioLineContentBinding((CardView) rootView, item, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
