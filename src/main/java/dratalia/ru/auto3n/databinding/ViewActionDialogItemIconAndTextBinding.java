/*
 * Binds the view__action_dialog__item_icon_and_text layout, a CardView root with an icon and a
 * title that use the same two ids as the feedback item layout. Each inflate overload builds the
 * tree and passes it to bind, which resolves and checks both children before calling the private
 * constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewActionDialogItemIconAndTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final TextView idTitle;

  private ViewActionDialogItemIconAndTextBinding(@NonNull CardView rootView,
      @NonNull ImageView idIcon, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idIcon = idIcon;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionDialogItemIconAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionDialogItemIconAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root itself. The parent, if any, just
    // supplies layout params, and the manual addView means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view__action_dialog__item_icon_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionDialogItemIconAndTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.id__icon;
      ImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id_title;
      // Reached only when the icon was found; a missing title leaves id at R.id.id_title for the
      // message.
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new ViewActionDialogItemIconAndTextBinding((CardView) rootView, idIcon, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
