/*
 * Binds a small toast-style layout made of a LinearLayout root and one TextView inside it. bind
 * treats the root itself as the toast root field, so only the text view is searched for. If the
 * text view is missing, a NullPointerException names its resource id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ShopPageFragmentContentContainerPopupWindowToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as getRoot(), since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot;

  @NonNull
  public final TextView idShopPageFragmentContentContainerPopupWindowRequestCallToastText;

  private ShopPageFragmentContentContainerPopupWindowToastBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot,
      @NonNull TextView idShopPageFragmentContentContainerPopupWindowRequestCallToastText) {
    this.rootView = rootView;
    this.idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot = idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot;
    this.idShopPageFragmentContentContainerPopupWindowRequestCallToastText = idShopPageFragmentContentContainerPopupWindowRequestCallToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentContentContainerPopupWindowToastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentContentContainerPopupWindowToastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, nothing adds the view, so the caller must place getRoot() into a
    // container itself.
    View root = inflater.inflate(R.layout.shop_page_fragment__content_container__popup_window__toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentContentContainerPopupWindowToastBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup and needs no id, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot = (LinearLayout) rootView;

      // The only id checked, so whenever the exception below fires, id holds this value.
      id = R.id.id__shop_page_fragment__content_container__popup_window__request_call__toast__text;
      TextView idShopPageFragmentContentContainerPopupWindowRequestCallToastText = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentContentContainerPopupWindowRequestCallToastText == null) {
        break missingId;
      }

      return new ShopPageFragmentContentContainerPopupWindowToastBinding((LinearLayout) rootView,
          idShopPageFragmentContentContainerPopupWindowRequestCallToastRoot,
          idShopPageFragmentContentContainerPopupWindowRequestCallToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
