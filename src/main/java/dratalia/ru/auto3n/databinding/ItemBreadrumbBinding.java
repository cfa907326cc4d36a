/*
 * Binds the breadcrumb item layout, a ConstraintLayout root with an image and a name text. The
 * inflate paths inflate without attaching, add the view to the parent on request, then call bind.
 * bind checks both children and throws, naming the first missing one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemBreadrumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id appCompatImageView; if it is absent, bind stops before the name is searched.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView breadcrumbName;

  private ItemBreadrumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView breadcrumbName) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.breadcrumbName = breadcrumbName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreadrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreadrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take its layout params from it; addView
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_breadrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreadrumbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Image first, then name: when both are missing, the message names appCompatImageView.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.breadcrumb_name;
      TextView breadcrumbName = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups pass; a root of another type
      // then throws ClassCastException.
      return new ItemBreadrumbBinding((ConstraintLayout) rootView, appCompatImageView,
          breadcrumbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
