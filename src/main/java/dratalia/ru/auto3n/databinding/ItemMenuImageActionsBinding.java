/*
 * Gives typed access to the name TextView of one image-actions menu item with a FrameLayout root.
 * The inflate overloads create the item and pass it to bind. bind finds the name child by id and
 * either builds the holder or throws with the missing id's resource name.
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

public final class ItemMenuImageActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageMenuItemName;

  private ItemMenuImageActionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageMenuItemName) {
    this.rootView = rootView;
    this.imageMenuItemName = imageMenuItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuImageActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuImageActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so it happens at most once; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_image_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuImageActionsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that the break leaves it naming this child for the message
      // below.
      id = R.id.imageMenu_Item_name;
      TextView imageMenuItemName = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuItemName == null) {
        break missingId;
      }

      // This cast assumes the item's root is a FrameLayout; any other root fails with
      // ClassCastException.
      return new ItemMenuImageActionsBinding((FrameLayout) rootView, imageMenuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
