/*
 * Wraps the evaluation_page_fragment__header__toolbar layout, whose root is the Toolbar. bind
 * checks the root for null and casts it, so idToolbar and getRoot refer to the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentHeaderToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar idToolbar;

  private EvaluationPageFragmentHeaderToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar idToolbar) {
    this.rootView = rootView;
    this.idToolbar = idToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentHeaderToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the no-parent case: the toolbar root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the Toolbar root rather than the parent. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__header__toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderToolbarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", because no child lookup exists to catch
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Toolbar throws ClassCastException at this cast.
    Toolbar idToolbar = (Toolbar) rootView;

    return new EvaluationPageFragmentHeaderToolbarBinding((Toolbar) rootView, idToolbar);
  }
}
