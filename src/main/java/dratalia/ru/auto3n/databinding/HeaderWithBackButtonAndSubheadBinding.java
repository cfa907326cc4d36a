/*
 * Binds header_with_back_button_and_subhead, a CardView holding a back image button and two
 * TextViews, the title and the subhead. The static inflate overloads create the tree, optionally
 * attach it, and always end in bind. bind resolves the three children in order and throws with the
 * name of the first missing id.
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

public final class HeaderWithBackButtonAndSubheadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * Resolved before idTitle, so a layout missing both text views reports id_subhead.
   */
  @NonNull
  public final TextView idSubhead;

  @NonNull
  public final TextView idTitle;

  private HeaderWithBackButtonAndSubheadBinding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull TextView idSubhead, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idSubhead = idSubhead;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithBackButtonAndSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes no parent and never attaches. The root stays detached, with
    // no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWithBackButtonAndSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_with_back_button_and_subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithBackButtonAndSubheadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_back_button;
      // The lookup searches the root's descendants, so a matching id on the root itself would not
      // be found here.
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id_subhead;
      TextView idSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idSubhead == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // Every field is non-null past this point, so the holder needs no later null checks.
      return new HeaderWithBackButtonAndSubheadBinding((CardView) rootView, idBackButton, idSubhead,
          idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
