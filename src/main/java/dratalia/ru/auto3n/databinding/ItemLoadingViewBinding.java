/*
 * Wraps a loading row whose FrameLayout root has no child views to bind, so the holder carries
 * only that root.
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

public final class ItemLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds root to parent only on request; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingViewBinding bind(@NonNull View rootView) {
    // Casting null yields null, so without this explicit check a holder with a null root would be
    // built. No child lookup exists here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoadingViewBinding((FrameLayout) rootView);
  }
}
