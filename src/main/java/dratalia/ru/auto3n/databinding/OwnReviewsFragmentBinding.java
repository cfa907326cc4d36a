/*
 * Holds typed references to the three child views of the own_reviews_fragment layout, a
 * RecyclerView, a LinearLayout and a ProgressBar, under a FrameLayout root. inflate creates the
 * tree and delegates to bind. bind resolves the children in order and throws for the first one
 * absent. Apart from the layout and the name of the LinearLayout field, the class follows the same
 * steps as the comments binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/** View binding for {@code own_reviews_fragment.xml}. */
public final class OwnReviewsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final LinearLayout ownReviewEmptyDummy;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this, and only once each argument has passed its null check.
   */
  private OwnReviewsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView container, @NonNull LinearLayout ownReviewEmptyDummy,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.container = container;
    this.ownReviewEmptyDummy = ownReviewEmptyDummy;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached, so the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is left to the
    // explicit addView below; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.own_reviews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnReviewsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is container, ownReviewEmptyDummy, progress, and it decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ownReviewEmptyDummy;
      LinearLayout ownReviewEmptyDummy = ViewBindings.findChildViewById(rootView, id);
      if (ownReviewEmptyDummy == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new OwnReviewsFragmentBinding((FrameLayout) rootView, container, ownReviewEmptyDummy,
          progress);
    }
    // Runs only after a break, with id left at the value whose lookup failed, and the resolved
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
