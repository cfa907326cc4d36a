/*
 * Gives typed access to the single pickup-only info TextView of a row with a FrameLayout root. The
 * inflate overloads create the row, attach it only on request, and pass it to bind. bind requires
 * the pickup_only_info child and throws, naming the missing resource, when it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemPickupOnlyInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pickupOnlyInfo;

  private ItemPickupOnlyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pickupOnlyInfo) {
    this.rootView = rootView;
    this.pickupOnlyInfo = pickupOnlyInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupOnlyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupOnlyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_pickup_only_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupOnlyInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that a break leaves it naming this child.
      id = R.id.pickup_only_info;
      TextView pickupOnlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickupOnlyInfo == null) {
        break missingId;
      }

      // The cast assumes the row's root is a FrameLayout; any other root fails with
      // ClassCastException.
      return new ItemPickupOnlyInfoBinding((FrameLayout) rootView, pickupOnlyInfo);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
