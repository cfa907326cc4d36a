/*
 * Binds a layout whose ConstraintLayout root holds one textInfo text view; the root is also
 * exposed as textInfoContainer. Both inflate paths end in bind. bind looks up textInfo and throws
 * a NullPointerException with its resource name when that view is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemNeedDeliverySelectionFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textInfo;

  /**
   * Same object as rootView, because the root view itself carries this id.
   */
  @NonNull
  public final ConstraintLayout textInfoContainer;

  private AaItemNeedDeliverySelectionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textInfo, @NonNull ConstraintLayout textInfoContainer) {
    this.rootView = rootView;
    this.textInfo = textInfo;
    this.textInfoContainer = textInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemNeedDeliverySelectionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemNeedDeliverySelectionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root, then adds it to parent only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.aa_item_need_delivery_selection_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemNeedDeliverySelectionFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup; any root type other than ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout textInfoContainer = (ConstraintLayout) rootView;

      return new AaItemNeedDeliverySelectionFilterBinding((ConstraintLayout) rootView, textInfo,
          textInfoContainer);
    }
    // textInfo is the only child looked up, so the resource name here is always textInfo's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
