/*
 * Binds a car modification row whose FrameLayout root also serves as a named view. Under that
 * root, one LinearLayout is looked up by id. The root is stored twice, once as the private root
 * and once as a public field, so both refer to the same object. bind does the cast first and the
 * child lookup second, and both inflate overloads end in bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameModificationsPageFragmentCarModificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object that getRoot returns; it is cast from rootView in bind, not looked up
   * by id.
   */
  @NonNull
  public final FrameLayout idViewVinFrameModificationsPageFragmentCarModificationItem;

  @NonNull
  public final LinearLayout idViewVinFrameModificationsPageFragmentCarModificationItemLl;

  private ViewVinFrameModificationsPageFragmentCarModificationItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout idViewVinFrameModificationsPageFragmentCarModificationItem,
      @NonNull LinearLayout idViewVinFrameModificationsPageFragmentCarModificationItemLl) {
    this.rootView = rootView;
    this.idViewVinFrameModificationsPageFragmentCarModificationItem = idViewVinFrameModificationsPageFragmentCarModificationItem;
    this.idViewVinFrameModificationsPageFragmentCarModificationItemLl = idViewVinFrameModificationsPageFragmentCarModificationItemLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarModificationItemBinding bind(
      @NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a FrameLayout throws ClassCastException
    // before the LinearLayout is searched for.
    FrameLayout idViewVinFrameModificationsPageFragmentCarModificationItem = (FrameLayout) rootView;

    // The lookup searches the views under rootView. A missing LinearLayout is reported by its
    // resource name rather than its numeric id.
    int id = R.id.id__view__vin_frame_modifications_page_fragment__car_modification_item__ll;
    LinearLayout idViewVinFrameModificationsPageFragmentCarModificationItemLl = ViewBindings.findChildViewById(rootView, id);
    if (idViewVinFrameModificationsPageFragmentCarModificationItemLl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passing rootView both as the root and as the named view keeps the two fields pointing at the
    // same FrameLayout.
    return new ViewVinFrameModificationsPageFragmentCarModificationItemBinding((FrameLayout) rootView,
        idViewVinFrameModificationsPageFragmentCarModificationItem,
        idViewVinFrameModificationsPageFragmentCarModificationItemLl);
  }
}
