/*
 * Binds header_with_back_button: a CardView root with a back image button and a title text. bind
 * looks up the two children, exposes the root once more as idHeaderWithBackButton, and throws
 * naming the first missing child if a lookup fails.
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

public final class HeaderWithBackButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * Same object that getRoot returns. It is public while rootView is private, so callers can also
   * reach the card through this field.
   */
  @NonNull
  public final CardView idHeaderWithBackButton;

  @NonNull
  public final TextView idTitle;

  private HeaderWithBackButtonBinding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull CardView idHeaderWithBackButton,
      @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idHeaderWithBackButton = idHeaderWithBackButton;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, after inflation, so bind sees the same view whether
    // or not it is attached.
    View root = inflater.inflate(R.layout.header_with_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithBackButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // Taken from a cast of the root, not a search. The cast runs between the two lookups, so a
      // non-CardView root throws ClassCastException before id_title is checked.
      CardView idHeaderWithBackButton = (CardView) rootView;

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new HeaderWithBackButtonBinding((CardView) rootView, idBackButton,
          idHeaderWithBackButton, idTitle);
    }
    // When id_back_button is absent, id still holds R.id.id_back_button and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
