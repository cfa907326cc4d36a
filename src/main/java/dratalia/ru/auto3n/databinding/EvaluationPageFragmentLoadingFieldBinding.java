/*
 * Wraps the evaluation_page_fragment__loading_field layout, whose root is a single ProgressBar.
 * inflate creates the view and bind casts it, so idEvaluationPageFragmentListProgressBar and
 * getRoot return the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentLoadingFieldBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar idEvaluationPageFragmentListProgressBar;

  private EvaluationPageFragmentLoadingFieldBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idEvaluationPageFragmentListProgressBar) {
    this.rootView = rootView;
    this.idEvaluationPageFragmentListProgressBar = idEvaluationPageFragmentListProgressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentLoadingFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the progress bar is returned detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentLoadingFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the ProgressBar itself. If attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__loading_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentLoadingFieldBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is rejected explicitly with the message "rootView"
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ProgressBar idEvaluationPageFragmentListProgressBar = (ProgressBar) rootView;

    return new EvaluationPageFragmentLoadingFieldBinding(
        (ProgressBar) rootView, idEvaluationPageFragmentListProgressBar);
  }
}
