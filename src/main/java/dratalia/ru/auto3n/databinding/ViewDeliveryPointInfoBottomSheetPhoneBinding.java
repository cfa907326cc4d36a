/*
 * Binds a FrameLayout-rooted phone block made of a subhead text view, an ImageView button and a
 * phone text view. Either inflate overload builds the tree and then calls bind, which resolves the
 * three children in a fixed order: subhead, button, text. The first child not found stops the
 * search, and its ID is the one reported, so later children are not checked once an earlier one
 * fails.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointInfoBottomSheetPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This uses the same id_subhead ID as the subhead binding. Each lookup is limited to its own
   * root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView idSubhead;

  @NonNull
  public final ImageView idViewDeliveryPointPageFragmentPhoneButton;

  @NonNull
  public final TextView idViewDeliveryPointPageFragmentPhoneText;

  private ViewDeliveryPointInfoBottomSheetPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idSubhead,
      @NonNull ImageView idViewDeliveryPointPageFragmentPhoneButton,
      @NonNull TextView idViewDeliveryPointPageFragmentPhoneText) {
    this.rootView = rootView;
    this.idSubhead = idSubhead;
    this.idViewDeliveryPointPageFragmentPhoneButton = idViewDeliveryPointPageFragmentPhoneButton;
    this.idViewDeliveryPointPageFragmentPhoneText = idViewDeliveryPointPageFragmentPhoneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view__delivery_point_info_bottom_sheet__phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointInfoBottomSheetPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Example: if both the button and the phone text are missing, id holds the button's ID at the
    // break, so only the button is named in the exception.
    missingId: {
      id = R.id.id_subhead;
      TextView idSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idSubhead == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_point_page_fragment__phone__button;
      ImageView idViewDeliveryPointPageFragmentPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointPageFragmentPhoneButton == null) {
        break missingId;
      }

      id = R.id.id__view__delivery_point_page_fragment__phone__text;
      TextView idViewDeliveryPointPageFragmentPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (idViewDeliveryPointPageFragmentPhoneText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ViewDeliveryPointInfoBottomSheetPhoneBinding((FrameLayout) rootView, idSubhead,
          idViewDeliveryPointPageFragmentPhoneButton, idViewDeliveryPointPageFragmentPhoneText);
    }
    // The numeric ID of the first missing child is resolved to its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
