/*
 * Wraps a LinearLayout-rooted navigation tab holding an icon and a name label, both resolved by id
 * in bind and exposed as fields. The inflate overloads build the tree from the layout resource and
 * pass it to bind. bind checks the icon before the name and throws naming whichever is absent
 * first.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewRootActivityNavigationBarCabinetTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idViewRootActivityNavigationBarCabinetTabCabinetIcon;

  @NonNull
  public final TextView idViewRootActivityNavigationBarCabinetTabCabinetName;

  private ViewRootActivityNavigationBarCabinetTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idViewRootActivityNavigationBarCabinetTabCabinetIcon,
      @NonNull TextView idViewRootActivityNavigationBarCabinetTabCabinetName) {
    this.rootView = rootView;
    this.idViewRootActivityNavigationBarCabinetTabCabinetIcon = idViewRootActivityNavigationBarCabinetTabCabinetIcon;
    this.idViewRootActivityNavigationBarCabinetTabCabinetName = idViewRootActivityNavigationBarCabinetTabCabinetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRootActivityNavigationBarCabinetTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parent-less inflation with no addView, so nothing is attached until the caller adds getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRootActivityNavigationBarCabinetTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the flag below alone controls attachment,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view__root_activity__navigation_bar__cabinet_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups in a fixed order, icon first and then name, so a layout missing both reports the
   * icon id.
   */
  @NonNull
  public static ViewRootActivityNavigationBarCabinetTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__view__root_activity__navigation_bar__cabinet_tab__cabinet_icon;
      ImageView idViewRootActivityNavigationBarCabinetTabCabinetIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarCabinetTabCabinetIcon == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__cabinet_tab__cabinet_name;
      TextView idViewRootActivityNavigationBarCabinetTabCabinetName = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarCabinetTabCabinetName == null) {
        break missingId;
      }

      // The root is cast only once both children are present; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new ViewRootActivityNavigationBarCabinetTabBinding((LinearLayout) rootView,
          idViewRootActivityNavigationBarCabinetTabCabinetIcon,
          idViewRootActivityNavigationBarCabinetTabCabinetName);
    }
    // id still holds the failed lookup's identifier here, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
