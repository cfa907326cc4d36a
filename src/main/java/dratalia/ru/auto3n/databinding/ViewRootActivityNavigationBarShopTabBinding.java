/*
 * Gives typed access to the root LinearLayout of one layout resource and to two children inside
 * it, an ImageView and a TextView. inflate builds the view tree and hands its root to bind. bind
 * looks both children up by id and constructs the instance only if both exist; otherwise it throws
 * a NullPointerException that names the missing id.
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

public final class ViewRootActivityNavigationBarShopTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idViewRootActivityNavigationBarShopTabShopIcon;

  @NonNull
  public final TextView idViewRootActivityNavigationBarShopTabShopName;

  private ViewRootActivityNavigationBarShopTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idViewRootActivityNavigationBarShopTabShopIcon,
      @NonNull TextView idViewRootActivityNavigationBarShopTabShopName) {
    this.rootView = rootView;
    this.idViewRootActivityNavigationBarShopTabShopIcon = idViewRootActivityNavigationBarShopTabShopIcon;
    this.idViewRootActivityNavigationBarShopTabShopName = idViewRootActivityNavigationBarShopTabShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated layout root that bind wrapped.
    return rootView;
  }

  @NonNull
  public static ViewRootActivityNavigationBarShopTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRootActivityNavigationBarShopTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is left to the step below so that
    // bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view__root_activity__navigation_bar__shop_tab, parent, false);
    // A true attachToParent with a null parent fails on this call, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRootActivityNavigationBarShopTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it still names the child that was not
    // found.
    missingId: {
      id = R.id.id__view__root_activity__navigation_bar__shop_tab__shop_icon;
      ImageView idViewRootActivityNavigationBarShopTabShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarShopTabShopIcon == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__shop_tab__shop_name;
      TextView idViewRootActivityNavigationBarShopTabShopName = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarShopTabShopName == null) {
        break missingId;
      }

      // Succeeds only if the root really is a LinearLayout; another root type throws
      // ClassCastException.
      return new ViewRootActivityNavigationBarShopTabBinding((LinearLayout) rootView,
          idViewRootActivityNavigationBarShopTabShopIcon,
          idViewRootActivityNavigationBarShopTabShopName);
    }
    // Only a break reaches here; both views must be present for the return above to run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
