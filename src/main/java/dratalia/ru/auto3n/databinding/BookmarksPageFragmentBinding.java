/*
 * Binds a layout consisting of a FrameLayout root alone; no children are looked up, so getRoot is
 * the binding's only view.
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

public final class BookmarksPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BookmarksPageFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional parent affects only layout params; the addView
    // below is the only path that attaches the root.
    View root = inflater.inflate(R.layout.bookmarks_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksPageFragmentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check keeps a null root out of the binding and fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BookmarksPageFragmentBinding((FrameLayout) rootView);
  }
}
