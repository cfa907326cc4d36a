/*
 * Holds typed references to the three child views of the own_comments_fragment layout under its
 * FrameLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. All fields are set once in the private constructor, so a binding
 * stays tied to the one view tree it was built from.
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

/** View binding for {@code own_comments_fragment.xml}. */
public final class OwnCommentsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final LinearLayout ownCommentsEmptyDummy;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found
   * non-null.
   */
  private OwnCommentsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView container, @NonNull LinearLayout ownCommentsEmptyDummy,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.container = container;
    this.ownCommentsEmptyDummy = ownCommentsEmptyDummy;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached until the step below; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.own_comments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnCommentsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run container, then ownCommentsEmptyDummy, then progress; if both container and
    // progress are missing, the message names container, because the first null breaks out.
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ownCommentsEmptyDummy;
      LinearLayout ownCommentsEmptyDummy = ViewBindings.findChildViewById(rootView, id);
      if (ownCommentsEmptyDummy == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even after all
      // three children were found.
      return new OwnCommentsFragmentBinding((FrameLayout) rootView, container,
          ownCommentsEmptyDummy, progress);
    }
    // Reached only through a break, so id still holds the resource id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
