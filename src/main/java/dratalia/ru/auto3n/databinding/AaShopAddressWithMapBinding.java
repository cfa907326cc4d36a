/*
 * Binds layout aa_shop_address_with_map, a LinearLayout root holding a map container, an address
 * text and a map button. inflate builds the tree, optionally attaches it, and calls bind. bind
 * looks up three children by id and treats the root itself as shopAddressBlock. The first missing
 * id aborts with a NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopAddressWithMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final LinearLayout shopAddressBlock;

  @NonNull
  public final Button toMap;

  private AaShopAddressWithMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull TextView shopAddress,
      @NonNull LinearLayout shopAddressBlock, @NonNull Button toMap) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.shopAddress = shopAddress;
    this.shopAddressBlock = shopAddressBlock;
    this.toMap = toMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopAddressWithMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopAddressWithMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's own root; attachToParent true requires
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.aa_shop_address_with_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopAddressWithMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mapContainer;
      // Lookups stop at the first miss, so if both mapContainer and toMap were absent only
      // mapContainer would be reported.
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.shopAddress;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      // The root serves as shopAddressBlock, so it equals getRoot; a root that is not a
      // LinearLayout throws ClassCastException here, before toMap is looked up.
      LinearLayout shopAddressBlock = (LinearLayout) rootView;

      id = R.id.toMap;
      Button toMap = ViewBindings.findChildViewById(rootView, id);
      if (toMap == null) {
        break missingId;
      }

      return new AaShopAddressWithMapBinding((LinearLayout) rootView, mapContainer, shopAddress,
          shopAddressBlock, toMap);
    }
    // id still holds the last id assigned before the break, e.g. R.id.toMap when the button is
    // absent, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
