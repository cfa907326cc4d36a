/*
 * Binds the card_adapter_filter_vehicle_code_prepared layout, a CardView root with ten required
 * descendants, from text and image views to the applyVinFilter and selectCar frames. Both inflate
 * methods end in bind, which finds every descendant by ID and passes them to the private
 * constructor in declaration order. bind either returns a complete instance or throws, so callers
 * never receive a partly filled binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterFilterVehicleCodePreparedBinding implements ViewBinding {
  /**
   * Layout root handed out through getRoot; unlike the public fields it is not looked up but taken
   * directly from the view given to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout applyVinFilter;

  @NonNull
  public final ConstraintLayout carBlock;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameBlock;

  @NonNull
  public final FrameLayout selectCar;

  @NonNull
  public final LinearLayout selectCarBock;

  @NonNull
  public final TextView title;

  private CardAdapterFilterVehicleCodePreparedBinding(@NonNull CardView rootView,
      @NonNull FrameLayout applyVinFilter, @NonNull ConstraintLayout carBlock,
      @NonNull TextView code, @NonNull ImageView icon, @NonNull CardView iconBlock,
      @NonNull TextView name, @NonNull LinearLayout nameBlock, @NonNull FrameLayout selectCar,
      @NonNull LinearLayout selectCarBock, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyVinFilter = applyVinFilter;
    this.carBlock = carBlock;
    this.code = code;
    this.icon = icon;
    this.iconBlock = iconBlock;
    this.name = name;
    this.nameBlock = nameBlock;
    this.selectCar = selectCar;
    this.selectCarBock = selectCarBock;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterFilterVehicleCodePreparedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodePreparedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root rather than parent; parent
    // only supplies layout params here, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.card_adapter_filter_vehicle_code_prepared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterFilterVehicleCodePreparedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; id then still holds that view's ID,
    // so the exception names exactly one missing view even if several are absent.
    missingId: {
      id = R.id.applyVinFilter;
      FrameLayout applyVinFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyVinFilter == null) {
        break missingId;
      }

      id = R.id.carBlock;
      ConstraintLayout carBlock = ViewBindings.findChildViewById(rootView, id);
      if (carBlock == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBlock;
      CardView iconBlock = ViewBindings.findChildViewById(rootView, id);
      if (iconBlock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameBlock;
      LinearLayout nameBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameBlock == null) {
        break missingId;
      }

      id = R.id.selectCar;
      FrameLayout selectCar = ViewBindings.findChildViewById(rootView, id);
      if (selectCar == null) {
        break missingId;
      }

      // The field and the ID both use the spelling selectCarBock, and the lookup needs the
      // layout's ID to match it exactly.
      id = R.id.selectCarBock;
      LinearLayout selectCarBock = ViewBindings.findChildViewById(rootView, id);
      if (selectCarBock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, otherwise ClassCastException.
      return new CardAdapterFilterVehicleCodePreparedBinding((CardView) rootView, applyVinFilter,
          carBlock, code, icon, iconBlock, name, nameBlock, selectCar, selectCarBock, title);
    }
    // Reached only through a break; for example, when the title view is absent, the resource name
    // of R.id.title goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
