/*
 * Gives typed access to the aa_main_fines_anonymous layout: a ConstraintLayout root with three
 * TextViews, toAuthorization, toPayByReceipt and toPayBySTS, plus a CardView toolbar. The inflate
 * overloads create the view and hand it to bind. bind resolves the four children by ID in that
 * order and builds the holder only when all exist; otherwise it throws with the first missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaMainFinesAnonymousBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toAuthorization;

  @NonNull
  public final TextView toPayByReceipt;

  @NonNull
  public final TextView toPayBySTS;

  /**
   * A child found by ID in bind, not the root itself.
   */
  @NonNull
  public final CardView toolbar;

  private AaMainFinesAnonymousBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView toAuthorization, @NonNull TextView toPayByReceipt,
      @NonNull TextView toPayBySTS, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.toAuthorization = toAuthorization;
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
  public static AaMainFinesAnonymousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMainFinesAnonymousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent only shapes the layout params; an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_main_fines_anonymous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the final cast throws ClassCastException, and that cast
   * runs only after all four lookups succeed.
   */
  @NonNull
  public static AaMainFinesAnonymousBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing each ID in id before its lookup keeps the failing ID available after a break.
      id = R.id.toAuthorization;
      TextView toAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (toAuthorization == null) {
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

      return new AaMainFinesAnonymousBinding((ConstraintLayout) rootView, toAuthorization,
          toPayByReceipt, toPayBySTS, toolbar);
    }
    // Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
