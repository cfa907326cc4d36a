/*
 * Wraps the inflated order-summary layout in an object holding typed references to its
 * ConstraintLayout root and six child views. Both inflate overloads lead into bind, which looks up
 * each child by id once. bind either returns a fully populated instance or throws, so every public
 * field of a returned binding is non-null and callers need no further lookups.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BasketPageFragmentOrderSummaryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idBasketPageFragmentOrderSummary;

  @NonNull
  public final TextView idBasketPageFragmentOrderSummaryBonusesText;

  @NonNull
  public final TextView idBasketPageFragmentOrderSummaryMaxOrderSum;

  @NonNull
  public final TextView idBasketPageFragmentOrderSummaryNoProductChosen;

  @NonNull
  public final Button idBasketPageFragmentOrderSummaryOrderButton;

  @NonNull
  public final TextView idBasketPageFragmentOrderSummaryOrderSum;

  @NonNull
  public final TextView idBasketPageFragmentOrderSummaryProductCountInfo;

  private BasketPageFragmentOrderSummaryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idBasketPageFragmentOrderSummary,
      @NonNull TextView idBasketPageFragmentOrderSummaryBonusesText,
      @NonNull TextView idBasketPageFragmentOrderSummaryMaxOrderSum,
      @NonNull TextView idBasketPageFragmentOrderSummaryNoProductChosen,
      @NonNull Button idBasketPageFragmentOrderSummaryOrderButton,
      @NonNull TextView idBasketPageFragmentOrderSummaryOrderSum,
      @NonNull TextView idBasketPageFragmentOrderSummaryProductCountInfo) {
    this.rootView = rootView;
    this.idBasketPageFragmentOrderSummary = idBasketPageFragmentOrderSummary;
    this.idBasketPageFragmentOrderSummaryBonusesText = idBasketPageFragmentOrderSummaryBonusesText;
    this.idBasketPageFragmentOrderSummaryMaxOrderSum = idBasketPageFragmentOrderSummaryMaxOrderSum;
    this.idBasketPageFragmentOrderSummaryNoProductChosen = idBasketPageFragmentOrderSummaryNoProductChosen;
    this.idBasketPageFragmentOrderSummaryOrderButton = idBasketPageFragmentOrderSummaryOrderButton;
    this.idBasketPageFragmentOrderSummaryOrderSum = idBasketPageFragmentOrderSummaryOrderSum;
    this.idBasketPageFragmentOrderSummaryProductCountInfo = idBasketPageFragmentOrderSummaryProductCountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BasketPageFragmentOrderSummaryV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketPageFragmentOrderSummaryV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only lets LayoutInflater build layout params
    // for the root; attaching is done explicitly below when requested.
    View root = inflater.inflate(R.layout.basket_page_fragment__order_summary_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketPageFragmentOrderSummaryV2Binding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout; any other type makes this cast throw ClassCastException
    // before any child is looked up.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // Each lookup stores its resource id in id before searching, so a break leaves id naming the
    // first missing view. For example, if the bonuses text is found but the max-order-sum view is
    // not, id holds the max_order_sum id, the error names it, and later views are never checked.
    missingId: {
      id = R.id.id__basket_page_fragment__order_summary__bonuses_text;
      // findChildViewById searches the root's descendants but skips the root itself, which is why
      // the root-level field comes from the cast above.
      TextView idBasketPageFragmentOrderSummaryBonusesText = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryBonusesText == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__order_summary__max_order_sum;
      TextView idBasketPageFragmentOrderSummaryMaxOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryMaxOrderSum == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__order_summary__no_product_chosen;
      TextView idBasketPageFragmentOrderSummaryNoProductChosen = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryNoProductChosen == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__order_summary__order_button;
      Button idBasketPageFragmentOrderSummaryOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryOrderButton == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__order_summary__order_sum;
      TextView idBasketPageFragmentOrderSummaryOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryOrderSum == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__order_summary__product_count_info;
      TextView idBasketPageFragmentOrderSummaryProductCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentOrderSummaryProductCountInfo == null) {
        break missingId;
      }

      return new BasketPageFragmentOrderSummaryV2Binding((ConstraintLayout) rootView, root,
          idBasketPageFragmentOrderSummaryBonusesText, idBasketPageFragmentOrderSummaryMaxOrderSum,
          idBasketPageFragmentOrderSummaryNoProductChosen, idBasketPageFragmentOrderSummaryOrderButton,
          idBasketPageFragmentOrderSummaryOrderSum, idBasketPageFragmentOrderSummaryProductCountInfo);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the absent
    // view's declared id, and no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
