/*
 * Binds the view_unified_search_catalogs_item_block card layout to two catalog-name text views,
 * with the CardView as root. inflate builds the tree and hands it to bind. bind looks up the first
 * and then the second catalog name by ID and throws a NullPointerException naming the first one
 * missing. The returned binding's fields are final, so it keeps pointing at the views it was built
 * from.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewUnifiedSearchCatalogsItemBlockBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idFirstCatalogName;

  @NonNull
  public final TextView idSecondCatalogName;

  private ViewUnifiedSearchCatalogsItemBlockBinding(@NonNull CardView rootView,
      @NonNull TextView idFirstCatalogName, @NonNull TextView idSecondCatalogName) {
    this.rootView = rootView;
    this.idFirstCatalogName = idFirstCatalogName;
    this.idSecondCatalogName = idSecondCatalogName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifiedSearchCatalogsItemBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifiedSearchCatalogsItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for it. The addView
    // below performs the attach, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_unified_search_catalogs_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifiedSearchCatalogsItemBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id just before its search. If the first name exists but the second does
    // not, the block exits with id at R.id.id__second_catalog_name, and that name appears in the
    // exception.
    missingId: {
      id = R.id.id__first_catalog_name;
      TextView idFirstCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (idFirstCatalogName == null) {
        break missingId;
      }

      id = R.id.id__second_catalog_name;
      TextView idSecondCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (idSecondCatalogName == null) {
        break missingId;
      }

      return new ViewUnifiedSearchCatalogsItemBlockBinding((CardView) rootView,
          idFirstCatalogName, idSecondCatalogName);
    }
    // The exception message carries the resource name resolved from the failing ID rather than its
    // numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
