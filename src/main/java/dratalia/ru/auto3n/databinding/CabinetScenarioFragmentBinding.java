/*
 * Wraps the cabinet scenario layout, whose only bound view is its root CoordinatorLayout, exposed
 * both through getRoot and as idCabinetContainer. inflate creates the view, and bind casts it
 * without any child lookups.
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

public final class CabinetScenarioFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout idCabinetContainer;

  private CabinetScenarioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idCabinetContainer) {
    this.rootView = rootView;
    this.idCabinetContainer = idCabinetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cabinet_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetScenarioFragmentBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. Without it, casting null
    // would succeed and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CoordinatorLayout or this cast throws ClassCastException.
    // idCabinetContainer and rootView end up as the same object.
    CoordinatorLayout idCabinetContainer = (CoordinatorLayout) rootView;

    return new CabinetScenarioFragmentBinding((CoordinatorLayout) rootView, idCabinetContainer);
  }
}
