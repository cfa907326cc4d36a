/*
 * Binds a layout holding a single bonuses text view inside a LinearLayout root and gives typed
 * access to both. Either inflate overload creates the view tree and hands its root to bind. bind
 * then looks up the child by ID and builds the holder, or throws if the child is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;

public final class ViewBasketPageFragmentBonusesSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BonusesTextView idBasketPageFragmentBonusesSummaryValue;

  /**
   * Private, so instances come only from bind after the child lookup has succeeded; both
   * references are set once and never change.
   */
  private ViewBasketPageFragmentBonusesSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull BonusesTextView idBasketPageFragmentBonusesSummaryValue) {
    this.rootView = rootView;
    this.idBasketPageFragmentBonusesSummaryValue = idBasketPageFragmentBonusesSummaryValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasketPageFragmentBonusesSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasketPageFragmentBonusesSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view__basket_page_fragment__bonuses_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasketPageFragmentBonusesSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.id__basket_page_fragment__bonuses_summary__value;
      BonusesTextView idBasketPageFragmentBonusesSummaryValue = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentBonusesSummaryValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewBasketPageFragmentBonusesSummaryBinding((LinearLayout) rootView,
          idBasketPageFragmentBonusesSummaryValue);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
