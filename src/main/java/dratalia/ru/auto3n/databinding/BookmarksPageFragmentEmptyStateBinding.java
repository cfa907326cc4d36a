/*
 * Binds the empty-state layout of the bookmarks page: a ConstraintLayout root with a button, a
 * hint text, a no-bookmarks text and two images. bind casts the root first, then looks up the five
 * children by id in order. It returns a binding only when all five are present and throws on the
 * first absent one. The root is stored twice, as rootView and as
 * idBookmarksPageFragmentEmptyState.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BookmarksPageFragmentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idBookmarksPageFragmentEmptyState;

  @NonNull
  public final Button idBookmarksPageFragmentEmptyStateButton;

  @NonNull
  public final TextView idBookmarksPageFragmentEmptyStateHint;

  @NonNull
  public final ImageView idBookmarksPageFragmentEmptyStateImage;

  @NonNull
  public final TextView idBookmarksPageFragmentEmptyStateNoBookmarks;

  /**
   * Bound to the id imageView4 as it stands in resources; it is required like the other children,
   * so its absence fails bind.
   */
  @NonNull
  public final ImageView imageView4;

  private BookmarksPageFragmentEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idBookmarksPageFragmentEmptyState,
      @NonNull Button idBookmarksPageFragmentEmptyStateButton,
      @NonNull TextView idBookmarksPageFragmentEmptyStateHint,
      @NonNull ImageView idBookmarksPageFragmentEmptyStateImage,
      @NonNull TextView idBookmarksPageFragmentEmptyStateNoBookmarks,
      @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.idBookmarksPageFragmentEmptyState = idBookmarksPageFragmentEmptyState;
    this.idBookmarksPageFragmentEmptyStateButton = idBookmarksPageFragmentEmptyStateButton;
    this.idBookmarksPageFragmentEmptyStateHint = idBookmarksPageFragmentEmptyStateHint;
    this.idBookmarksPageFragmentEmptyStateImage = idBookmarksPageFragmentEmptyStateImage;
    this.idBookmarksPageFragmentEmptyStateNoBookmarks = idBookmarksPageFragmentEmptyStateNoBookmarks;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksPageFragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksPageFragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only yields layout params for the root;
    // attaching is done by the addView branch below.
    View root = inflater.inflate(R.layout.bookmarks_page_fragment__empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksPageFragmentEmptyStateBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // immediately. The same reference is later passed as both root arguments.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // Every lookup first stores its id, so a break leaves id on the first missing view. For
    // example, with the button and hint present but the image absent, the exception names the
    // empty_state__image id and the remaining two lookups never run.
    missingId: {
      id = R.id.id__bookmarks_page_fragment__empty_state__button;
      // findChildViewById skips the root itself, so these searches cover only descendants; the
      // root-level field comes from the cast above.
      Button idBookmarksPageFragmentEmptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarksPageFragmentEmptyStateButton == null) {
        break missingId;
      }

      id = R.id.id__bookmarks_page_fragment__empty_state__hint;
      TextView idBookmarksPageFragmentEmptyStateHint = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarksPageFragmentEmptyStateHint == null) {
        break missingId;
      }

      id = R.id.id__bookmarks_page_fragment__empty_state__image;
      ImageView idBookmarksPageFragmentEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarksPageFragmentEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.id__bookmarks_page_fragment__empty_state__no_bookmarks;
      TextView idBookmarksPageFragmentEmptyStateNoBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarksPageFragmentEmptyStateNoBookmarks == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      return new BookmarksPageFragmentEmptyStateBinding((ConstraintLayout) rootView, root,
          idBookmarksPageFragmentEmptyStateButton, idBookmarksPageFragmentEmptyStateHint,
          idBookmarksPageFragmentEmptyStateImage, idBookmarksPageFragmentEmptyStateNoBookmarks,
          imageView4);
    }
    // The id's full resource name goes into the NullPointerException message, so a missing view is
    // reported by its declared id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
