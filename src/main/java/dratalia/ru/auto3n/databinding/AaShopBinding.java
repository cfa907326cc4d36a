/*
 * Holds typed references to the views of the shop page layout, R.layout.aa_shop, so callers reach
 * them without searching the view tree again. The inflate methods build that layout and pass its
 * root to bind. bind looks up each required view by id in a fixed order, hands each included
 * section to that section's own binding class, and passes everything to the private constructor.
 * If a view is absent, bind stops at the first gap and throws a NullPointerException that names
 * the view by its resource name. All fields are final and set once, so an instance reflects the
 * tree it was bound to and is not refreshed if that tree later changes.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Shop page.
 */
public final class AaShopBinding implements ViewBinding {
  
  /**
   * Root UI container.
   */
  private final ConstraintLayout rootView;
  
  /**
   * Frame block.
   */
  public final FrameLayout block;
  
  /**
   * Page scroller.
   */
  public final ScrollView container;
  
  /**
   * Shop delivery variants block.
   */
  public final AaShopDeliveryBinding layoutShopDeliveryBlock;
  
  /**
   * Shop main information.
   */
  public final AaShopMainInformationBinding layoutShopMainInformationBlock;
  
  /**
   * Links to other pages.
   */
  public final AaShopPagesBinding layoutShopPagesBlock;
  
  /**
   * Bindings for the included payment variants section, built by AaShopPaymentVariantsBinding.bind
   * from the view whose id is layoutShopPaymentVariantsBlock.
   */
  public final AaShopPaymentVariantsBinding layoutShopPaymentVariantsBlock;
  
  /**
   * Block with shop photos.
   */
  public final AaShopPhotosOfShopBinding layoutShopPhotosOfShopBlock;
  
  /**
   * Top block.
   */
  public final AaShopTopBinding layoutShopTopBlock;
  
  /**
   * No Page Layout.
   */
  public final AaShopNoPageBinding noPage;
  
  /**
   * Progress.
   */
  public final ProgressBar progress;
  
  /**
   * Root container.
   */
  public final ConstraintLayout rootShopPageView;
  
  /**
   * Shop delivery variants block.
   */
  public final CardView shopDeliveryBlock;
  
  /**
   * Title of shop delivery.
   */
  public final TextView shopDeliveryTitleBlock;
  
  /**
   * Shop main information.
   */
  public final CardView shopMainInformationBlock;
  
  /**
   * Shop payment.
   */
  public final CardView shopPaymentVariantsBlock;
  
  /**
   * Shop payment title.
   */
  public final TextView shopPaymentVariantsTitleBlock;
  
  /**
   * Photos Of Shop.
   */
  public final CardView shopPhotosOfShopBlock;
  
  /**
   * Title of photos of shop.
   */
  public final TextView shopPhotosOfShopTitleBlock;
  
  /**
   * Title of toolbar.
   */
  public final TextView title;
  
  /**
   * Return to previous page.
   */
  public final ImageButton toBack;
  
