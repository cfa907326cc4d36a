/*
 * Binds a layout whose only looked-up child is a button inside a FrameLayout root. Both inflate
 * overloads pass through bind, which throws when the button is absent. idOpenMoreItem is therefore
 * set on every binding that exists.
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

public final class ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idOpenMoreItem;

  private ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding(
      @NonNull FrameLayout rootView, @NonNull Button idOpenMoreItem) {
    this.rootView = rootView;
    this.idOpenMoreItem = idOpenMoreItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_attribute__open_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding bind(
      @NonNull View rootView) {
    int id = R.id.id__open_more_item;
    Button idOpenMoreItem = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this id exists under rootView. The message uses the
    // resource name rather than the raw integer.
    if (idOpenMoreItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout; this happens
    // only after the button was found.
    return new ViewVinFrameModificationsPageFragmentCarAttributeOpenMoreItemBinding((FrameLayout) rootView,
        idOpenMoreItem);
  }
}
