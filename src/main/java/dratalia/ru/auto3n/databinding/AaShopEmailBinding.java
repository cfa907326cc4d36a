/*
 * Binds the email layout R.layout.aa_shop_email, whose root LinearLayout also serves as
 * shopEmailBlock, and requires its one text view, shopEmail, throwing a NullPointerException
 * naming it if it is absent.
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

/**
 * Email.
 */
public final class AaShopEmailBinding implements ViewBinding {
  
  /**
   * Root block.
   */
  private final LinearLayout rootView;
  
  /**
   * Shop email.
   */
  public final TextView shopEmail;
  
  /**
   * Shop email block.
   */
  public final LinearLayout shopEmailBlock;
  
  private AaShopEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView shopEmail,
      @NonNull LinearLayout shopEmailBlock) {
    this.rootView = rootView;
    this.shopEmail = shopEmail;
    this.shopEmailBlock = shopEmailBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_shop_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopEmailBinding bind(@NonNull View rootView) {
    // This is the only lookup, so it is checked directly without a labeled block. The id is
    // written out in both the lookup and the error path because there is no shared id variable.
    TextView shopEmail = ViewBindings.findChildViewById(rootView, R.id.shopEmail);
    if (shopEmail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shopEmail);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Not looked up: the block is the root itself, so shopEmailBlock, rootView and getRoot() all
    // refer to one object. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout shopEmailBlock = (LinearLayout) rootView;

    return new AaShopEmailBinding((LinearLayout) rootView, shopEmail, shopEmailBlock);
  }
}
