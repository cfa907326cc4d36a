/*
 * Gives typed access to the empty-positions block: a ConstraintLayout root with a title, a
 * subtitle and an apply Button. The inflate overloads build the view and forward it to bind. bind
 * finds the three children by ID in a fixed order, subtitle first, and creates the holder only
 * when every one is present. The first one missing aborts with a NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaLayoutNoPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout noPositionsBlock;

  @NonNull
  public final TextView noPositionsSubTitle;

  @NonNull
  public final TextView noPositionsTitle;

  @NonNull
  public final Button noPositionsToApply;

  private AaLayoutNoPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noPositionsBlock, @NonNull TextView noPositionsSubTitle,
      @NonNull TextView noPositionsTitle, @NonNull Button noPositionsToApply) {
    this.rootView = rootView;
    this.noPositionsBlock = noPositionsBlock;
    this.noPositionsSubTitle = noPositionsSubTitle;
    this.noPositionsTitle = noPositionsTitle;
    this.noPositionsToApply = noPositionsToApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaLayoutNoPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaLayoutNoPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so layout params come from parent without adding the view; the
    // explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_layout_no_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static AaLayoutNoPositionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout noPositionsBlock = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves the failing ID for the message.
      id = R.id.noPositionsSubTitle;
      TextView noPositionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPositionsSubTitle == null) {
        break missingId;
      }

      id = R.id.noPositionsTitle;
      TextView noPositionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPositionsTitle == null) {
        break missingId;
      }

      id = R.id.noPositionsToApply;
      Button noPositionsToApply = ViewBindings.findChildViewById(rootView, id);
      if (noPositionsToApply == null) {
        break missingId;
      }

      return new AaLayoutNoPositionsBinding((ConstraintLayout) rootView, noPositionsBlock,
          noPositionsSubTitle, noPositionsTitle, noPositionsToApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
