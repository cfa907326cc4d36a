/*
 * Binds the view__shipping_method_self__switcher layout: a FrameLayout root holding one Switch.
 * The inflate overloads create the view tree and call bind. bind finds the Switch by id among the
 * root's descendants and, if it is absent, fails with the Switch's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewShippingMethodSelfSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root. bind never builds a binding without it, so this field is non-null
   * in every returned instance.
   */
  @NonNull
  public final Switch idSwitch;

  private ViewShippingMethodSelfSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull Switch idSwitch) {
    this.rootView = rootView;
    this.idSwitch = idSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingMethodSelfSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingMethodSelfSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root, not the parent, is returned. A true attachToParent
    // then adds it below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view__shipping_method_self__switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingMethodSelfSwitcherBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.id_switch;
      Switch idSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idSwitch == null) {
        break missingId;
      }

      // The root is cast only after the Switch is found. A missing Switch is therefore reported
      // before any ClassCastException from a root that is not a FrameLayout.
      return new ViewShippingMethodSelfSwitcherBinding((FrameLayout) rootView, idSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
