/*
 * Binds the aa_shop_whatsapp layout, a LinearLayout root that is itself the WhatsApp block and
 * holds one TextView for the number. With only one child to find, bind checks it directly instead
 * of tracking the failing id in a labeled block.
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

public final class AaShopWhatsappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, kept under its own field name.
   */
  @NonNull
  public final LinearLayout shopWhatsAppBlock;

  @NonNull
  public final TextView shopWhatsAppNumber;

  private AaShopWhatsappBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopWhatsAppBlock, @NonNull TextView shopWhatsAppNumber) {
    this.rootView = rootView;
    this.shopWhatsAppBlock = shopWhatsAppBlock;
    this.shopWhatsAppNumber = shopWhatsAppNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while the view stays detached; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.aa_shop_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopWhatsappBinding bind(@NonNull View rootView) {
    // Cast first, so a root of the wrong class throws ClassCastException before the number lookup
    // runs.
    LinearLayout shopWhatsAppBlock = (LinearLayout) rootView;

    TextView shopWhatsAppNumber = ViewBindings.findChildViewById(rootView, R.id.shopWhatsAppNumber);
    // This is the only required child. When it is missing, its resource name goes into the
    // NullPointerException text and no binding is made.
    if (shopWhatsAppNumber == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.shopWhatsAppNumber);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AaShopWhatsappBinding((LinearLayout) rootView, shopWhatsAppBlock, shopWhatsAppNumber
        );
  }
}
