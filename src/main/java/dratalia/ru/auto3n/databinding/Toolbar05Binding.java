/*
 * Binds the toolbar_05 card and gives typed access to its close button and title text. inflate
 * produces the view, and bind checks both children before building the wrapper.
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

public final class Toolbar05Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView title;

  private Toolbar05Binding(@NonNull CardView rootView, @NonNull ImageButton close,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar05Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind receives the card itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.toolbar_05, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar05Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is checked before title, so when both are missing the exception names close.
      ImageButton close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The cast to CardView is the last check; a root of another type throws ClassCastException
      // here after both children were found.
      return new Toolbar05Binding((CardView) rootView, close, title);
    }
    // Reached only through a break, with id set to the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
