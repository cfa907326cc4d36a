/*
 * Binds a FrameLayout header holding an ImageButton and a subhead text view. Either inflate
 * overload builds the header and calls bind. bind finds the back button first and the subhead
 * second, and throws with the ID of the first one missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetSubheadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * Shares the id_subhead ID with the phone binding. Lookups are confined to this root, so only
   * the subhead inside this header is found.
   */
  @NonNull
  public final TextView idSubhead;

  private ViewDeliveryPointInfoBottomSheetSubheadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton idBackButton, @NonNull TextView idSubhead) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idSubhead = idSubhead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubheadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubheadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetSubheadBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the back button is absent, the break happens at once with id_back_button in id,
    // and the subhead is never looked up.
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id_subhead;
      TextView idSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idSubhead == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and runs only after both lookups succeed.
      return new ViewDeliveryPointInfoBottomSheetSubheadBinding((FrameLayout) rootView,
          idBackButton, idSubhead);
    }
    // The absent ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
