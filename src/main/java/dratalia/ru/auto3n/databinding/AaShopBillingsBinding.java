/*
 * Gives direct references to the views of the aa_shop_billings layout, which holds plain views
 * such as CardViews, title TextViews, a ScrollView, a ProgressBar and an ImageButton, plus three
 * included sub-layouts. bind looks up each view by id in a fixed order. For each include it finds
 * the include's root and passes it straight to that layout's own bind, then stores the nested
 * binding object in place of the raw view. A missing id at this level throws a
 * NullPointerException naming that id, while a view missing inside an include is reported by the
 * nested bind. getRoot returns the ConstraintLayout root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopBillingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bankBlock;

  @NonNull
  public final TextView bankTitleBlock;

  @NonNull
  public final CardView companyBlock;

  @NonNull
  public final TextView companyTitleBlock;

  @NonNull
  public final ScrollView container;

  /**
   * The three fields from here on are sub-bindings, not views: their own fields reach the views
   * inside each included layout, and their getRoot returns that include's root.
   */
  @NonNull
  public final AaShopBillingsBankBinding layoutShopBillingsBankBlock;

  @NonNull
  public final AaShopBillingsCompanyBinding layoutShopBillingsCompanyBlock;

  @NonNull
  public final AaSomethingWrongBinding layoutSomethingWrongBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final CardView toolbar;

  /**
   * Private, so only bind creates instances, and each nested binding passed in has already been
   * fully bound.
   */
  private AaShopBillingsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bankBlock,
      @NonNull TextView bankTitleBlock, @NonNull CardView companyBlock,
      @NonNull TextView companyTitleBlock, @NonNull ScrollView container,
      @NonNull AaShopBillingsBankBinding layoutShopBillingsBankBlock,
      @NonNull AaShopBillingsCompanyBinding layoutShopBillingsCompanyBlock,
      @NonNull AaSomethingWrongBinding layoutSomethingWrongBlock, @NonNull ProgressBar progress,
      @NonNull TextView title, @NonNull ImageButton toBack, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.bankBlock = bankBlock;
    this.bankTitleBlock = bankTitleBlock;
    this.companyBlock = companyBlock;
    this.companyTitleBlock = companyTitleBlock;
    this.container = container;
    this.layoutShopBillingsBankBlock = layoutShopBillingsBankBlock;
    this.layoutShopBillingsCompanyBlock = layoutShopBillingsCompanyBlock;
    this.layoutSomethingWrongBlock = layoutSomethingWrongBlock;
    this.progress = progress;
    this.title = title;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopBillingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopBillingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand with addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_shop_billings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopBillingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If the bank include lacks bankInn,
    // AaShopBillingsBankBinding.bind throws for bankInn, and the company and something-wrong
    // includes, progress, title, toBack and toolbar are never looked up.
    missingId: {
      id = R.id.bankBlock;
      CardView bankBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankBlock == null) {
        break missingId;
      }

      id = R.id.bankTitleBlock;
      TextView bankTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (bankTitleBlock == null) {
        break missingId;
      }

      id = R.id.companyBlock;
      CardView companyBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyBlock == null) {
        break missingId;
      }

      id = R.id.companyTitleBlock;
      TextView companyTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (companyTitleBlock == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutShopBillingsBankBlock;
      // Found as a plain View because the nested bind checks its type; for the bank block this
      // root must be a LinearLayout.
      View layoutShopBillingsBankBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopBillingsBankBlock == null) {
        break missingId;
      }
      // If the included layout is incomplete, this call throws its own exception, which leaves
      // this method directly and skips the missingId handling below.
      AaShopBillingsBankBinding binding_layoutShopBillingsBankBlock = AaShopBillingsBankBinding.bind(layoutShopBillingsBankBlock);

      id = R.id.layoutShopBillingsCompanyBlock;
      View layoutShopBillingsCompanyBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopBillingsCompanyBlock == null) {
        break missingId;
      }
      AaShopBillingsCompanyBinding binding_layoutShopBillingsCompanyBlock = AaShopBillingsCompanyBinding.bind(layoutShopBillingsCompanyBlock);

      id = R.id.layoutSomethingWrongBlock;
      View layoutSomethingWrongBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSomethingWrongBlock == null) {
        break missingId;
      }
      AaSomethingWrongBinding binding_layoutSomethingWrongBlock = AaSomethingWrongBinding.bind(layoutSomethingWrongBlock);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups, three of them with nested binds, succeeded; the cast
      // requires the root of this layout to be a ConstraintLayout.
      return new AaShopBillingsBinding((ConstraintLayout) rootView, bankBlock, bankTitleBlock,
          companyBlock, companyTitleBlock, container, binding_layoutShopBillingsBankBlock,
          binding_layoutShopBillingsCompanyBlock, binding_layoutSomethingWrongBlock, progress, title,
          toBack, toolbar);
    }
    // Only ids checked at this level reach this point, so if the ProgressBar is missing, the
    // message names a resource ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
