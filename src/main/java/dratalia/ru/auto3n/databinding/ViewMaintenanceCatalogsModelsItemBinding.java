/*
 * Gives typed access to a FrameLayout item combining an included image loader with three text
 * views for model name, suffix and years range. Inflate builds the item and delegates to bind.
 * Bind first finds and binds the included loader through ViewImageLoaderBinding.bind, then looks
 * up the three text views in order. Any absent view raises a NullPointerException naming its id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewMaintenanceCatalogsModelsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding whose image and progress bar were checked when this binding was built.
   */
  @NonNull
  public final ViewImageLoaderBinding idImageLoader;

  @NonNull
  public final TextView idModelName;

  @NonNull
  public final TextView idSuffix;

  @NonNull
  public final TextView idYearsRange;

  private ViewMaintenanceCatalogsModelsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ViewImageLoaderBinding idImageLoader, @NonNull TextView idModelName,
      @NonNull TextView idSuffix, @NonNull TextView idYearsRange) {
    this.rootView = rootView;
    this.idImageLoader = idImageLoader;
    this.idModelName = idModelName;
    this.idSuffix = idSuffix;
    this.idYearsRange = idYearsRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaintenanceCatalogsModelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaintenanceCatalogsModelsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item root is returned and attached below only if asked.
    View root = inflater.inflate(R.layout.view__maintenance_catalogs_models_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaintenanceCatalogsModelsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup shares this labeled block's exit. The id left from the last assignment names
    // the missing view.
    missingId: {
      id = R.id.id__image_loader;
      View idImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (idImageLoader == null) {
        break missingId;
      }
      // The loader is bound before any text view is checked. A layout missing both an inner loader
      // child and a text view therefore reports the inner loader's id first.
      ViewImageLoaderBinding binding_idImageLoader = ViewImageLoaderBinding.bind(idImageLoader);

      id = R.id.id__model_name;
      TextView idModelName = ViewBindings.findChildViewById(rootView, id);
      if (idModelName == null) {
        break missingId;
      }

      id = R.id.id__suffix;
      TextView idSuffix = ViewBindings.findChildViewById(rootView, id);
      if (idSuffix == null) {
        break missingId;
      }

      id = R.id.id__years_range;
      TextView idYearsRange = ViewBindings.findChildViewById(rootView, id);
      if (idYearsRange == null) {
        break missingId;
      }

      // The item root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewMaintenanceCatalogsModelsItemBinding((FrameLayout) rootView,
          binding_idImageLoader, idModelName, idSuffix, idYearsRange);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
