/*
 * Binds the card_adapter_one_line_content layout, a CardView root with one required text view. The
 * root is exposed twice, as rootView through getRoot and as the public item field, and bind adds
 * the text view it finds by ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterOneLineContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, given a public name so callers can work with the card itself.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView text;

  private CardAdapterOneLineContentBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.item = item;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterOneLineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterOneLineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_adapter_one_line_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterOneLineContentBinding bind(@NonNull View rootView) {
    // Taken by cast rather than by ID because item is the root itself; a root of another type
    // throws ClassCastException before text is searched.
    CardView item = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CardAdapterOneLineContentBinding((CardView) rootView, item, text);
    }
    // Only a missing text view reaches this point, so the message always gives the resource name
    // of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
