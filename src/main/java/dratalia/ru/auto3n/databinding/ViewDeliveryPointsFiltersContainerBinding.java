/*
 * Wraps a layout whose root is a RecyclerView and exposes that same view twice, as the root and as
 * idRecyclerView. The inflate overloads build the view and hand it to bind, which checks for null
 * and casts it before constructing the holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewDeliveryPointsFiltersContainerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView idRecyclerView;

  private ViewDeliveryPointsFiltersContainerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryPointsFiltersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryPointsFiltersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the returned view is the layout root; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.view__delivery_points_filters_container, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a null parent is not allowed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryPointsFiltersContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // idRecyclerView is the root itself; a root of any other type throws ClassCastException at
    // this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewDeliveryPointsFiltersContainerBinding((RecyclerView) rootView, recyclerView);
  }
}
