/*
 * Binds a layout whose root is itself an LRVContainerNBHidden, exposed both through getRoot and as
 * idRecyclerView, with no child lookups.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class BookmarksPageFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LRVContainerNBHidden rootView;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private BookmarksPageFragmentContainerBinding(@NonNull LRVContainerNBHidden rootView,
      @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public LRVContainerNBHidden getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksPageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksPageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and a given parent only produces layout params. Attaching
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmarks_page_fragment__container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksPageFragmentContainerBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast cleanly and both fields would be null; the guard
    // rejects it with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done here: the recycler field is the root cast to its type, so a root of any
    // other type throws ClassCastException.
    LRVContainerNBHidden idRecyclerView = (LRVContainerNBHidden) rootView;

    return new BookmarksPageFragmentContainerBinding((LRVContainerNBHidden) rootView,
        idRecyclerView);
  }
}
