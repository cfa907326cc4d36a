/*
 * Binds the aa_shop_work_time layout, a LinearLayout root that also acts as the work time block,
 * with one TextView for the hours. bind needs a single lookup, so it throws at once, naming
 * shopWorkTime, when that view is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaShopWorkTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopWorkTime;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout shopWorkTimeBlock;

  private AaShopWorkTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView shopWorkTime,
      @NonNull LinearLayout shopWorkTimeBlock) {
    this.rootView = rootView;
    this.shopWorkTime = shopWorkTime;
    this.shopWorkTimeBlock = shopWorkTimeBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopWorkTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopWorkTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView does the attaching, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.aa_shop_work_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaShopWorkTimeBinding bind(@NonNull View rootView) {
    // The lookup comes before the root cast, so a missing text is reported even when the root type
    // is also wrong.
    TextView shopWorkTime = ViewBindings.findChildViewById(rootView, R.id.shopWorkTime);
    if (shopWorkTime == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shopWorkTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
    // passed.
    LinearLayout shopWorkTimeBlock = (LinearLayout) rootView;

    return new AaShopWorkTimeBinding((LinearLayout) rootView, shopWorkTime, shopWorkTimeBlock
        );
  }
}
