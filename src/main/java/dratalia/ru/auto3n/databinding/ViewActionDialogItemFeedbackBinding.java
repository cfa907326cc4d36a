/*
 * Binds the view__action_dialog__item_feedback layout, whose FrameLayout root holds an icon and a
 * title. The inflate overloads create the tree and defer to bind, which resolves both children,
 * checks them and builds the instance. A tree inflated elsewhere can go straight to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewActionDialogItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final TextView idTitle;

  private ViewActionDialogItemFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idIcon, @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idIcon = idIcon;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionDialogItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionDialogItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with attach false so it is returned as is for bind. The parent only lends
    // layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view__action_dialog__item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionDialogItemFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are absent the icon's id is the one
      // reported.
      id = R.id.id__icon;
      ImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else this cast throws ClassCastException.
      return new ViewActionDialogItemFeedbackBinding((FrameLayout) rootView, idIcon, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
