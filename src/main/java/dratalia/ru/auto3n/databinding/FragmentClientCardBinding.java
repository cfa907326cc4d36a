/*
 * Binds the fragment_client_card layout, whose root is a LinearLayout, to three typed fields.
 * inflate builds the tree and passes it to bind, or callers give bind a root inflated elsewhere.
 * bind checks back, barCodeImage and barCodeValue in that order and throws a NullPointerException
 * naming the first id it cannot find, so a returned instance always has every field non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentClientCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView barCodeImage;

  @NonNull
  public final TextView barCodeValue;

  /**
   * Only bind calls this, once all three views have been found. back and barCodeImage share a
   * type, so swapping them would still compile.
   */
  private FragmentClientCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView barCodeImage, @NonNull TextView barCodeValue) {
    this.rootView = rootView;
    this.back = back;
    this.barCodeImage = barCodeImage;
    this.barCodeValue = barCodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the layout root, not parent, is returned and bound.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_client_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barCodeImage;
      ImageView barCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barCodeImage == null) {
        break missingId;
      }

      id = R.id.barCodeValue;
      TextView barCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (barCodeValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all three
      // lookups have succeeded.
      return new FragmentClientCardBinding((LinearLayout) rootView, back, barCodeImage,
          barCodeValue);
    }
    // Reached only through a break. For example, an absent barCodeImage leaves id at
    // R.id.barCodeImage, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
