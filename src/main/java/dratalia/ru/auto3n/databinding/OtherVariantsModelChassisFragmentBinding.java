/*
 * Binds the model-chassis variants layout, rooted in a CoordinatorLayout, to a RecyclerView and a
 * toolbar. The inflate overloads create the view and pass it to bind. bind looks up the list
 * first, then the toolbar. It returns an instance only when both exist, otherwise it throws
 * NullPointerException naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class OtherVariantsModelChassisFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain RecyclerView, so any RecyclerView subclass under R.id.id_recycler_view is
   * accepted.
   */
  @NonNull
  public final RecyclerView idRecyclerView;

  /**
   * An androidx.appcompat Toolbar. A view of a different Toolbar class under R.id.toolbar fails
   * the implicit cast with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private OtherVariantsModelChassisFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView idRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherVariantsModelChassisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params. attachToParent true requires a non-null parent for
   * addView.
   */
  @NonNull
  public static OtherVariantsModelChassisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_variants_model_chassis_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherVariantsModelChassisFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the error path. id then names that view.
    missingId: {
      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast.
      return new OtherVariantsModelChassisFragmentBinding((CoordinatorLayout) rootView, idRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
