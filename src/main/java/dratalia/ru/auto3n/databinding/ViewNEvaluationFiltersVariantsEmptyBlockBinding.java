/*
 * Wraps an empty-state block whose root is a FrameLayout with no child views referenced by id, so
 * binding only checks and casts the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewNEvaluationFiltersVariantsEmptyBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewNEvaluationFiltersVariantsEmptyBlockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsEmptyBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsEmptyBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_n_evaluation_filters_variants_empty_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNEvaluationFiltersVariantsEmptyBlockBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. With no children to find, a null root would pass through
    // the cast below as null and leave the binding holding a null root, so it is rejected here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ViewNEvaluationFiltersVariantsEmptyBlockBinding((FrameLayout) rootView);
  }
}
