/*
 * Binds a row layout: a FrameLayout root with a divider view, two TextViews and a Switch. Both
 * inflate overloads pass the root to bind, which finds the four children in a fixed order and
 * throws with the resource name of the first one absent. A returned binding therefore never holds
 * a null field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOrderStatusFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View idDivider;

  @NonNull
  public final TextView idStatus;

  @NonNull
  public final TextView idStatusComment;

  /**
   * Uses the platform Switch widget; a different widget class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final Switch idSwitch;

  private ViewOrderStatusFilterItemBinding(@NonNull FrameLayout rootView, @NonNull View idDivider,
      @NonNull TextView idStatus, @NonNull TextView idStatusComment, @NonNull Switch idSwitch) {
    this.rootView = rootView;
    this.idDivider = idDivider;
    this.idStatus = idStatus;
    this.idStatusComment = idStatusComment;
    this.idSwitch = idSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderStatusFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment; the parent only provides layout params.
    View root = inflater.inflate(R.layout.view__order_status_filter_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderStatusFilterItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookup order is divider, status, status comment, switch; with several missing, the error
      // names the earliest.
      id = R.id.id_divider;
      View idDivider = ViewBindings.findChildViewById(rootView, id);
      if (idDivider == null) {
        break missingId;
      }

      id = R.id.id_status;
      TextView idStatus = ViewBindings.findChildViewById(rootView, id);
      if (idStatus == null) {
        break missingId;
      }

      id = R.id.id_status_comment;
      TextView idStatusComment = ViewBindings.findChildViewById(rootView, id);
      if (idStatusComment == null) {
        break missingId;
      }

      id = R.id.id_switch;
      Switch idSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idSwitch == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all four children
      // were found.
      return new ViewOrderStatusFilterItemBinding((FrameLayout) rootView, idDivider, idStatus,
          idStatusComment, idSwitch);
    }
    // Turns the id left by the failed lookup into a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
