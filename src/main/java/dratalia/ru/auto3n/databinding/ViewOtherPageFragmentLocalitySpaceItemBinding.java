/*
 * Binds the view__other_page_fragment__locality_space_item layout, which exposes no child views,
 * only its FrameLayout root. Both inflate overloads end in bind, which just checks for null and
 * casts.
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

public final class ViewOtherPageFragmentLocalitySpaceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewOtherPageFragmentLocalitySpaceItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherPageFragmentLocalitySpaceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherPageFragmentLocalitySpaceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the parent's layout parameters to
    // the root. When attachment is requested, addView does it right after.
    View root = inflater.inflate(R.layout.view__other_page_fragment__locality_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherPageFragmentLocalitySpaceItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and its message is the bare
    // word "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOtherPageFragmentLocalitySpaceItemBinding((FrameLayout) rootView);
  }
}
