/*
 * Gives typed access to an image view and a progress bar held in a FrameLayout from the image
 * loader layout. Both inflate overloads build the view tree and then pass it to bind, and callers
 * with an existing view can call bind directly. Bind looks up each required child by id and throws
 * if one is absent. Other bindings in this package call bind to wrap an included loader view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewImageLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idImageLoaderImage;

  @NonNull
  public final ProgressBar idImageLoaderProgressBar;

  private ViewImageLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idImageLoaderImage, @NonNull ProgressBar idImageLoaderProgressBar) {
    this.rootView = rootView;
    this.idImageLoaderImage = idImageLoaderImage;
    this.idImageLoaderProgressBar = idImageLoaderProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the inflated root rather than
    // the parent. The parent is still passed so the root's layout params resolve against it.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.view__image_loader, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageLoaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to one shared error path. Since id holds the last id tried, the
    // message names the first missing child, checking the image before the progress bar.
    missingId: {
      id = R.id.id__image_loader__image;
      ImageView idImageLoaderImage = ViewBindings.findChildViewById(rootView, id);
      if (idImageLoaderImage == null) {
        break missingId;
      }

      id = R.id.id__image_loader__progress_bar;
      ProgressBar idImageLoaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idImageLoaderProgressBar == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewImageLoaderBinding((FrameLayout) rootView, idImageLoaderImage,
          idImageLoaderProgressBar);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
