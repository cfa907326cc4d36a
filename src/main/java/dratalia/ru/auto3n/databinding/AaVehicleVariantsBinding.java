/*
 * Binds the vehicle variants screen: a ConstraintLayout with a RecyclerView list, a select button,
 * an included indexation block and an included filter toolbar. inflate builds the
 * aa_vehicle_variants tree, and bind looks up the four children by ID, wrapping the two includes
 * in their own binding classes. The first missing view stops binding with a NullPointerException
 * that names its ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaVehicleVariantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final AaIndexationBinding layoutIndexationBlock;

  @NonNull
  public final Button select;

  @NonNull
  public final AaToolbarWithFilterBinding toolbar;

  private AaVehicleVariantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container, @NonNull AaIndexationBinding layoutIndexationBlock,
      @NonNull Button select, @NonNull AaToolbarWithFilterBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutIndexationBlock = layoutIndexationBlock;
    this.select = select;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaVehicleVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaVehicleVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the root is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.aa_vehicle_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaVehicleVariantsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID that was missing, for
    // example R.id.select if the list and indexation block were found but the button was not.
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutIndexationBlock;
      // Looked up as a plain View so that absence is reported here before the nested bind examines
      // its contents.
      View layoutIndexationBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexationBlock == null) {
        break missingId;
      }
      AaIndexationBinding binding_layoutIndexationBlock = AaIndexationBinding.bind(layoutIndexationBlock);

      id = R.id.select;
      // A view with this ID that is not a Button fails the assignment with ClassCastException
      // rather than producing null.
      Button select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own bind checks its nine children and can throw, naming one of them, before
      // this method returns.
      AaToolbarWithFilterBinding binding_toolbar = AaToolbarWithFilterBinding.bind(toolbar);

      // Reached only when all four lookups and both nested binds succeeded; the root must be a
      // ConstraintLayout.
      return new AaVehicleVariantsBinding((ConstraintLayout) rootView, container,
          binding_layoutIndexationBlock, select, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
