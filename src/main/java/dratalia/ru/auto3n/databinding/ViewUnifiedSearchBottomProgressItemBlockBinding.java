/*
 * Wraps the view_unified_search_bottom_progress_item_block layout, whose root is itself a
 * ProgressBar with no children to look up. inflate builds that single view and bind casts it.
 * rootView and idProgress end up as the same object.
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

public final class ViewUnifiedSearchBottomProgressItemBlockBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Always the same ProgressBar instance as rootView, because bind passes the one cast root for
   * both.
   */
  @NonNull
  public final ProgressBar idProgress;

  private ViewUnifiedSearchBottomProgressItemBlockBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar idProgress) {
    this.rootView = rootView;
    this.idProgress = idProgress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchBottomProgressItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchBottomProgressItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent; the explicit addView below attaches, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_unified_search_bottom_progress_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchBottomProgressItemBlockBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView, and casting null succeeds.
    // Without this check a null argument would reach the constructor instead of failing with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here.
    ProgressBar idProgress = (ProgressBar) rootView;

    return new ViewUnifiedSearchBottomProgressItemBlockBinding((ProgressBar) rootView, idProgress
    );
  }
}
