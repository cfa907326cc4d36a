/*
 * Binds a linear-layout row made of a spacer view and a text view. bind looks the two up in order,
 * spacer first, and builds the binding only when both exist; otherwise it throws naming the first
 * missing id. Callers reach the row through getRoot and the two children through the public final
 * fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("all")
public final class ViewVinFilterVinNumberPageFragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget that carries this id.
   */
  @NonNull
  public final View idVinFilterVinNumberPageFragmentCatalogTopMarginView;

  @NonNull
  public final TextView idVinFilterVinNumberPageFragmentCatalogTv;

  private ViewVinFilterVinNumberPageFragmentCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull View idVinFilterVinNumberPageFragmentCatalogTopMarginView,
      @NonNull TextView idVinFilterVinNumberPageFragmentCatalogTv) {
    this.rootView = rootView;
    this.idVinFilterVinNumberPageFragmentCatalogTopMarginView = idVinFilterVinNumberPageFragmentCatalogTopMarginView;
    this.idVinFilterVinNumberPageFragmentCatalogTv = idVinFilterVinNumberPageFragmentCatalogTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentCatalogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentCatalogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, reaches bind; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view__vin_filter_vin_number_page_fragment__catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentCatalogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If both children are absent, only the spacer's id is reported, because the block exits at
    // the first failure and id keeps the value set just before that break.
    missingId: {
      id = R.id.id__vin_filter_vin_number_page_fragment__catalog_top_margin_view;
      View idVinFilterVinNumberPageFragmentCatalogTopMarginView = ViewBindings.findChildViewById(rootView, id);
      if (idVinFilterVinNumberPageFragmentCatalogTopMarginView == null) {
        break missingId;
      }

      id = R.id.id__vin_filter_vin_number_page_fragment__catalog_tv;
      TextView idVinFilterVinNumberPageFragmentCatalogTv = ViewBindings.findChildViewById(rootView, id);
      if (idVinFilterVinNumberPageFragmentCatalogTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new ViewVinFilterVinNumberPageFragmentCatalogBinding((LinearLayout) rootView,
          idVinFilterVinNumberPageFragmentCatalogTopMarginView,
          idVinFilterVinNumberPageFragmentCatalogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
