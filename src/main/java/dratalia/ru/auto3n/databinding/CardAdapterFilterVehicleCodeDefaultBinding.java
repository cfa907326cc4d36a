/*
 * Binds the card_adapter_filter_vehicle_code_default layout, whose root is itself a CardView and
 * which exposes no other child views; inflate builds the view and bind wraps it without any
 * lookup.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class CardAdapterFilterVehicleCodeDefaultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView vehicle;

  private CardAdapterFilterVehicleCodeDefaultBinding(@NonNull CardView rootView,
      @NonNull CardView vehicle) {
    this.rootView = rootView;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the result is the card itself. It is added to parent
    // by hand only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_adapter_filter_vehicle_code_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodeDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vehicle is the root view itself, so rootView and vehicle refer to the same CardView; a root
    // of any other type fails this cast.
    CardView vehicle = (CardView) rootView;

    return new CardAdapterFilterVehicleCodeDefaultBinding((CardView) rootView, vehicle);
  }
}
