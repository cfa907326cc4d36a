/*
 * Gives typed access to the views of the fines payments layout: a toolbar with back and share
 * buttons, three image cards with their inner images, a progress bar, an action area and a wait
 * block. inflate builds the layout and hands its root to bind, which finds each required child in
 * a fixed order and throws on the first one missing, naming it by resource name. The private
 * constructor stores the found views once in final fields, and the binding does nothing beyond
 * holding these references.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class AaFinesPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionsBlock;

  @NonNull
  public final CardView checkPaymentOrder;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ImageView paymentInfo;

  @NonNull
  public final CardView paymentInfoBlock;

  @NonNull
  public final ImageView paymentInfoExtended;

  @NonNull
  public final CardView paymentInfoExtendedBlock;

  @NonNull
  public final ImageView paymentOrder;

  @NonNull
  public final CardView paymentOrderBlock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final ImageButton toShare;

  @NonNull
  public final CardView toolbar;

  /**
   * Found by child lookup like the other views, so this is a separate ConstraintLayout nested
   * under the root, not the root itself, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout waitBlock;

  @NonNull
  public final ImageView waitImg;

  @NonNull
  public final TextView waitText;

  /**
   * Private so that only bind, after its null checks, can build an instance; it stores each
   * reference as given.
   */
  private AaFinesPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionsBlock, @NonNull CardView checkPaymentOrder,
      @NonNull ScrollView container, @NonNull ImageView paymentInfo,
      @NonNull CardView paymentInfoBlock, @NonNull ImageView paymentInfoExtended,
      @NonNull CardView paymentInfoExtendedBlock, @NonNull ImageView paymentOrder,
      @NonNull CardView paymentOrderBlock, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull ImageButton toBack, @NonNull ImageButton toShare, @NonNull CardView toolbar,
      @NonNull ConstraintLayout waitBlock, @NonNull ImageView waitImg, @NonNull TextView waitText) {
    this.rootView = rootView;
    this.actionsBlock = actionsBlock;
    this.checkPaymentOrder = checkPaymentOrder;
    this.container = container;
    this.paymentInfo = paymentInfo;
    this.paymentInfoBlock = paymentInfoBlock;
    this.paymentInfoExtended = paymentInfoExtended;
    this.paymentInfoExtendedBlock = paymentInfoExtendedBlock;
    this.paymentOrder = paymentOrder;
    this.paymentOrderBlock = paymentOrderBlock;
    this.progress = progress;
    this.title = title;
    this.toBack = toBack;
    this.toShare = toShare;
    this.toolbar = toolbar;
    this.waitBlock = waitBlock;
    this.waitImg = waitImg;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaFinesPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is built without a
    // parent's layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaFinesPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.aa_fines_payments, parent, false);
    // Attaching happens only after inflation; a true flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaFinesPaymentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so a break leaves the failing id in it; checks run top
    // to bottom, so when both waitImg and waitText are absent only waitImg is reported.
    missingId: {
      id = R.id.actionsBlock;
      FrameLayout actionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlock == null) {
        break missingId;
      }

      id = R.id.checkPaymentOrder;
      CardView checkPaymentOrder = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentOrder == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      ImageView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.paymentInfoBlock;
      CardView paymentInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoBlock == null) {
        break missingId;
      }

      id = R.id.paymentInfoExtended;
      ImageView paymentInfoExtended = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoExtended == null) {
        break missingId;
      }

      id = R.id.paymentInfoExtendedBlock;
      CardView paymentInfoExtendedBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoExtendedBlock == null) {
        break missingId;
      }

      id = R.id.paymentOrder;
      ImageView paymentOrder = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrder == null) {
        break missingId;
      }

      id = R.id.paymentOrderBlock;
      CardView paymentOrderBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderBlock == null) {
        break missingId;
      }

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

      id = R.id.toShare;
      ImageButton toShare = ViewBindings.findChildViewById(rootView, id);
      if (toShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitBlock;
      ConstraintLayout waitBlock = ViewBindings.findChildViewById(rootView, id);
      if (waitBlock == null) {
        break missingId;
      }

      id = R.id.waitImg;
      ImageView waitImg = ViewBindings.findChildViewById(rootView, id);
      if (waitImg == null) {
        break missingId;
      }

      id = R.id.waitText;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new AaFinesPaymentsBinding((ConstraintLayout) rootView, actionsBlock,
          checkPaymentOrder, container, paymentInfo, paymentInfoBlock, paymentInfoExtended,
          paymentInfoExtendedBlock, paymentOrder, paymentOrderBlock, progress, title, toBack,
          toShare, toolbar, waitBlock, waitImg, waitText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
