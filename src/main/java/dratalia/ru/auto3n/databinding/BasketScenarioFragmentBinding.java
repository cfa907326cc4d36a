/*
 * Binds a layout whose root is a single CoordinatorLayout with no bound children; the root is
 * exposed both through getRoot and as idBasketContainer, so both refer to the same view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class BasketScenarioFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout idBasketContainer;

  private BasketScenarioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idBasketContainer) {
    this.rootView = rootView;
    this.idBasketContainer = idBasketContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.basket_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketScenarioFragmentBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with null fields could be built;
    // the guard fails fast with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    CoordinatorLayout idBasketContainer = (CoordinatorLayout) rootView;

    return new BasketScenarioFragmentBinding((CoordinatorLayout) rootView, idBasketContainer);
  }
}
