/*
 * Binds header_with_clear_button, a CardView with a back image button and a title. inflate creates
 * the tree from the layout and optionally adds it to a parent. bind then finds both children and
 * wraps them, or throws with the name of the first id it could not find.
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

public final class HeaderWithClearButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by id_back_button, the same id that several other header bindings here use for their
   * back control.
   */
  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final TextView idTitle;

  private HeaderWithClearButtonBinding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithClearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithClearButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise addView below is called on
    // null.
    View root = inflater.inflate(R.layout.header_with_clear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithClearButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only two lookups are made here, the back button and then the title. The first one missing
    // decides the reported id.
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type fails this cast after both children were
      // found.
      return new HeaderWithClearButtonBinding((CardView) rootView, idBackButton, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
