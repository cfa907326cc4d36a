/*
 * Binds the modifications screen: a ConstraintLayout holding a RecyclerView list, an included
 * indexation block and an included filter toolbar. bind finds each child by ID in order. For the
 * two included layouts, it wraps the found view in that layout's own binding class, so callers
 * reach inner views as toolbar.title and the like. Any missing view ends binding with a
 * NullPointerException that names it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVehicleModificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final AaIndexationBinding layoutIndexationBlock;

  @NonNull
  public final AaToolbarWithFilterBinding toolbar;

  private AaVehicleModificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container, @NonNull AaIndexationBinding layoutIndexationBlock,
      @NonNull AaToolbarWithFilterBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutIndexationBlock = layoutIndexationBlock;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaVehicleModificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaVehicleModificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_vehicle_modifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaVehicleModificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutIndexationBlock;
      // Included layouts are first looked up as a plain View, so an absent include is reported
      // under this screen's ID before any nested bind runs.
      View layoutIndexationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexationBlock == null) {
        break missingId;
      }
      // The nested bind runs at once on the included root; if it throws, this method never reaches
      // its own error path.
      AaIndexationBinding binding_layoutIndexationBlock = AaIndexationBinding.bind(layoutIndexationBlock);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // AaToolbarWithFilterBinding.bind checks the toolbar's nine children and casts this view to
      // CardView, so a toolbar lacking any of them throws from there, naming that inner ID.
      AaToolbarWithFilterBinding binding_toolbar = AaToolbarWithFilterBinding.bind(toolbar);

      return new AaVehicleModificationsBinding((ConstraintLayout) rootView, container,
          binding_layoutIndexationBlock, binding_toolbar);
    }
    // Reached only by a break, with id set to whichever of container, layoutIndexationBlock or
    // toolbar was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
