/*
 * Binds the car info top layout: a CoordinatorLayout root with one RecyclerView child found by id.
 * Both inflate overloads end in bind. bind throws a NullPointerException naming the id if the
 * RecyclerView is absent, and otherwise returns a binding holding the root and that child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CarInfoTopFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerView;

  private CarInfoTopFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_info_top_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoTopFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The usearch page binding looks up this same id as an LRVContainerNBHidden. Here the found
      // view only has to be a RecyclerView, checked by the cast at assignment.
      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type surfaces as a
      // ClassCastException here rather than as a missing-id error.
      return new CarInfoTopFragmentBinding((CoordinatorLayout) rootView, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
