/*
 * Binds the views of the fragment_cabinet layout to typed final fields, so callers reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which builds the
 * view tree and hands its root to bind, or calls bind directly on a root inflated elsewhere. bind
 * looks up each required child id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. Only when every lookup succeeds does it
 * call the private constructor. The finished object holds no other state: every field is final and
 * set once, and the root FrameLayout is reached through getRoot().
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Implements ViewBinding, so getRoot() is its one contract method; the rest are fields set once
 * and the static factories that create instances. Instances can only come from bind, because the
 * constructor is private.
 */
public final class FragmentCabinetBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts it to FrameLayout both while filling container and
   * when constructing, so a root of another class fails with ClassCastException before any
   * instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the child that bind found under the R.id of the same name, typed
   * as that view's class. None is ever null, because bind throws rather than pass a null.
   */
  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout blockDescription;

  @NonNull
  public final LinearLayout blockOrders;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView bonusExpireDate;

  @NonNull
  public final TextView bookmarksCount;

  @NonNull
  public final TextView carCode;

  @NonNull
  public final TextView carModel;

  @NonNull
  public final ImageView carPreview;

  @NonNull
  public final LinearLayout clientCard;

  /**
   * Not a child lookup: bind fills this with the root view itself, so container and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView garageCount;

  @NonNull
  public final LinearLayout header;

  /**
   * Bound from R.id.id_child_fragment_container, so a search for this view in resources must use
   * that snake-case id; the other fields' names match their ids exactly.
   */
  @NonNull
  public final FrameLayout idChildFragmentContainer;

  @NonNull
  public final LinearLayout lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderItemDate;

  @NonNull
  public final TextView orderItemNumber;

  @NonNull
  public final TextView orderItemPrice;

  @NonNull
  public final TextView orderItemStatus;

  @NonNull
  public final TextView ordersCount;

  @NonNull
  public final LinearLayout paymentBlock;

  @NonNull
  public final LinearLayout personalDiscount;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id. The other fields'
   * declared classes must match, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View personalDiscountSpacer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout toBalance;

  @NonNull
  public final LinearLayout toBonus;

  @NonNull
  public final LinearLayout toBookmarks;

  @NonNull
  public final LinearLayout toCar;

  @NonNull
  public final LinearLayout toGarage;

  @NonNull
  public final LinearLayout toOrder;

  @NonNull
  public final LinearLayout toOrders;

  @NonNull
  public final TextView toPayByOrders;

  @NonNull
  public final LinearLayout toStory;

  @NonNull
  public final LinearLayout toVinRequests;

  @NonNull
  public final ImageView userSettings;

  @NonNull
  public final TextView valueByDebts;

  @NonNull
  public final TextView valueByOrders;

  @NonNull
  public final TextView valueBySum;

  /**
   * Only bind calls this, after every lookup has succeeded, passing views in the exact parameter
   * order. Many parameters share a type such as TextView or LinearLayout, so swapping two
   * arguments would still compile and would bind the wrong views.
   */
  private FragmentCabinetBinding(@NonNull FrameLayout rootView, @NonNull TextView balance,
      @NonNull LinearLayout blockDescription, @NonNull LinearLayout blockOrders,
      @NonNull TextView bonus, @NonNull TextView bonusExpireDate, @NonNull TextView bookmarksCount,
      @NonNull TextView carCode, @NonNull TextView carModel, @NonNull ImageView carPreview,
      @NonNull LinearLayout clientCard, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView discount,
      @NonNull TextView garageCount, @NonNull LinearLayout header,
      @NonNull FrameLayout idChildFragmentContainer, @NonNull LinearLayout lock,
      @NonNull TextView name, @NonNull TextView orderItemDate, @NonNull TextView orderItemNumber,
      @NonNull TextView orderItemPrice, @NonNull TextView orderItemStatus,
      @NonNull TextView ordersCount, @NonNull LinearLayout paymentBlock,
      @NonNull LinearLayout personalDiscount, @NonNull View personalDiscountSpacer,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout toBalance, @NonNull LinearLayout toBonus,
      @NonNull LinearLayout toBookmarks, @NonNull LinearLayout toCar,
      @NonNull LinearLayout toGarage, @NonNull LinearLayout toOrder,
      @NonNull LinearLayout toOrders, @NonNull TextView toPayByOrders,
      @NonNull LinearLayout toStory, @NonNull LinearLayout toVinRequests,
      @NonNull ImageView userSettings, @NonNull TextView valueByDebts,
      @NonNull TextView valueByOrders, @NonNull TextView valueBySum) {
    // Plain assignments with no checks; the @NonNull promise holds because bind has already
    // rejected any null before this call.
    this.rootView = rootView;
    this.balance = balance;
    this.blockDescription = blockDescription;
    this.blockOrders = blockOrders;
    this.bonus = bonus;
    this.bonusExpireDate = bonusExpireDate;
    this.bookmarksCount = bookmarksCount;
    this.carCode = carCode;
    this.carModel = carModel;
    this.carPreview = carPreview;
    this.clientCard = clientCard;
    this.container = container;
    this.coordinator = coordinator;
    this.discount = discount;
    this.garageCount = garageCount;
    this.header = header;
    this.idChildFragmentContainer = idChildFragmentContainer;
    this.lock = lock;
    this.name = name;
    this.orderItemDate = orderItemDate;
    this.orderItemNumber = orderItemNumber;
    this.orderItemPrice = orderItemPrice;
    this.orderItemStatus = orderItemStatus;
    this.ordersCount = ordersCount;
    this.paymentBlock = paymentBlock;
    this.personalDiscount = personalDiscount;
    this.personalDiscountSpacer = personalDiscountSpacer;
    this.progress = progress;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toBalance = toBalance;
    this.toBonus = toBonus;
    this.toBookmarks = toBookmarks;
    this.toCar = toCar;
    this.toGarage = toGarage;
    this.toOrder = toOrder;
    this.toOrders = toOrders;
    this.toPayByOrders = toPayByOrders;
    this.toStory = toStory;
    this.toVinRequests = toVinRequests;
    this.userSettings = userSettings;
    this.valueByDebts = valueByDebts;
    this.valueByOrders = valueByOrders;
    this.valueBySum = valueBySum;
  }

  /**
   * Returns the FrameLayout handed to bind, which is the same object as container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and its
   * layout_* attributes have no parent to build LayoutParams from.
   */
  @NonNull
  public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_cabinet and binds it. parent may be null only when attachToParent is false,
   * since attaching calls parent.addView.
   */
  @NonNull
  public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With a parent given, LayoutInflater still builds
    // LayoutParams from it, and inflate returns the layout root rather than the parent, which is
    // the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_cabinet, parent, false);
    // Attaching is done here by hand after inflation; with attachToParent true and a null parent,
    // this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an inflated fragment_cabinet root. It looks up each required view in
   * turn and either returns a complete instance or throws, naming the first absent id.
   */
  @NonNull
  public static FragmentCabinetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the return with a single break. Falling out of
    // the block means a lookup returned null, and id still holds that lookup's id.
    missingId: {
      // Lookup order decides which id is reported. If both balance and bonus were absent, the
      // message names balance, because its check runs first and breaks at once.
      id = R.id.balance;
      // findChildViewById's generic return type is inferred from this declaration. A view found
      // under this id but of another class therefore fails here with ClassCastException, not with
      // the missing-view NullPointerException.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      // A null here means the lookup found no view with R.id.balance; breaking leaves id at
      // R.id.balance for the message.
      if (balance == null) {
        break missingId;
      }

      id = R.id.blockDescription;
      LinearLayout blockDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockDescription == null) {
        break missingId;
      }

      id = R.id.blockOrders;
      LinearLayout blockOrders = ViewBindings.findChildViewById(rootView, id);
      if (blockOrders == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.bonusExpireDate;
      TextView bonusExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (bonusExpireDate == null) {
        break missingId;
      }

      id = R.id.bookmarksCount;
      TextView bookmarksCount = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksCount == null) {
        break missingId;
      }

      id = R.id.carCode;
      TextView carCode = ViewBindings.findChildViewById(rootView, id);
      if (carCode == null) {
        break missingId;
      }

      id = R.id.carModel;
      TextView carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.carPreview;
      ImageView carPreview = ViewBindings.findChildViewById(rootView, id);
      if (carPreview == null) {
        break missingId;
      }

      id = R.id.clientCard;
      LinearLayout clientCard = ViewBindings.findChildViewById(rootView, id);
      if (clientCard == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up. Because this cast sits between
      // the clientCard and coordinator checks, a root that is not a FrameLayout throws
      // ClassCastException here, and the ids checked after this line are never reached.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.garageCount;
      TextView garageCount = ViewBindings.findChildViewById(rootView, id);
      if (garageCount == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.id_child_fragment_container;
      FrameLayout idChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idChildFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lock;
      LinearLayout lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderItemDate;
      TextView orderItemDate = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDate == null) {
        break missingId;
      }

      id = R.id.orderItemNumber;
      TextView orderItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderItemNumber == null) {
        break missingId;
      }

      id = R.id.orderItemPrice;
      TextView orderItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderItemPrice == null) {
        break missingId;
      }

      id = R.id.orderItemStatus;
      TextView orderItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderItemStatus == null) {
        break missingId;
      }

      id = R.id.ordersCount;
      TextView ordersCount = ViewBindings.findChildViewById(rootView, id);
      if (ordersCount == null) {
        break missingId;
      }

      id = R.id.paymentBlock;
      LinearLayout paymentBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentBlock == null) {
        break missingId;
      }

      id = R.id.personalDiscount;
      LinearLayout personalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (personalDiscount == null) {
        break missingId;
      }

      id = R.id.personalDiscountSpacer;
      View personalDiscountSpacer = ViewBindings.findChildViewById(rootView, id);
      if (personalDiscountSpacer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toBalance;
      LinearLayout toBalance = ViewBindings.findChildViewById(rootView, id);
      if (toBalance == null) {
        break missingId;
      }

      id = R.id.toBonus;
      LinearLayout toBonus = ViewBindings.findChildViewById(rootView, id);
      if (toBonus == null) {
        break missingId;
      }

      id = R.id.toBookmarks;
      LinearLayout toBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (toBookmarks == null) {
        break missingId;
      }

      id = R.id.toCar;
      LinearLayout toCar = ViewBindings.findChildViewById(rootView, id);
      if (toCar == null) {
        break missingId;
      }

      id = R.id.toGarage;
      LinearLayout toGarage = ViewBindings.findChildViewById(rootView, id);
      if (toGarage == null) {
        break missingId;
      }

      id = R.id.toOrder;
      LinearLayout toOrder = ViewBindings.findChildViewById(rootView, id);
      if (toOrder == null) {
        break missingId;
      }

      id = R.id.toOrders;
      LinearLayout toOrders = ViewBindings.findChildViewById(rootView, id);
      if (toOrders == null) {
        break missingId;
      }

      id = R.id.toPayByOrders;
      TextView toPayByOrders = ViewBindings.findChildViewById(rootView, id);
      if (toPayByOrders == null) {
        break missingId;
      }

      id = R.id.toStory;
      LinearLayout toStory = ViewBindings.findChildViewById(rootView, id);
      if (toStory == null) {
        break missingId;
      }

      id = R.id.toVinRequests;
      LinearLayout toVinRequests = ViewBindings.findChildViewById(rootView, id);
      if (toVinRequests == null) {
        break missingId;
      }

      id = R.id.userSettings;
      ImageView userSettings = ViewBindings.findChildViewById(rootView, id);
      if (userSettings == null) {
        break missingId;
      }

      id = R.id.valueByDebts;
      TextView valueByDebts = ViewBindings.findChildViewById(rootView, id);
      if (valueByDebts == null) {
        break missingId;
      }

      id = R.id.valueByOrders;
      TextView valueByOrders = ViewBindings.findChildViewById(rootView, id);
      if (valueByOrders == null) {
        break missingId;
      }

      // Last check; once it passes, every local holds a non-null view of its declared type.
      id = R.id.valueBySum;
      TextView valueBySum = ViewBindings.findChildViewById(rootView, id);
      if (valueBySum == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The argument order must match the
      // constructor's parameters exactly, including container right after clientCard.
      return new FragmentCabinetBinding((FrameLayout) rootView, balance, blockDescription,
          blockOrders, bonus, bonusExpireDate, bookmarksCount, carCode, carModel, carPreview,
          clientCard, container, coordinator, discount, garageCount, header, idChildFragmentContainer,
          lock, name, orderItemDate, orderItemNumber, orderItemPrice, orderItemStatus, ordersCount,
          paymentBlock, personalDiscount, personalDiscountSpacer, progress, swipeRefreshLayout,
          toBalance, toBonus, toBookmarks, toCar, toGarage, toOrder, toOrders, toPayByOrders,
          toStory, toVinRequests, userSettings, valueByDebts, valueByOrders, valueBySum);
    }
    // Reached only through a break, so id holds the absent view's id. getResourceName turns it
    // into the package:type/entry form; for example, an absent valueBySum gives a name ending in
    // :id/valueBySum.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id is reported to the caller of inflate or bind as this
    // NullPointerException with a message, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
