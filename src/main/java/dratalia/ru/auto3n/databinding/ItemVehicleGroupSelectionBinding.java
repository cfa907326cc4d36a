/*
 * Inflates the item_vehicle_group_selection layout, or wraps a view that already exists, and
 * exposes its LinearLayout root and the groupName text view as fields. Both inflate overloads lead
 * into bind, which looks up the child by id. It then either builds the holder or throws with the
 * name of the missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemVehicleGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  private ItemVehicleGroupSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. So parent only
    // supplies layout parameters unless attachToParent is true, and bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_vehicle_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup record its id and jump to the error path below the
    // block. A successful lookup returns from inside the block.
    missingId: {
      TextView groupName = ViewBindings.findChildViewById(rootView, R.id.groupName);
      if (groupName == null) {
        id = R.id.groupName;
        break missingId;
      }

      return new ItemVehicleGroupSelectionBinding((LinearLayout) rootView, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
