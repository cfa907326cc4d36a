/*
 * Binds header_with_back_button_and_right_image_button: a CardView root holding back and right
 * image buttons, a text view and a plain View. inflate builds the hierarchy and hands it to bind,
 * which checks four ids in order and stores the matches in final public fields that callers read.
 * getRoot returns the card for placement in a screen. A single absent child aborts the whole bind
 * with an exception.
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

public final class HeaderWithBackButtonAndRightImageButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idHeaderWithRightButtonBackButton;

  @NonNull
  public final ImageButton idHeaderWithRightButtonRightButton;

  @NonNull
  public final TextView idHeaderWithRightButtonText;

  /**
   * Typed as a plain View, so any widget kind under this id is accepted without a cast failure.
   */
  @NonNull
  public final View idHeaderWithRightButtonView;

  private HeaderWithBackButtonAndRightImageButtonBinding(@NonNull CardView rootView,
      @NonNull ImageButton idHeaderWithRightButtonBackButton,
      @NonNull ImageButton idHeaderWithRightButtonRightButton,
      @NonNull TextView idHeaderWithRightButtonText, @NonNull View idHeaderWithRightButtonView) {
    this.rootView = rootView;
    this.idHeaderWithRightButtonBackButton = idHeaderWithRightButtonBackButton;
    this.idHeaderWithRightButtonRightButton = idHeaderWithRightButtonRightButton;
    this.idHeaderWithRightButtonText = idHeaderWithRightButtonText;
    this.idHeaderWithRightButtonView = idHeaderWithRightButtonView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithBackButtonAndRightImageButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithBackButtonAndRightImageButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. A null parent with
    // attachToParent false yields a detached root.
    View root = inflater.inflate(R.layout.header_with_back_button_and_right_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithBackButtonAndRightImageButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on break id names the view that was not found. The
    // order here decides which id is reported when several are absent.
    missingId: {
      id = R.id.id__header_with_right_button__back_button;
      ImageButton idHeaderWithRightButtonBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithRightButtonBackButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_right_button__right_button;
      ImageButton idHeaderWithRightButtonRightButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithRightButtonRightButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_right_button__text;
      TextView idHeaderWithRightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithRightButtonText == null) {
        break missingId;
      }

      id = R.id.id__header_with_right_button__view;
      View idHeaderWithRightButtonView = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithRightButtonView == null) {
        break missingId;
      }

      // The root cast comes last, so a non-CardView root is reported, as ClassCastException, only
      // after all four children were found.
      return new HeaderWithBackButtonAndRightImageButtonBinding((CardView) rootView,
          idHeaderWithRightButtonBackButton, idHeaderWithRightButtonRightButton,
          idHeaderWithRightButtonText, idHeaderWithRightButtonView);
    }
    // For example, a layout lacking both the text and the view stops at the text, and only the
    // text's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
