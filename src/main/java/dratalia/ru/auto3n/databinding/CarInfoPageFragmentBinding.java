/*
 * Binds the car info page layout, whose FrameLayout root holds one LRVContainerNBHidden child.
 * inflate builds the view and hands it to bind, which finds that child by id. bind throws a
 * NullPointerException naming the id when the child is absent, and otherwise wraps the root and
 * child in the binding.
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
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class CarInfoPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idCarInfoPageFragmentRecyclerView;

  private CarInfoPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LRVContainerNBHidden idCarInfoPageFragmentRecyclerView) {
    this.rootView = rootView;
    this.idCarInfoPageFragmentRecyclerView = idCarInfoPageFragmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root from the parent's
    // layout params. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.car_info_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__car_info_page_fragment__recycler_view;
      LRVContainerNBHidden idCarInfoPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idCarInfoPageFragmentRecyclerView == null) {
        break missingId;
      }

      // Unlike the CoordinatorLayout bindings beside it, this root is cast to FrameLayout, so the
      // layout's root must be that type or the cast throws ClassCastException.
      return new CarInfoPageFragmentBinding((FrameLayout) rootView,
          idCarInfoPageFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
