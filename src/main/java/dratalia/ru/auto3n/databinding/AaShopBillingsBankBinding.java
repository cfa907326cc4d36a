/*
 * Gives direct references to the views of the aa_shop_billings_bank layout, so callers need no
 * repeated id lookups. Both inflate methods inflate that layout and pass its root to bind. bind
 * looks up eight TextView and CardView pairs by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only bind reaches the private
 * constructor, so every instance has all sixteen child views set and a LinearLayout root, which
 * getRoot returns.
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

public final class AaShopBillingsBankBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView is found by its own id, separately from the CardView declared after it, so
   * removing either one from the layout makes bind fail.
   */
  @NonNull
  public final TextView bankAddress;

  @NonNull
  public final CardView bankAddressBlock;

  @NonNull
  public final TextView bankBic;

  @NonNull
  public final CardView bankBicBlock;

  @NonNull
  public final TextView bankCheckingAccount;

  @NonNull
  public final CardView bankCheckingAccountBlock;

  @NonNull
  public final TextView bankCorrespondentAccount;

  @NonNull
  public final CardView bankCorrespondentAccountBlock;

  @NonNull
  public final TextView bankCorrespondentName;

  @NonNull
  public final CardView bankCorrespondentNameBlock;

  @NonNull
  public final TextView bankInn;

  @NonNull
  public final CardView bankInnBlock;

  @NonNull
  public final TextView bankKpp;

  @NonNull
  public final CardView bankKppBlock;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final CardView bankNameBlock;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null; it only stores references and does no lookups.
   */
  private AaShopBillingsBankBinding(@NonNull LinearLayout rootView, @NonNull TextView bankAddress,
      @NonNull CardView bankAddressBlock, @NonNull TextView bankBic, @NonNull CardView bankBicBlock,
      @NonNull TextView bankCheckingAccount, @NonNull CardView bankCheckingAccountBlock,
      @NonNull TextView bankCorrespondentAccount,
      @NonNull CardView bankCorrespondentAccountBlock, @NonNull TextView bankCorrespondentName,
      @NonNull CardView bankCorrespondentNameBlock, @NonNull TextView bankInn,
      @NonNull CardView bankInnBlock, @NonNull TextView bankKpp, @NonNull CardView bankKppBlock,
      @NonNull TextView bankName, @NonNull CardView bankNameBlock) {
    this.rootView = rootView;
    this.bankAddress = bankAddress;
    this.bankAddressBlock = bankAddressBlock;
    this.bankBic = bankBic;
    this.bankBicBlock = bankBicBlock;
    this.bankCheckingAccount = bankCheckingAccount;
    this.bankCheckingAccountBlock = bankCheckingAccountBlock;
    this.bankCorrespondentAccount = bankCorrespondentAccount;
    this.bankCorrespondentAccountBlock = bankCorrespondentAccountBlock;
    this.bankCorrespondentName = bankCorrespondentName;
    this.bankCorrespondentNameBlock = bankCorrespondentNameBlock;
    this.bankInn = bankInn;
    this.bankInnBlock = bankInnBlock;
    this.bankKpp = bankKpp;
    this.bankKppBlock = bankKppBlock;
    this.bankName = bankName;
    this.bankNameBlock = bankNameBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static AaShopBillingsBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopBillingsBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies matching
    // layout params. Attaching is done by hand with addView, and attachToParent true with a null
    // parent ends in a NullPointerException on that call.
    View root = inflater.inflate(R.layout.aa_shop_billings_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, such as the root of an include inside a larger
   * layout; rootView must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static AaShopBillingsBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if bankAddress is found but bankAddressBlock is not, the break leaves id equal to
    // R.id.bankAddressBlock, and the fourteen later ids are never checked.
    missingId: {
      id = R.id.bankAddress;
      // findChildViewById searches the views inside rootView, not rootView itself, and returns
      // null when no view has the id; its generic return type allows assignment to TextView
      // without a cast.
      TextView bankAddress = ViewBindings.findChildViewById(rootView, id);
      if (bankAddress == null) {
        break missingId;
      }

      id = R.id.bankAddressBlock;
      CardView bankAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressBlock == null) {
        break missingId;
      }

      id = R.id.bankBic;
      TextView bankBic = ViewBindings.findChildViewById(rootView, id);
      if (bankBic == null) {
        break missingId;
      }

      id = R.id.bankBicBlock;
      CardView bankBicBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankBicBlock == null) {
        break missingId;
      }

      id = R.id.bankCheckingAccount;
      TextView bankCheckingAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankCheckingAccount == null) {
        break missingId;
      }

      id = R.id.bankCheckingAccountBlock;
      CardView bankCheckingAccountBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankCheckingAccountBlock == null) {
        break missingId;
      }

      id = R.id.bankCorrespondentAccount;
      TextView bankCorrespondentAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankCorrespondentAccount == null) {
        break missingId;
      }

      id = R.id.bankCorrespondentAccountBlock;
      CardView bankCorrespondentAccountBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankCorrespondentAccountBlock == null) {
        break missingId;
      }

      id = R.id.bankCorrespondentName;
      TextView bankCorrespondentName = ViewBindings.findChildViewById(rootView, id);
      if (bankCorrespondentName == null) {
        break missingId;
      }

      id = R.id.bankCorrespondentNameBlock;
      CardView bankCorrespondentNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankCorrespondentNameBlock == null) {
        break missingId;
      }

      id = R.id.bankInn;
      TextView bankInn = ViewBindings.findChildViewById(rootView, id);
      if (bankInn == null) {
        break missingId;
      }

      id = R.id.bankInnBlock;
      CardView bankInnBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankInnBlock == null) {
        break missingId;
      }

      id = R.id.bankKpp;
      TextView bankKpp = ViewBindings.findChildViewById(rootView, id);
      if (bankKpp == null) {
        break missingId;
      }

      id = R.id.bankKppBlock;
      CardView bankKppBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankKppBlock == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankNameBlock;
      CardView bankNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankNameBlock == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new AaShopBillingsBankBinding((LinearLayout) rootView, bankAddress, bankAddressBlock,
          bankBic, bankBicBlock, bankCheckingAccount, bankCheckingAccountBlock,
          bankCorrespondentAccount, bankCorrespondentAccountBlock, bankCorrespondentName,
          bankCorrespondentNameBlock, bankInn, bankInnBlock, bankKpp, bankKppBlock, bankName,
          bankNameBlock);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message for
    // the example above ends in id/bankAddressBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
