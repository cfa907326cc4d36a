/*
 * Gives typed access to the aa_main_fines_authorized layout: a ConstraintLayout root holding a
 * ScrollView container, a ViewFlipper, two TextViews, toPayByReceipt and toPayBySTS, and a
 * CardView toolbar. The inflate overloads build the view and pass it to bind. bind resolves the
 * five children by ID in a fixed order and constructs the holder only when every one is found. A
 * missing one ends in a NullPointerException naming its ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.flipper.ViewFlipper;

public final class AaMainFinesAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView container;

  /**
   * The ViewFlipper type here is the one imported from the app's own flipper package, not
   * android.widget.ViewFlipper.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView toPayByReceipt;

  @NonNull
  public final TextView toPayBySTS;

  @NonNull
  public final CardView toolbar;

  private AaMainFinesAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container, @NonNull ViewFlipper flipper,
      @NonNull TextView toPayByReceipt, @NonNull TextView toPayBySTS, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.flipper = flipper;
    this.toPayByReceipt = toPayByReceipt;
    this.toPayBySTS = toPayBySTS;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaMainFinesAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMainFinesAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives parent-based layout params without adding the view;
    // the addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aa_main_fines_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaMainFinesAuthorizedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id takes each ID before its lookup, so a break leaves the failing one for the message.
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flipper;
      // findChildViewById casts to the requested type, so a view with this ID of another class
      // throws ClassCastException instead of being reported missing.
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.toPayByReceipt;
      TextView toPayByReceipt = ViewBindings.findChildViewById(rootView, id);
      if (toPayByReceipt == null) {
        break missingId;
      }

      id = R.id.toPayBySTS;
      TextView toPayBySTS = ViewBindings.findChildViewById(rootView, id);
      if (toPayBySTS == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AaMainFinesAuthorizedBinding((ConstraintLayout) rootView, container, flipper,
          toPayByReceipt, toPayBySTS, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
