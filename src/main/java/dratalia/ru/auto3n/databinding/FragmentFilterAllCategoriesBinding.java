/*
 * Binds the fragment_filter_all_categories layout to its LinearLayout root and three required
 * views: back, apply and a RadioGroup named itemsContainer. inflate delegates to bind, which
 * throws with the resource name of the first view it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentFilterAllCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  /**
   * Only the group is held; its children are not bound as fields here.
   */
  @NonNull
  public final RadioGroup itemsContainer;

  /**
   * Private; bind calls it once all three lookups succeed.
   */
  private FragmentFilterAllCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull RadioGroup itemsContainer) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attaching, if requested, is done next with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_all_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterAllCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Exits on the first null with id set. For example, a missing itemsContainer is reported after
    // apply and back were found.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      RadioGroup itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFilterAllCategoriesBinding((LinearLayout) rootView, apply, back,
          itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
