/*
 * Binds layout aa_sheet_list: a CardView root with a RecyclerView, a filters block wrapped in a
 * nested AaCompaniesFiltersBinding, and a title LinearLayout. inflate builds the tree, optionally
 * attaches it, and calls bind. bind resolves the views in a fixed order and stops at the first
 * missing id with a NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaSheetListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView container;

  /**
   * Nested binding for the filters block, so its views are reached through this field.
   */
  @NonNull
  public final AaCompaniesFiltersBinding layoutCompaniesFiltersBlock;

  @NonNull
  public final CardView layoutSheetList;

  @NonNull
  public final LinearLayout officeSelectionTitle;

  private AaSheetListBinding(@NonNull CardView rootView, @NonNull RecyclerView container,
      @NonNull AaCompaniesFiltersBinding layoutCompaniesFiltersBlock,
      @NonNull CardView layoutSheetList, @NonNull LinearLayout officeSelectionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.layoutCompaniesFiltersBlock = layoutCompaniesFiltersBlock;
    this.layoutSheetList = layoutSheetList;
    this.officeSelectionTitle = officeSelectionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout's own root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.aa_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaSheetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is assigned inside each call, so at any break it holds the id of the lookup that just
      // failed.
      RecyclerView container = ViewBindings.findChildViewById(rootView, id = R.id.container);
      if (container == null) {
        break missingId;
      }

      View layoutCompaniesFiltersBlock = ViewBindings.findChildViewById(rootView, id = R.id.layoutCompaniesFiltersBlock);
      if (layoutCompaniesFiltersBlock == null) {
        break missingId;
      }
      // Runs only after the outer view was found; anything AaCompaniesFiltersBinding.bind throws
      // is not caught here and escapes before officeSelectionTitle is looked up.
      AaCompaniesFiltersBinding binding_layoutCompaniesFiltersBlock = AaCompaniesFiltersBinding.bind(layoutCompaniesFiltersBlock);

      // The root is used as layoutSheetList, so it equals getRoot; a root that is not a CardView
      // fails here with ClassCastException.
      CardView layoutSheetList = (CardView) rootView;

      LinearLayout officeSelectionTitle = ViewBindings.findChildViewById(rootView, id = R.id.officeSelectionTitle);
      if (officeSelectionTitle == null) {
        break missingId;
      }

      return new AaSheetListBinding((CardView) rootView, container,
          binding_layoutCompaniesFiltersBlock, layoutSheetList, officeSelectionTitle);
    }
    // For a missing officeSelectionTitle, id still holds R.id.officeSelectionTitle, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
