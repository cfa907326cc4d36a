/*
 * Binds a text card layout: a CardView root with one TextView child. bind looks the TextView up by
 * id, throws a NullPointerException naming that id when it is absent, and otherwise stores the
 * root as both rootView and variant.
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

public final class CardAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView text;

  /**
   * variant is the same CardView instance as rootView; bind passes the root in for both.
   */
  @NonNull
  public final CardView variant;

  private CardAdapterContentTextBinding(@NonNull CardView rootView, @NonNull TextView text,
      @NonNull CardView variant) {
    this.rootView = rootView;
    this.text = text;
    this.variant = variant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching, if requested, happens
    // just below.
    View root = inflater.inflate(R.layout.card_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterContentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast follows the text lookup, so a missing text view is reported before a
      // non-CardView root is noticed.
      CardView variant = (CardView) rootView;

      return new CardAdapterContentTextBinding((CardView) rootView, text, variant);
    }
    // Reached only when the text lookup returned null, so id is the text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
