/*
 * Binds the bookmark car-info strip, R.layout.view__bookmark__car_info. Its LinearLayout root
 * holds a title TextView and two buttons. inflate creates the views and calls bind, which looks up
 * all three children. bind either returns a binding with final references to them or throws,
 * naming the first child that is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewBookmarkCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBookmarkCarInfoAllButton;

  @NonNull
  public final TextView idBookmarkCarInfoTitle;

  @NonNull
  public final Button idBookmarkCarInfoToCarButton;

  private ViewBookmarkCarInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button idBookmarkCarInfoAllButton, @NonNull TextView idBookmarkCarInfoTitle,
      @NonNull Button idBookmarkCarInfoToCarButton) {
    this.rootView = rootView;
    this.idBookmarkCarInfoAllButton = idBookmarkCarInfoAllButton;
    this.idBookmarkCarInfoTitle = idBookmarkCarInfoTitle;
    this.idBookmarkCarInfoToCarButton = idBookmarkCarInfoToCarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarkCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookmarkCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view__bookmark__car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookmarkCarInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The order is all button, title, to-car button. If only the title is missing, id stays on
    // id__bookmark__car_info__title and the to-car lookup never runs.
    missingId: {
      id = R.id.id__bookmark__car_info__all_button;
      Button idBookmarkCarInfoAllButton = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkCarInfoAllButton == null) {
        break missingId;
      }

      id = R.id.id__bookmark__car_info__title;
      TextView idBookmarkCarInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkCarInfoTitle == null) {
        break missingId;
      }

      id = R.id.id__bookmark__car_info__to_car_button;
      Button idBookmarkCarInfoToCarButton = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkCarInfoToCarButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewBookmarkCarInfoBinding((LinearLayout) rootView, idBookmarkCarInfoAllButton,
          idBookmarkCarInfoTitle, idBookmarkCarInfoToCarButton);
    }
    // Reached only after a failed lookup; the resource name of the last id checked becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
