/*
 * Binds the search-by-number item layout, a LinearLayout root holding one TextView: inflate
 * creates the view and bind looks the TextView up by id, throwing an exception that names the id
 * if it is absent.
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

public final class ViewMaintenanceCatalogsSearchByNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idSearchByNumberButton;

  private ViewMaintenanceCatalogsSearchByNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idSearchByNumberButton) {
    this.rootView = rootView;
    this.idSearchByNumberButton = idSearchByNumberButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaintenanceCatalogsSearchByNumberItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaintenanceCatalogsSearchByNumberItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root; attaching, when
    // requested, happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view__maintenance_catalogs_search_by_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaintenanceCatalogsSearchByNumberItemBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block; the id constant is used directly both for
    // the search and for the error message.
    TextView idSearchByNumberButton = ViewBindings.findChildViewById(rootView, R.id.id__search_by_number_button);
    if (idSearchByNumberButton == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.id__search_by_number_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be this layout's LinearLayout root, or it throws
    // ClassCastException.
    return new ViewMaintenanceCatalogsSearchByNumberItemBinding((LinearLayout) rootView,
        idSearchByNumberButton);
  }
}
