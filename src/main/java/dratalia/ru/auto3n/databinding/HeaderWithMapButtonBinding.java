/*
 * Binds header_with_map_button: a CardView holding back and map image buttons and a text view,
 * each under ids prefixed for this layout. inflate creates the tree and optionally attaches it.
 * bind then finds the three children in order and stores them in final fields, and getRoot returns
 * the card. Callers use the fields without further lookups, and a missing child ends bind with an
 * exception.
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

public final class HeaderWithMapButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idHeaderWithMapButtonBackButton;

  /**
   * An ImageButton here, while HeaderWithMapButtonV2Binding binds the same id as a plain Button.
   * Neither binding can bind the other's layout without a ClassCastException.
   */
  @NonNull
  public final ImageButton idHeaderWithMapButtonMapButton;

  @NonNull
  public final TextView idHeaderWithMapButtonText;

  private HeaderWithMapButtonBinding(@NonNull CardView rootView,
      @NonNull ImageButton idHeaderWithMapButtonBackButton,
      @NonNull ImageButton idHeaderWithMapButtonMapButton,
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
  public static HeaderWithMapButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithMapButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null. The root is added only after inflation
    // finishes.
    View root = inflater.inflate(R.layout.header_with_map_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithMapButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run back, map, text. The first one that is absent sets the reported id.
    missingId: {
      id = R.id.id__header_with_map_button__back_button;
      ImageButton idHeaderWithMapButtonBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonBackButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_map_button__map_button;
      ImageButton idHeaderWithMapButtonMapButton = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonMapButton == null) {
        break missingId;
      }

      id = R.id.id__header_with_map_button__text;
      TextView idHeaderWithMapButtonText = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderWithMapButtonText == null) {
        break missingId;
      }

      return new HeaderWithMapButtonBinding((CardView) rootView, idHeaderWithMapButtonBackButton,
          idHeaderWithMapButtonMapButton, idHeaderWithMapButtonText);
    }
    // Example: with the back and map buttons present but the text absent, id is
    // R.id.id__header_with_map_button__text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
