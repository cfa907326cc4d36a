/*
 * Wraps a FrameLayout whose only exposed child is an included image loader, which it binds through
 * ViewImageLoaderBinding.bind. Inflate builds the layout and calls bind. Bind checks that the
 * loader's root exists and then lets the inner binding check the image and progress bar. A failure
 * at either level throws a NullPointerException naming the absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewMaintenanceCatalogsModificationsPageFragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding whose own root and children were resolved during this binding's bind.
   */
  @NonNull
  public final ViewImageLoaderBinding idViewMaintenanceCatalogsModificationsPageFragmentImage;

  private ViewMaintenanceCatalogsModificationsPageFragmentImageBinding(
      @NonNull FrameLayout rootView,
      @NonNull ViewImageLoaderBinding idViewMaintenanceCatalogsModificationsPageFragmentImage) {
    this.rootView = rootView;
    this.idViewMaintenanceCatalogsModificationsPageFragmentImage = idViewMaintenanceCatalogsModificationsPageFragmentImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so its own root is returned. The parent is still
    // used to resolve layout params.
    View root = inflater.inflate(R.layout.view__maintenance_catalogs_modifications_page_fragment__image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaintenanceCatalogsModificationsPageFragmentImageBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exists for its single lookup here, so a missing loader root jumps to the
    // shared error path with id still set.
    missingId: {
      id = R.id.id__view__maintenance_catalogs_modifications_page_fragment__image;
      // This is fetched as a plain View because only its presence matters here. The inner bind
      // does the typed lookups.
      View idViewMaintenanceCatalogsModificationsPageFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (idViewMaintenanceCatalogsModificationsPageFragmentImage == null) {
        break missingId;
      }
      // This can throw for a missing image or progress bar. The message then names the inner id,
      // not this layout's.
      ViewImageLoaderBinding binding_idViewMaintenanceCatalogsModificationsPageFragmentImage = ViewImageLoaderBinding.bind(idViewMaintenanceCatalogsModificationsPageFragmentImage);

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewMaintenanceCatalogsModificationsPageFragmentImageBinding(
          (FrameLayout) rootView, binding_idViewMaintenanceCatalogsModificationsPageFragmentImage);
    }
    // Resolves the id that was last assigned to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
