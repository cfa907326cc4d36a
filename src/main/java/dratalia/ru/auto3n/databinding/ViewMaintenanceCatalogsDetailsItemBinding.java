/*
 * Gives typed access to a LinearLayout row holding a detail name text view and a variant name text
 * view. Inflate builds the row and delegates to bind. Bind looks up the detail name first and the
 * variant name second, and throws a NullPointerException naming whichever is absent first.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewMaintenanceCatalogsDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idDetailName;

  @NonNull
  public final TextView idVariantName;

  private ViewMaintenanceCatalogsDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idDetailName, @NonNull TextView idVariantName) {
    this.rootView = rootView;
    this.idDetailName = idDetailName;
    this.idVariantName = idVariantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaintenanceCatalogsDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaintenanceCatalogsDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root is returned. Attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.view__maintenance_catalogs_details_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaintenanceCatalogsDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Both lookups share this labeled block's exit. After a break, id still holds the id of the
    // child that was not found.
    missingId: {
      id = R.id.id__detail_name;
      TextView idDetailName = ViewBindings.findChildViewById(rootView, id);
      if (idDetailName == null) {
        break missingId;
      }

      id = R.id.id__variant_name;
      TextView idVariantName = ViewBindings.findChildViewById(rootView, id);
      if (idVariantName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewMaintenanceCatalogsDetailsItemBinding((LinearLayout) rootView, idDetailName,
          idVariantName);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
