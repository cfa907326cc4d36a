/*
 * Binds the other-scenario layout. Its only bound view is its CoordinatorLayout root, so bind
 * performs no child lookup. The same root is stored as both rootView and idOtherContainer.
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

public final class OtherScenarioFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout idOtherContainer;

  private OtherScenarioFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout idOtherContainer) {
    this.rootView = rootView;
    this.idOtherContainer = idOtherContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes layout params only. The later addView needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static OtherScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherScenarioFragmentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding with
    // null fields. Here it throws NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same object, and its type must be CoordinatorLayout.
    return new OtherScenarioFragmentBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView);
  }
}
