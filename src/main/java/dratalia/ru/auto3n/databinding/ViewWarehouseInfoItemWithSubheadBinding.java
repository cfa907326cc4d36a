/*
 * Binds a RelativeLayout root holding an icon image and two text views, a main text and a subhead,
 * to typed fields. inflate creates the view from R.layout.view__warehouse_info__item_with_subhead
 * and hands it to bind. bind resolves the three children in the order icon, main text, subhead,
 * and throws a NullPointerException naming the first one absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewWarehouseInfoItemWithSubheadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final TextView idWarehouseInfoItemWithSubheadMainText;

  @NonNull
  public final TextView idWarehouseInfoItemWithSubheadSubhead;

  private ViewWarehouseInfoItemWithSubheadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIcon, @NonNull TextView idWarehouseInfoItemWithSubheadMainText,
      @NonNull TextView idWarehouseInfoItemWithSubheadSubhead) {
    this.rootView = rootView;
    this.idIcon = idIcon;
    this.idWarehouseInfoItemWithSubheadMainText = idWarehouseInfoItemWithSubheadMainText;
    this.idWarehouseInfoItemWithSubheadSubhead = idWarehouseInfoItemWithSubheadSubhead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseInfoItemWithSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarehouseInfoItemWithSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout params and bind receives the item's
    // own root.
    View root = inflater.inflate(R.layout.view__warehouse_info__item_with_subhead, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseInfoItemWithSubheadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view not found.
    int id;
    // Each id is stored before its lookup, and a break carries that id out. For a layout with the
    // icon and main text but no subhead, id ends as
    // R.id.id__warehouse_info__item_with_subhead__subhead.
    missingId: {
      id = R.id.id__icon;
      ImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id__warehouse_info__item_with_subhead__main_text;
      TextView idWarehouseInfoItemWithSubheadMainText = ViewBindings.findChildViewById(rootView, id);
      if (idWarehouseInfoItemWithSubheadMainText == null) {
        break missingId;
      }

      id = R.id.id__warehouse_info__item_with_subhead__subhead;
      TextView idWarehouseInfoItemWithSubheadSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idWarehouseInfoItemWithSubheadSubhead == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ViewWarehouseInfoItemWithSubheadBinding((RelativeLayout) rootView, idIcon,
          idWarehouseInfoItemWithSubheadMainText, idWarehouseInfoItemWithSubheadSubhead);
    }
    // The numeric id is turned into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
