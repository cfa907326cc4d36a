/*
 * Binds header_with_clear_button_type_2, a CardView with a back image button and a title, and
 * exposes the root again as idHeaderWithClearButtonType2. inflate creates the tree and always
 * finishes in bind. bind resolves the children and fails with an exception naming the first absent
 * id.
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

public final class HeaderWithClearButtonType2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * Holds the root card itself. bind fills it from a cast of rootView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CardView idHeaderWithClearButtonType2;

  @NonNull
  public final TextView idTitle;

  private HeaderWithClearButtonType2Binding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull CardView idHeaderWithClearButtonType2,
      @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idHeaderWithClearButtonType2 = idHeaderWithClearButtonType2;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithClearButtonType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithClearButtonType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching waits for addView, so bind
    // runs on the same tree either way.
    View root = inflater.inflate(R.layout.header_with_clear_button_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithClearButtonType2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the child search does not match the root's
      // own id. A non-CardView root throws ClassCastException here.
      CardView idHeaderWithClearButtonType2 = (CardView) rootView;

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new HeaderWithClearButtonType2Binding((CardView) rootView, idBackButton,
          idHeaderWithClearButtonType2, idTitle);
    }
    // Example: a layout lacking id_title gets here with id equal to R.id.id_title, after the back
    // button lookup and the root cast succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
