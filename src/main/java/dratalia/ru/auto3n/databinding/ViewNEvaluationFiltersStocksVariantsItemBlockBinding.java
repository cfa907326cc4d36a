/*
 * Binds a RelativeLayout item holding a CheckBox and two TextViews, a title and a subtitle. Both
 * inflate methods create the view detached and pass it to bind, which finds the three children by
 * id in order and throws an exception naming the first absent one. The root view is exposed twice,
 * through getRoot and as idWarehouseItem, because bind assigns the root to that field without a
 * lookup.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewNEvaluationFiltersStocksVariantsItemBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox idItemCheck;

  @NonNull
  public final TextView idItemSubtitle;

  @NonNull
  public final TextView idItemTitle;

  /**
   * The same object as rootView. It is never searched for by id, so it can never cause a
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout idWarehouseItem;

  private ViewNEvaluationFiltersStocksVariantsItemBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox idItemCheck, @NonNull TextView idItemSubtitle,
      @NonNull TextView idItemTitle, @NonNull RelativeLayout idWarehouseItem) {
    this.rootView = rootView;
    this.idItemCheck = idItemCheck;
    this.idItemSubtitle = idItemSubtitle;
    this.idItemTitle = idItemTitle;
    this.idWarehouseItem = idWarehouseItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNEvaluationFiltersStocksVariantsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNEvaluationFiltersStocksVariantsItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_n_evaluation_filters_stocks_variants_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNEvaluationFiltersStocksVariantsItemBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id records the lookup in progress. If the subtitle is missing, for instance, the throw
    // reports R.id.id_item_subtitle even though the check box was found.
    missingId: {
      id = R.id.id_item_check;
      CheckBox idItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (idItemCheck == null) {
        break missingId;
      }

      id = R.id.id_item_subtitle;
      TextView idItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemSubtitle == null) {
        break missingId;
      }

      id = R.id.id_item_title;
      TextView idItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemTitle == null) {
        break missingId;
      }

      // Taken straight from rootView rather than looked up, because findChildViewById searches
      // only the descendants of the root and would never return the root itself.
      RelativeLayout idWarehouseItem = (RelativeLayout) rootView;

      return new ViewNEvaluationFiltersStocksVariantsItemBlockBinding((RelativeLayout) rootView,
          idItemCheck, idItemSubtitle, idItemTitle, idWarehouseItem);
    }
    // Resolves the numeric id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
