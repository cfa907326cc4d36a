/*
 * Inflates or wraps the aa_shop_no_page layout and keeps typed references to its description text
 * and image under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * required child by id and throws if one is absent, so a returned binding always has every field
 * set.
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

public final class AaShopNoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noShopDescription;

  @NonNull
  public final ImageView noShopImage;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private AaShopNoPageBinding(@NonNull LinearLayout rootView, @NonNull TextView noShopDescription,
      @NonNull ImageView noShopImage) {
    this.rootView = rootView;
    this.noShopDescription = noShopDescription;
    this.noShopImage = noShopImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopNoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopNoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while the
    // view stays detached. Attaching happens below, and a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.aa_shop_no_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopNoPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left early it still holds the id that
    // failed and the message names that view; a missing noShopImage, for example, reports its own
    // resource name.
    missingId: {
      id = R.id.noShopDescription;
      TextView noShopDescription = ViewBindings.findChildViewById(rootView, id);
      if (noShopDescription == null) {
        break missingId;
      }

      id = R.id.noShopImage;
      ImageView noShopImage = ViewBindings.findChildViewById(rootView, id);
      if (noShopImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; it runs only
      // after both children are found.
      return new AaShopNoPageBinding((LinearLayout) rootView, noShopDescription, noShopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
