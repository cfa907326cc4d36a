/*
 * Wraps a LinearLayout-rooted navigation tab with an icon, a name label and an items-in-basket
 * label, each resolved by id in bind and exposed as a field for callers to update. Both inflate
 * overloads create the tree from the layout resource and pass it to bind. bind checks the icon,
 * the name and then the count label in that order, and throws naming the first one absent, so a
 * returned binding always has all three.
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

public final class ViewRootActivityNavigationBarBasketTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idViewRootActivityNavigationBarBasketTabBasketIcon;

  @NonNull
  public final TextView idViewRootActivityNavigationBarBasketTabBasketName;

  /**
   * A separate TextView from the name label, so the count text can be set without touching the tab
   * name.
   */
  @NonNull
  public final TextView idViewRootActivityNavigationBarBasketTabItemsInBasketText;

  private ViewRootActivityNavigationBarBasketTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idViewRootActivityNavigationBarBasketTabBasketIcon,
      @NonNull TextView idViewRootActivityNavigationBarBasketTabBasketName,
      @NonNull TextView idViewRootActivityNavigationBarBasketTabItemsInBasketText) {
    this.rootView = rootView;
    this.idViewRootActivityNavigationBarBasketTabBasketIcon = idViewRootActivityNavigationBarBasketTabBasketIcon;
    this.idViewRootActivityNavigationBarBasketTabBasketName = idViewRootActivityNavigationBarBasketTabBasketName;
    this.idViewRootActivityNavigationBarBasketTabItemsInBasketText = idViewRootActivityNavigationBarBasketTabItemsInBasketText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRootActivityNavigationBarBasketTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the root
   * is added before bind runs.
   */
  @NonNull
  public static ViewRootActivityNavigationBarBasketTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__root_activity__navigation_bar__basket_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout holding the icon but not the name label stops at the second check with id
   * set to the name id, so that name is reported and the count label is never looked up.
   */
  @NonNull
  public static ViewRootActivityNavigationBarBasketTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__view__root_activity__navigation_bar__basket_tab__basket_icon;
      ImageView idViewRootActivityNavigationBarBasketTabBasketIcon = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarBasketTabBasketIcon == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__basket_tab__basket_name;
      TextView idViewRootActivityNavigationBarBasketTabBasketName = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarBasketTabBasketName == null) {
        break missingId;
      }

      id = R.id.id__view__root_activity__navigation_bar__basket_tab__items_in_basket_text;
      TextView idViewRootActivityNavigationBarBasketTabItemsInBasketText = ViewBindings.findChildViewById(rootView, id);
      if (idViewRootActivityNavigationBarBasketTabItemsInBasketText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children are found.
      return new ViewRootActivityNavigationBarBasketTabBinding((LinearLayout) rootView,
          idViewRootActivityNavigationBarBasketTabBasketIcon,
          idViewRootActivityNavigationBarBasketTabBasketName,
          idViewRootActivityNavigationBarBasketTabItemsInBasketText);
    }
    // The resource name of the id that failed becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
