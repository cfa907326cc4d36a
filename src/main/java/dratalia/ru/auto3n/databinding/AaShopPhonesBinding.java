/*
 * Binds the aa_shop_phones layout, whose LinearLayout root is also the phone block and holds a
 * title text and a LinearLayout list for phone entries. bind checks the title and the list by id
 * and throws naming the first one not found.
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

public final class AaShopPhonesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phonesTitle;

  @NonNull
  public final LinearLayout shopPhoneBlock;

  @NonNull
  public final LinearLayout shopPhonesList;

  private AaShopPhonesBinding(@NonNull LinearLayout rootView, @NonNull TextView phonesTitle,
      @NonNull LinearLayout shopPhoneBlock, @NonNull LinearLayout shopPhonesList) {
    // rootView and shopPhoneBlock end up referring to the same view.
    this.rootView = rootView;
    this.phonesTitle = phonesTitle;
    this.shopPhoneBlock = shopPhoneBlock;
    this.shopPhonesList = shopPhonesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.aa_shop_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopPhonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phonesTitle;
      TextView phonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonesTitle == null) {
        break missingId;
      }

      // The root itself is the block, so this cast replaces a lookup. It cannot fail on a missing
      // id, only with ClassCastException if the root is not a LinearLayout.
      LinearLayout shopPhoneBlock = (LinearLayout) rootView;

      id = R.id.shopPhonesList;
      // Reached only after phonesTitle is found; if this returns null, id holds
      // R.id.shopPhonesList and the message names the list.
      LinearLayout shopPhonesList = ViewBindings.findChildViewById(rootView, id);
      if (shopPhonesList == null) {
        break missingId;
      }

      return new AaShopPhonesBinding((LinearLayout) rootView, phonesTitle, shopPhoneBlock,
          shopPhonesList);
    }
    // Builds the error text from the resource name of whichever id was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
