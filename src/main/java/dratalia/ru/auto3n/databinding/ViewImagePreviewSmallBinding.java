/*
 * Gives typed access to the small preview CardView and its image and remove button. The flow
 * matches the full-size preview binding: inflate builds the tree and calls bind, and bind checks
 * both children by id. Both bindings look up the same two ids, and bind checks only ids and the
 * root type, not which layout produced the view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewImagePreviewSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idImage;

  @NonNull
  public final ImageButton idRemove;

  private ViewImagePreviewSmallBinding(@NonNull CardView rootView, @NonNull ImageView idImage,
      @NonNull ImageButton idRemove) {
    this.rootView = rootView;
    this.idImage = idImage;
    this.idRemove = idRemove;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagePreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImagePreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the small preview layout without attaching, so the return value is that layout's
    // root.
    View root = inflater.inflate(R.layout.view_image_preview_small, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImagePreviewSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single labeled block gives both lookups one error exit. The id from the last assignment
    // identifies the missing child.
    missingId: {
      id = R.id.id_image;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = R.id.id_remove;
      ImageButton idRemove = ViewBindings.findChildViewById(rootView, id);
      if (idRemove == null) {
        break missingId;
      }

      // The layout root must be a CardView, or the cast throws ClassCastException.
      return new ViewImagePreviewSmallBinding((CardView) rootView, idImage, idRemove);
    }
    // Resolves the failing id to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
