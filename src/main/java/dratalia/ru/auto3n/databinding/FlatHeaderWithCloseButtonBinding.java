/*
 * Binds the header layout, whose CardView root also serves as the header field, and keeps its back
 * button and title text view. inflate creates the tree and passes it to bind, which looks up the
 * button and then the title and throws with the ID of the first one it cannot find.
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

@SuppressWarnings("all")
public final class FlatHeaderWithCloseButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final CardView idHeaderWithClearButtonType2;

  @NonNull
  public final TextView idTitle;

  private FlatHeaderWithCloseButtonBinding(@NonNull CardView rootView,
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
  public static FlatHeaderWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatHeaderWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.flat_header_with_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatHeaderWithCloseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup because the header is the root itself; this step
      // cannot break out, but a root that is not a CardView throws ClassCastException here.
      CardView idHeaderWithClearButtonType2 = (CardView) rootView;

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new FlatHeaderWithCloseButtonBinding((CardView) rootView, idBackButton,
          idHeaderWithClearButtonType2, idTitle);
    }
    // Reached only through a break, with id holding the back button or title ID, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
