/*
 * Holds direct references to the views of the parameters search dialog page layout, so callers
 * avoid repeated lookups. Callers get an instance through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind on a root that is already inflated. bind resolves the
 * list container and the name label once and keeps them in final fields. The root must be a
 * CoordinatorLayout, and both child views must exist, or bind throws before any instance is
 * created.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ParametersSearchDialogPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView idParametersSearchDialogPageFragmentContainer;

  @NonNull
  public final TextView idParametersSearchDialogPageFragmentName;

  private ParametersSearchDialogPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView idParametersSearchDialogPageFragmentContainer,
      @NonNull TextView idParametersSearchDialogPageFragmentName) {
    this.rootView = rootView;
    this.idParametersSearchDialogPageFragmentContainer = idParametersSearchDialogPageFragmentContainer;
    this.idParametersSearchDialogPageFragmentName = idParametersSearchDialogPageFragmentName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParametersSearchDialogPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParametersSearchDialogPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.parameters_search_dialog_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParametersSearchDialogPageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the identifier of the view that was not found.
    missingId: {
      id = R.id.id__parameters_search_dialog_page_fragment_container;
      RecyclerView idParametersSearchDialogPageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchDialogPageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.id__parameters_search_dialog_page_fragment__name;
      TextView idParametersSearchDialogPageFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchDialogPageFragmentName == null) {
        break missingId;
      }

      return new ParametersSearchDialogPageFragmentBinding((CoordinatorLayout) rootView,
          idParametersSearchDialogPageFragmentContainer, idParametersSearchDialogPageFragmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
