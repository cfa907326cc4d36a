/*
 * Binds the garage car info page, a FrameLayout root holding a ProgressBar and an
 * LRVContainerNBHidden under the id id_recycler_view. inflate creates the view unattached, adds it
 * to the parent when asked, and hands it to bind. bind resolves both children before any binding
 * object exists, so a returned binding always has non-null fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class GarageCarInfoPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar idProgressBar;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private GarageCarInfoPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar idProgressBar, @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idProgressBar = idProgressBar;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageCarInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageCarInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.garage_car_info_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageCarInfoPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_progress_bar;
      ProgressBar idProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBar == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      // Here the id name id_recycler_view maps to LRVContainerNBHidden. The generic lookup result
      // is cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new GarageCarInfoPageFragmentBinding((FrameLayout) rootView, idProgressBar,
          idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
