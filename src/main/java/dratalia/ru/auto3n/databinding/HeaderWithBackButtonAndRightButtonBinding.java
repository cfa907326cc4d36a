/*
 * Binds header_with_back_button_and_right_button, whose CardView root holds an image back button,
 * a plain Button and a title TextView. inflate creates the tree and optionally attaches it. bind
 * then locates the three children in order and either builds the immutable holder or throws,
 * naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class HeaderWithBackButtonAndRightButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * This is a Button, not an ImageButton, and the lookup assigns whatever view carries
   * id_header_btn. A different widget type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final Button idHeaderBtn;

  @NonNull
  public final TextView idTitle;

  private HeaderWithBackButtonAndRightButtonBinding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull Button idHeaderBtn, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idHeaderBtn = idHeaderBtn;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithBackButtonAndRightButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithBackButtonAndRightButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. When attachToParent is true, parent must be non-null or
    // that call throws.
    View root = inflater.inflate(R.layout.header_with_back_button_and_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithBackButtonAndRightButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // Reached only after the back button was found. id now holds this lookup's id, so a failure
      // reports it.
      id = R.id.id_header_btn;
      Button idHeaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderBtn == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new HeaderWithBackButtonAndRightButtonBinding((CardView) rootView, idBackButton,
          idHeaderBtn, idTitle);
    }
    // Example: a layout missing only id_title arrives here with id equal to R.id.id_title, and
    // getResourceName turns that into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
