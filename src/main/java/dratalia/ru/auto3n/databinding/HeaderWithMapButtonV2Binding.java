/*
 * Binds header_with_map_button_v2, a CardView holding a back image button, a map Button and a text
 * view, under the same three ids as HeaderWithMapButtonBinding. inflate builds the tree,
 * optionally attaches it, and passes it to bind. bind resolves the children in order, stores them
 * in final fields, and throws naming the first missing id.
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

public final class HeaderWithMapButtonV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idHeaderWithMapButtonBackButton;

  /**
   * A plain Button, unlike the ImageButton bound under this id by HeaderWithMapButtonBinding. An
   * ImageButton under this id fails with ClassCastException in bind, since ImageButton is not a
   * Button.
   */
  @NonNull
  public final Button idHeaderWithMapButtonMapButton;

  @NonNull
  public final TextView idHeaderWithMapButtonText;

  private HeaderWithMapButtonV2Binding(@NonNull CardView rootView,
      @NonNull ImageButton idHeaderWithMapButtonBackButton,
      @NonNull Button idHeaderWithMapButtonMapButton,
      @NonNull TextView idHeaderWithMapButtonText) {
    this.rootView = rootView;
    this.idHeaderWithMapButtonBackButton = idHeaderWithMapButtonBackButton;
    this.idHeaderWithMapButtonMapButton = idHeaderWithMapButtonMapButton;
    this.idHeaderWithMapButtonText = idHeaderWithMapButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithMapButtonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithMapButtonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_with_map_button_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithMapButtonV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id__header_with_map_button__back_button;
      ImageButton idHeaderWithMapButtonBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonBackButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_map_button__map_button;
      // The type comes from the assignment target, so the cast to Button happens at this line.
      Button idHeaderWithMapButtonMapButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonMapButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_map_button__text;
      TextView idHeaderWithMapButtonText = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonText == null) {
        break missingId;
      }

      // The root cast is last, so a non-CardView root fails only after all three children were
      // found.
      return new HeaderWithMapButtonV2Binding((CardView) rootView, idHeaderWithMapButtonBackButton,
          idHeaderWithMapButtonMapButton, idHeaderWithMapButtonText);
    }
    // Example: if only the map button is missing, bind stops at the second step and the message
    // names id__header_with_map_button__map_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
