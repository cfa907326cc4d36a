/*
 * Binds a divider layout whose root is a FrameLayout holding three child views. Inflate creates
 * the tree and passes the root to bind, which looks up the big, middle and small dividers in that
 * order. The first missing id leaves the labelled block and is reported by resource name in a
 * NullPointerException, so all three fields are set on any binding that is returned.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View idBigDivider;

  @NonNull
  public final View idMiddleDivider;

  @NonNull
  public final View idSmallDivider;

  private ViewDividerBinding(@NonNull FrameLayout rootView, @NonNull View idBigDivider,
      @NonNull View idMiddleDivider, @NonNull View idSmallDivider) {
    this.rootView = rootView;
    this.idBigDivider = idBigDivider;
    this.idMiddleDivider = idMiddleDivider;
    this.idSmallDivider = idSmallDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the FrameLayout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view__divider, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dividers are typed as plain View, so any widget with these ids satisfies the lookup;
      // only its presence is checked.
      id = R.id.id_big_divider;
      View idBigDivider = ViewBindings.findChildViewById(rootView, id);
      if (idBigDivider == null) {
        break missingId;
      }

      // If the big divider was found but this one is not, id still equals id_middle_divider when
      // the block breaks, and the small divider is never looked up.
      id = R.id.id_middle_divider;
      View idMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (idMiddleDivider == null) {
        break missingId;
      }

      id = R.id.id_small_divider;
      View idSmallDivider = ViewBindings.findChildViewById(rootView, id);
      if (idSmallDivider == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewDividerBinding((FrameLayout) rootView, idBigDivider, idMiddleDivider,
          idSmallDivider);
    }
    // The id left from the failed lookup becomes a package:type/entry name in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
