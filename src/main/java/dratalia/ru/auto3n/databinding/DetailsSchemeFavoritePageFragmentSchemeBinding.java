/*
 * Wraps the scheme layout, whose root is a FrameLayout with no required children. bind therefore
 * only checks the root for null and casts it, and inflate builds the tree and forwards the root to
 * bind.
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

public final class DetailsSchemeFavoritePageFragmentSchemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  private DetailsSchemeFavoritePageFragmentSchemeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentSchemeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentSchemeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root itself is returned; it is added to parent below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.details_scheme_favorite_page_fragment__scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentSchemeBinding bind(@NonNull View rootView) {
    // There are no child IDs to report here, so a null root is rejected directly by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    FrameLayout backgroundLayout = (FrameLayout) rootView;

    return new DetailsSchemeFavoritePageFragmentSchemeBinding((FrameLayout) rootView, backgroundLayout);
  }
}
