/*
 * Binds a car modification row whose only looked-up child is a button inside a FrameLayout root.
 * Every path to a binding goes through bind. bind throws a NullPointerException naming the id when
 * the button cannot be found, and a ClassCastException when the root is not a FrameLayout. As a
 * result, the button field is set on every binding that is created.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem;

  private ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem) {
    this.rootView = rootView;
    this.idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem = idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-built layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root for bind; the parent then
    // only shapes layout parameters. Attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification__open_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding bind(
      @NonNull View rootView) {
    int id = R.id.id__view__vin_frame_modifications_page_fragment__car_modification__open_more_item;
    Button idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem = ViewBindings.findChildViewById(rootView, id);
    // A null result means no button with this id sits under rootView. getResourceName turns the id
    // into a readable name for the message.
    if (idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast happens only after the button was found, so a layout with both faults
    // reports the missing button first.
    return new ViewVinFrameModificationsPageFragmentCarModificationOpenMoreItemBinding((FrameLayout) rootView,
        idViewVinFrameModificationsPageFragmentCarModificationOpenMoreItem);
  }
}
