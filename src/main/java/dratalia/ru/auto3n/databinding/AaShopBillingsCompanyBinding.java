/*
 * Gives direct references to the views of the aa_shop_billings_company layout. inflate inflates
 * that layout and passes its root to bind. bind looks up four TextView and CardView pairs by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. Only bind
 * reaches the private constructor, so every instance has all eight child views set and a
 * LinearLayout root, which getRoot returns.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopBillingsCompanyBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final CardView companyAddressBlock;

  @NonNull
  public final TextView companyInn;

  @NonNull
  public final CardView companyInnBlock;

  @NonNull
  public final TextView companyKpp;

  @NonNull
  public final CardView companyKppBlock;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final CardView companyNameBlock;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private AaShopBillingsCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyAddress, @NonNull CardView companyAddressBlock,
      @NonNull TextView companyInn, @NonNull CardView companyInnBlock,
      @NonNull TextView companyKpp, @NonNull CardView companyKppBlock,
      @NonNull TextView companyName, @NonNull CardView companyNameBlock) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyAddressBlock = companyAddressBlock;
    this.companyInn = companyInn;
    this.companyInnBlock = companyInnBlock;
    this.companyKpp = companyKpp;
    this.companyKppBlock = companyKppBlock;
    this.companyName = companyName;
    this.companyNameBlock = companyNameBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopBillingsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopBillingsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches with addView afterwards, so attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.aa_shop_billings_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used by AaShopBillingsBinding on the root of its included company block; that root must
   * be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AaShopBillingsCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if companyAddress, companyAddressBlock and companyInn are found but companyInnBlock
    // is not, id stays R.id.companyInnBlock, and the four later ids are never checked.
    missingId: {
      id = R.id.companyAddress;
      // findChildViewById searches below rootView and returns null when the id is absent, which is
      // the case each check handles.
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.companyAddressBlock;
      CardView companyAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyAddressBlock == null) {
        break missingId;
      }

      id = R.id.companyInn;
      TextView companyInn = ViewBindings.findChildViewById(rootView, id);
      if (companyInn == null) {
        break missingId;
      }

      id = R.id.companyInnBlock;
      CardView companyInnBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyInnBlock == null) {
        break missingId;
      }

      id = R.id.companyKpp;
      TextView companyKpp = ViewBindings.findChildViewById(rootView, id);
      if (companyKpp == null) {
        break missingId;
      }

      id = R.id.companyKppBlock;
      CardView companyKppBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyKppBlock == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.companyNameBlock;
      CardView companyNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyNameBlock == null) {
        break missingId;
      }

      return new AaShopBillingsCompanyBinding((LinearLayout) rootView, companyAddress,
          companyAddressBlock, companyInn, companyInnBlock, companyKpp, companyKppBlock, companyName,
          companyNameBlock);
    }
    // The message gives the full resource name, so the example above yields one ending in
    // id/companyInnBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