  /**
   * App Toolbar.
   */
  public final CardView toolbar;
  
  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null. rootView and rootShopPageView receive the same object here.
   */
  private AaShopBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout block,
      @NonNull ScrollView container, @NonNull AaShopDeliveryBinding layoutShopDeliveryBlock,
      @NonNull AaShopMainInformationBinding layoutShopMainInformationBlock,
      @NonNull AaShopPagesBinding layoutShopPagesBlock,
      @NonNull AaShopPaymentVariantsBinding layoutShopPaymentVariantsBlock,
      @NonNull AaShopPhotosOfShopBinding layoutShopPhotosOfShopBlock,
      @NonNull AaShopTopBinding layoutShopTopBlock, @NonNull AaShopNoPageBinding noPage,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootShopPageView,
      @NonNull CardView shopDeliveryBlock, @NonNull TextView shopDeliveryTitleBlock,
      @NonNull CardView shopMainInformationBlock, @NonNull CardView shopPaymentVariantsBlock,
      @NonNull TextView shopPaymentVariantsTitleBlock,
      @NonNull CardView shopPhotosOfShopBlock, @NonNull TextView shopPhotosOfShopTitleBlock,
      @NonNull TextView title, @NonNull ImageButton toBack, @NonNull CardView toolbar) {
    this.rootView = rootView;
    this.block = block;
    this.container = container;
    this.layoutShopDeliveryBlock = layoutShopDeliveryBlock;
    this.layoutShopMainInformationBlock = layoutShopMainInformationBlock;
    this.layoutShopPagesBlock = layoutShopPagesBlock;
    this.layoutShopPaymentVariantsBlock = layoutShopPaymentVariantsBlock;
    this.layoutShopPhotosOfShopBlock = layoutShopPhotosOfShopBlock;
    this.layoutShopTopBlock = layoutShopTopBlock;
    this.noPage = noPage;
    this.progress = progress;
    this.rootShopPageView = rootShopPageView;
    this.shopDeliveryBlock = shopDeliveryBlock;
    this.shopDeliveryTitleBlock = shopDeliveryTitleBlock;
    this.shopMainInformationBlock = shopMainInformationBlock;
    this.shopPaymentVariantsBlock = shopPaymentVariantsBlock;
    this.shopPaymentVariantsTitleBlock = shopPaymentVariantsTitleBlock;
    this.shopPhotosOfShopBlock = shopPhotosOfShopBlock;
    this.shopPhotosOfShopTitleBlock = shopPhotosOfShopTitleBlock;
    this.title = title;
    this.toBack = toBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the ConstraintLayout that bind was given and the view a caller puts on screen; it is
    // the same object as rootShopPageView.
    return rootView;
  }

  @NonNull
  public static AaShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // parameters and the view is added separately by addView below. With attachToParent true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.aa_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree, whether it was inflated here or elsewhere. Each step stores id
   * before the lookup, so when a view is absent the break leaves id naming exactly that view. For
   * example, if block is present but container is absent, the second step breaks with id equal to
   * R.id.container, and the message ends with "id/container". Lookups run in declaration order, so
   * only the first missing view is reported, even when several are absent.
   */
  @NonNull
  public static AaShopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives all lookups one shared error path. Any break jumps past the return
    // to the throw after the block, so reaching that code always means a lookup failed.
    missingId: {
      id = R.id.block;
      FrameLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutShopDeliveryBlock;
      View layoutShopDeliveryBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopDeliveryBlock == null) {
        break missingId;
      }
      // Included layouts are found as a plain View and then wrapped by their own binding.
      // AaShopDeliveryBinding.bind throws its own NullPointerException if one of its three text
      // views is missing, so an error can come from inside a section as well as from this method.
      AaShopDeliveryBinding binding_layoutShopDeliveryBlock = AaShopDeliveryBinding.bind(layoutShopDeliveryBlock);

      id = R.id.layoutShopMainInformationBlock;
      View layoutShopMainInformationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopMainInformationBlock == null) {
        break missingId;
      }
      // AaShopMainInformationBinding.bind in turn binds five nested sections, so this one call can
      // fail on a view several levels down inside the main information block.
      AaShopMainInformationBinding binding_layoutShopMainInformationBlock = AaShopMainInformationBinding.bind(layoutShopMainInformationBlock);

      id = R.id.layoutShopPagesBlock;
      View layoutShopPagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopPagesBlock == null) {
        break missingId;
      }
      AaShopPagesBinding binding_layoutShopPagesBlock = AaShopPagesBinding.bind(layoutShopPagesBlock);

      id = R.id.layoutShopPaymentVariantsBlock;
      View layoutShopPaymentVariantsBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopPaymentVariantsBlock == null) {
        break missingId;
      }
      AaShopPaymentVariantsBinding binding_layoutShopPaymentVariantsBlock = AaShopPaymentVariantsBinding.bind(layoutShopPaymentVariantsBlock);

      id = R.id.layoutShopPhotosOfShopBlock;
      View layoutShopPhotosOfShopBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopPhotosOfShopBlock == null) {
        break missingId;
      }
      AaShopPhotosOfShopBinding binding_layoutShopPhotosOfShopBlock = AaShopPhotosOfShopBinding.bind(layoutShopPhotosOfShopBlock);

      id = R.id.layoutShopTopBlock;
      View layoutShopTopBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopTopBlock == null) {
        break missingId;
      }
      AaShopTopBinding binding_layoutShopTopBlock = AaShopTopBinding.bind(layoutShopTopBlock);

      id = R.id.noPage;
      View noPage = ViewBindings.findChildViewById(rootView, id);
      if (noPage == null) {
        break missingId;
      }
      AaShopNoPageBinding binding_noPage = AaShopNoPageBinding.bind(noPage);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Not looked up: the page's root container is taken by casting rootView itself, so it can
      // never be reported as missing. A root of any other type throws ClassCastException here.
      ConstraintLayout rootShopPageView = (ConstraintLayout) rootView;

      id = R.id.shopDeliveryBlock;
      CardView shopDeliveryBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryBlock == null) {
        break missingId;
      }

      id = R.id.shopDeliveryTitleBlock;
      TextView shopDeliveryTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopDeliveryTitleBlock == null) {
        break missingId;
      }

      id = R.id.shopMainInformationBlock;
      CardView shopMainInformationBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopMainInformationBlock == null) {
        break missingId;
      }

      id = R.id.shopPaymentVariantsBlock;
      CardView shopPaymentVariantsBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentVariantsBlock == null) {
        break missingId;
      }

      id = R.id.shopPaymentVariantsTitleBlock;
      TextView shopPaymentVariantsTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentVariantsTitleBlock == null) {
        break missingId;
      }

      id = R.id.shopPhotosOfShopBlock;
      CardView shopPhotosOfShopBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotosOfShopBlock == null) {
        break missingId;
      }

      id = R.id.shopPhotosOfShopTitleBlock;
      TextView shopPhotosOfShopTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotosOfShopTitleBlock == null) {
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

      // Reached only when every lookup above has succeeded. The same cast supplies rootView, so
      // the instance holds one root under two fields.
      return new AaShopBinding((ConstraintLayout) rootView, block, container,
          binding_layoutShopDeliveryBlock, binding_layoutShopMainInformationBlock,
          binding_layoutShopPagesBlock, binding_layoutShopPaymentVariantsBlock,
          binding_layoutShopPhotosOfShopBlock, binding_layoutShopTopBlock, binding_noPage, progress,
          rootShopPageView, shopDeliveryBlock, shopDeliveryTitleBlock, shopMainInformationBlock,
          shopPaymentVariantsBlock, shopPaymentVariantsTitleBlock, shopPhotosOfShopBlock,
          shopPhotosOfShopTitleBlock, title, toBack, toolbar);
    }
    // Converts the integer id saved by the failed step back into its resource name, so the message
    // shows which view the layout lacks, for example one ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, so a caller that wants to catch a
    // failed bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
