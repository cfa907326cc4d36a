/*
 * Binds the fines scenario layout, whose ConstraintLayout root also serves as the fines container,
 * and keeps a reference to its progress bar. inflate builds the tree and calls bind, which throws
 * naming the progress ID when that view is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("all")
public final class FinesScenarioFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idFinesContainer;

  @NonNull
  public final ProgressBar progress;

  private FinesScenarioFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idFinesContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.idFinesContainer = idFinesContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fines_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesScenarioFragmentBinding bind(@NonNull View rootView) {
    // The container is the root itself, taken by a cast rather than a lookup, because
    // findChildViewById searches only below the root; both fields therefore point to the same
    // object.
    ConstraintLayout idFinesContainer = (ConstraintLayout) rootView;

    int id = R.id.progress;
    // With a single lookup there is no labeled block; the failure path is written inline.
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FinesScenarioFragmentBinding((ConstraintLayout) rootView, idFinesContainer, progress);
  }
}
