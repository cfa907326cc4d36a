/*
 * Binds the used_info_fragment card layout and exposes more than twenty typed child views plus a
 * nested binding for its header. bind walks the children in a fixed order; each lookup either
 * yields a view or records the ID and leaves the labeled block, and only a complete walk reaches
 * the private constructor. The root appears twice in the result: as rootView, which getRoot
 * returns, and as idUsedInfoPageFragmentRootLayout. The project's own BonusesTextView and
 * ViewFlipper classes are looked up the same way as the platform and AndroidX widgets.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;
import dratalia.ru.auto3n.modules.app.views.buttons.g.flipper.ViewFlipper;

public final class UsedInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is filled once in the constructor and never reassigned, and all are non-null
   * for any instance bind returns.
   */
  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final LinearLayout additionalBlock;

  @NonNull
  public final ImageButton aviaDeliveryBtn;

  @NonNull
  public final BonusesTextView bonuses;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final ConstraintLayout deliveryDateBlock;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final ImageButton disableDeliveryBtn;

  /**
   * Holds a binding built from the view with ID header, so header children are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final FlatHeaderWithCloseButtonBinding header;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CardView idUsedInfoPageFragmentRootLayout;

  /**
   * The app's own ViewFlipper type from its views package, not android.widget.ViewFlipper. A
   * platform ViewFlipper under this ID would fail the cast.
   */
  @NonNull
  public final ViewFlipper imageCarousel;

  @NonNull
  public final Button marketingInfo;

  @NonNull
  public final TextView maxPrice;

  @NonNull
  public final TextView price;

  /**
   * A ConstraintLayout helper, stored like any other child once found by its ID.
   */
  @NonNull
  public final Flow pricesFlow;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as plain View, so only View methods are available on the two separators without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separatorLast;

  @NonNull
  public final ConstraintLayout tableData;

  @NonNull
  public final ImageButton usedInfoBtn;

  @NonNull
  public final TextView wearPercent;

  /**
   * Arguments arrive in field order, with header already wrapped in its binding and
   * idUsedInfoPageFragmentRootLayout equal to rootView.
   */
  private UsedInfoFragmentBinding(@NonNull CardView rootView, @NonNull Button addToCartButton,
      @NonNull LinearLayout additionalBlock, @NonNull ImageButton aviaDeliveryBtn,
      @NonNull BonusesTextView bonuses, @NonNull ProgressBar bottomProgress,
      @NonNull TextView comment, @NonNull TextView count, @NonNull TextView deliveryDate,
      @NonNull ConstraintLayout deliveryDateBlock, @NonNull TextView detailName,
      @NonNull ImageButton disableDeliveryBtn, @NonNull FlatHeaderWithCloseButtonBinding header,
      @NonNull CardView idUsedInfoPageFragmentRootLayout, @NonNull ViewFlipper imageCarousel,
      @NonNull Button marketingInfo, @NonNull TextView maxPrice, @NonNull TextView price,
      @NonNull Flow pricesFlow, @NonNull ProgressBar progress, @NonNull View separator,
      @NonNull View separatorLast, @NonNull ConstraintLayout tableData,
      @NonNull ImageButton usedInfoBtn, @NonNull TextView wearPercent) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.additionalBlock = additionalBlock;
    this.aviaDeliveryBtn = aviaDeliveryBtn;
    this.bonuses = bonuses;
    this.bottomProgress = bottomProgress;
    this.comment = comment;
    this.count = count;
    this.deliveryDate = deliveryDate;
    this.deliveryDateBlock = deliveryDateBlock;
    this.detailName = detailName;
    this.disableDeliveryBtn = disableDeliveryBtn;
    this.header = header;
    this.idUsedInfoPageFragmentRootLayout = idUsedInfoPageFragmentRootLayout;
    this.imageCarousel = imageCarousel;
    this.marketingInfo = marketingInfo;
    this.maxPrice = maxPrice;
    this.price = price;
    this.pricesFlow = pricesFlow;
    this.progress = progress;
    this.separator = separator;
    this.separatorLast = separatorLast;
    this.tableData = tableData;
    this.usedInfoBtn = usedInfoBtn;
    this.wearPercent = wearPercent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the card gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself, which bind casts. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.used_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id and breaks on a miss, so after the block id holds exactly one ID: the
    // first absent child in the order below.
    missingId: {
      Button addToCartButton = ViewBindings.findChildViewById(rootView, R.id.addToCartButton);
      if (addToCartButton == null) {
        id = R.id.addToCartButton;
        break missingId;
      }
      LinearLayout additionalBlock = ViewBindings.findChildViewById(rootView, R.id.additionalBlock);
      if (additionalBlock == null) {
        id = R.id.additionalBlock;
        break missingId;
      }
      ImageButton aviaDeliveryBtn = ViewBindings.findChildViewById(rootView, R.id.aviaDeliveryBtn);
      if (aviaDeliveryBtn == null) {
        id = R.id.aviaDeliveryBtn;
        break missingId;
      }
      BonusesTextView bonuses = ViewBindings.findChildViewById(rootView, R.id.bonuses);
      if (bonuses == null) {
        id = R.id.bonuses;
        break missingId;
      }
      // bottomProgress and progress are two separate ProgressBars with different IDs, and both
      // must exist.
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, R.id.bottomProgress);
      if (bottomProgress == null) {
        id = R.id.bottomProgress;
        break missingId;
      }
      TextView comment = ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        id = R.id.comment;
        break missingId;
      }
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        id = R.id.count;
        break missingId;
      }
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, R.id.deliveryDate);
      if (deliveryDate == null) {
        id = R.id.deliveryDate;
        break missingId;
      }
      ConstraintLayout deliveryDateBlock = ViewBindings.findChildViewById(rootView, R.id.deliveryDateBlock);
      if (deliveryDateBlock == null) {
        id = R.id.deliveryDateBlock;
        break missingId;
      }
      // The field is camel case but the ID keeps its underscore, as with wear_percent below; the
      // lookup must use the ID as written.
      TextView detailName = ViewBindings.findChildViewById(rootView, R.id.detail_name);
      if (detailName == null) {
        id = R.id.detail_name;
        break missingId;
      }
      ImageButton disableDeliveryBtn = ViewBindings.findChildViewById(rootView, R.id.disableDeliveryBtn);
      if (disableDeliveryBtn == null) {
        id = R.id.disableDeliveryBtn;
        break missingId;
      }
      View header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }
      // The header binding is built as soon as its view is found, before the remaining lookups, so
      // any exception from it comes ahead of later missing-ID reports.
      FlatHeaderWithCloseButtonBinding bindingHeader = FlatHeaderWithCloseButtonBinding.bind(header);
      // The root is cast midway through the lookups. A non-CardView root passes the checks above
      // and fails here with ClassCastException, before imageCarousel is looked up.
      CardView idUsedInfoPageFragmentRootLayout = (CardView) rootView;
      ViewFlipper imageCarousel = ViewBindings.findChildViewById(rootView, R.id.imageCarousel);
      if (imageCarousel == null) {
        id = R.id.imageCarousel;
        break missingId;
      }
      Button marketingInfo = ViewBindings.findChildViewById(rootView, R.id.marketingInfo);
      if (marketingInfo == null) {
        id = R.id.marketingInfo;
        break missingId;
      }
      TextView maxPrice = ViewBindings.findChildViewById(rootView, R.id.maxPrice);
      if (maxPrice == null) {
        id = R.id.maxPrice;
        break missingId;
      }
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }
      Flow pricesFlow = ViewBindings.findChildViewById(rootView, R.id.pricesFlow);
      if (pricesFlow == null) {
        id = R.id.pricesFlow;
        break missingId;
      }
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        id = R.id.separator;
        break missingId;
      }
      View separatorLast = ViewBindings.findChildViewById(rootView, R.id.separatorLast);
      if (separatorLast == null) {
        id = R.id.separatorLast;
        break missingId;
      }
      ConstraintLayout tableData = ViewBindings.findChildViewById(rootView, R.id.tableData);
      if (tableData == null) {
        id = R.id.tableData;
        break missingId;
      }
      ImageButton usedInfoBtn = ViewBindings.findChildViewById(rootView, R.id.usedInfoBtn);
      if (usedInfoBtn == null) {
        id = R.id.usedInfoBtn;
        break missingId;
      }
      // This is the last lookup. For example, if only wear_percent is absent, every earlier child
      // is found, the break happens here, and the message ends with id/wear_percent.
      TextView wearPercent = ViewBindings.findChildViewById(rootView, R.id.wear_percent);
      if (wearPercent == null) {
        id = R.id.wear_percent;
        break missingId;
      }
      // The root is cast again for rootView; the same object already passed this cast above, so
      // this one cannot fail.
      return new UsedInfoFragmentBinding((CardView) rootView, addToCartButton, additionalBlock,
          aviaDeliveryBtn, bonuses, bottomProgress, comment, count, deliveryDate, deliveryDateBlock,
          detailName, disableDeliveryBtn, bindingHeader, idUsedInfoPageFragmentRootLayout,
          imageCarousel, marketingInfo, maxPrice, price, pricesFlow, progress, separator,
          separatorLast, tableData, usedInfoBtn, wearPercent);
    }
    // getResourceName maps the numeric ID to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
