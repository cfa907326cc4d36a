/*
 * Holds typed references to the fast-filters block, a LinearLayout root with two ToggleButton
 * children, so callers can reach them without their own id lookups. Both inflate overloads end in
 * bind, which resolves each child by id and builds the instance only after every lookup has
 * succeeded. bind can also wrap a view that was inflated elsewhere. The fields are final and set
 * once, so the binding keeps pointing at the views it found even if the tree changes later.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewEvaluationPageFastFiltersItemBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton idViewEvaluationPageFastFiltersItemBlockOemFilterBtn;

  @NonNull
  public final ToggleButton idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn;

  private ViewEvaluationPageFastFiltersItemBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton idViewEvaluationPageFastFiltersItemBlockOemFilterBtn,
      @NonNull ToggleButton idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn) {
    this.rootView = rootView;
    this.idViewEvaluationPageFastFiltersItemBlockOemFilterBtn = idViewEvaluationPageFastFiltersItemBlockOemFilterBtn;
    this.idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn = idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluationPageFastFiltersItemBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluationPageFastFiltersItemBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root, and attaching is left
    // to the flag below. A true flag needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view__evaluation_page_fast_filters_item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationPageFastFiltersItemBlockBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw below, so the first missing id in order
    // is the one named; the oem filter is checked before stock availability.
    missingId: {
      id = R.id.id_view_evaluation_page_fast_filters_item_block_oem_filter_btn;
      ToggleButton idViewEvaluationPageFastFiltersItemBlockOemFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFastFiltersItemBlockOemFilterBtn == null) {
        break missingId;
      }

      id = R.id.id_view_evaluation_page_fast_filters_item_block_stock_availability_btn;
      ToggleButton idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException, even when both buttons were found.
      return new ViewEvaluationPageFastFiltersItemBlockBinding((LinearLayout) rootView, idViewEvaluationPageFastFiltersItemBlockOemFilterBtn,
          idViewEvaluationPageFastFiltersItemBlockStockAvailabilityBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, while id still holds the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
