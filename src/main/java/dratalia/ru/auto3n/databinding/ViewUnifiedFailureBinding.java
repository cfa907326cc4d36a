/*
 * Binds the view_unified_failure card layout to two text views, titleUnified and usableCatalog,
 * with a CardView as root. Either inflate overload builds the tree and passes it to bind, which
 * looks up the two children by ID in order. bind throws a NullPointerException naming the first ID
 * it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewUnifiedFailureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleUnified;

  @NonNull
  public final TextView usableCatalog;

  private ViewUnifiedFailureBinding(@NonNull CardView rootView, @NonNull TextView titleUnified,
      @NonNull TextView usableCatalog) {
    this.rootView = rootView;
    this.titleUnified = titleUnified;
    this.usableCatalog = usableCatalog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters; attachment happens through addView, so
    // passing null with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_unified_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search lets the code after the block report exactly which child was
    // absent. If titleUnified exists but usableCatalog does not, the second check breaks with id
    // equal to R.id.usableCatalog.
    missingId: {
      id = R.id.titleUnified;
      TextView titleUnified = ViewBindings.findChildViewById(rootView, id);
      if (titleUnified == null) {
        break missingId;
      }

      id = R.id.usableCatalog;
      TextView usableCatalog = ViewBindings.findChildViewById(rootView, id);
      if (usableCatalog == null) {
        break missingId;
      }

      return new ViewUnifiedFailureBinding((CardView) rootView, titleUnified, usableCatalog);
    }
    // Resolves the failed ID to its resource name so the exception names the view, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
