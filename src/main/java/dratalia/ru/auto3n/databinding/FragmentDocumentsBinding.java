/*
 * Binds the fragment_documents layout, rooted in a FrameLayout, to a back image, a content
 * LinearLayout, a coordinator, a progress bar and a RecyclerView. inflate builds the view tree and
 * passes its root to bind, which can also be used alone on a root already inflated. Each id is
 * checked in order, and the first missing one stops bind with a NullPointerException naming that
 * id. Only a full set of views reaches the private constructor.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progress;

  /**
   * The RecyclerView under R.id.rv; the binding only finds it and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  private FragmentDocumentsBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout content, @NonNull CoordinatorLayout coordinator,
      @NonNull ProgressBar progress, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.coordinator = coordinator;
    this.progress = progress;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns this layout's root and not parent; the manual
    // addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Falling out of this block means one lookup returned null. For example, with content absent,
    // id stays R.id.content, and the lookups for coordinator, progress and rv never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new FragmentDocumentsBinding((FrameLayout) rootView, back, content, coordinator,
          progress, rv);
    }
    // The message is built from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
