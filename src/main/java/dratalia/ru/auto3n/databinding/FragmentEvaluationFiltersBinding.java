/*
 * Binds the fragment_evaluation_filters layout, rooted at a LinearLayout, to typed fields. inflate
 * inflates the layout and passes the root to bind, and bind resolves each ID in a fixed order
 * before calling the private constructor. Every field is a direct view lookup; unlike
 * FragmentEvaluationBinding, none is a nested binding. If any view is absent, bind throws naming
 * the first missing ID, so a returned binding never holds null references.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

/**
 * Instances exist only through bind. Several field names here (back, delivery, offersCount, title)
 * match fields of FragmentEvaluationBinding, but each is resolved inside this class's own layout
 * tree.
 */
public final class FragmentEvaluationFiltersBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Fields come in groups sharing a prefix: brand, delivery, rating and state each have a text
   * view plus Arrow, Clear and Layout views, and warehouse pairs its Arrow, Clear and Layout views
   * with the text view warehouses. Each view is bound on its own, so nothing here checks that a
   * group's views sit together in the tree.
   */
  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView brandArrow;

  @NonNull
  public final ImageView brandClear;

  @NonNull
  public final LinearLayout brandLayout;

  /**
   * A TextView here, although FragmentEvaluationBinding binds R.id.delivery as an ImageView. The
   * same ID constant resolves to whatever view carries it in the tree passed to bind, and the
   * declared type must match that view.
   */
  @NonNull
  public final TextView delivery;

  @NonNull
  public final ImageView deliveryArrow;

  @NonNull
  public final ImageView deliveryClear;

  @NonNull
  public final LinearLayout deliveryLayout;

  /**
   * Material library classes (SwitchMaterial, TextInputEditText, TextInputLayout, RangeSlider) are
   * held as plain references. This class reads no values from them and attaches no listeners, so
   * checked state, text and slider values stay entirely with the caller.
   */
  @NonNull
  public final SwitchMaterial marketingAction;

  @NonNull
  public final TextView offersCount;

  /**
   * The edit-text and layout fields for prices are looked up separately by their own IDs; bind
   * does not reach the edit text through its TextInputLayout.
   */
  @NonNull
  public final TextInputEditText priceMax;

  @NonNull
  public final TextInputLayout priceMaxLayout;

  @NonNull
  public final TextInputEditText priceMin;

  @NonNull
  public final TextInputLayout priceMinLayout;

  /**
   * Bound like any other view; its range and values come from the layout XML or the caller, never
   * from this class.
   */
  @NonNull
  public final RangeSlider prices;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageView ratingArrow;

  @NonNull
  public final ImageView ratingClear;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView resetAllFilters;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView state;

  @NonNull
  public final ImageView stateArrow;

  @NonNull
  public final ImageView stateClear;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView warehouseArrow;

  @NonNull
  public final ImageView warehouseClear;

  @NonNull
  public final LinearLayout warehouseLayout;

  @NonNull
  public final TextView warehouses;

  /**
   * Private and only reached from bind after every lookup has returned a view. It copies each
   * reference into its field. The parameter list is long and repeats types such as ImageView and
   * TextView, so the argument order in bind must match it exactly, or fields are swapped without
   * any compile error.
   */
  private FragmentEvaluationFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView brand, @NonNull ImageView brandArrow, @NonNull ImageView brandClear,
      @NonNull LinearLayout brandLayout, @NonNull TextView delivery,
      @NonNull ImageView deliveryArrow, @NonNull ImageView deliveryClear,
      @NonNull LinearLayout deliveryLayout, @NonNull SwitchMaterial marketingAction,
      @NonNull TextView offersCount, @NonNull TextInputEditText priceMax,
      @NonNull TextInputLayout priceMaxLayout, @NonNull TextInputEditText priceMin,
      @NonNull TextInputLayout priceMinLayout, @NonNull RangeSlider prices, @NonNull TextView rating,
      @NonNull ImageView ratingArrow, @NonNull ImageView ratingClear,
      @NonNull LinearLayout ratingLayout, @NonNull TextView reset,
      @NonNull TextView resetAllFilters, @NonNull TextView show, @NonNull TextView state,
      @NonNull ImageView stateArrow, @NonNull ImageView stateClear,
      @NonNull LinearLayout stateLayout, @NonNull TextView title,
      @NonNull ImageView warehouseArrow, @NonNull ImageView warehouseClear,
      @NonNull LinearLayout warehouseLayout, @NonNull TextView warehouses) {
    this.rootView = rootView;
    this.back = back;
    this.brand = brand;
    this.brandArrow = brandArrow;
    this.brandClear = brandClear;
    this.brandLayout = brandLayout;
    this.delivery = delivery;
    this.deliveryArrow = deliveryArrow;
    this.deliveryClear = deliveryClear;
    this.deliveryLayout = deliveryLayout;
    this.marketingAction = marketingAction;
    this.offersCount = offersCount;
    this.priceMax = priceMax;
    this.priceMaxLayout = priceMaxLayout;
    this.priceMin = priceMin;
    this.priceMinLayout = priceMinLayout;
    this.prices = prices;
    this.rating = rating;
    this.ratingArrow = ratingArrow;
    this.ratingClear = ratingClear;
    this.ratingLayout = ratingLayout;
    this.reset = reset;
    this.resetAllFilters = resetAllFilters;
    this.show = show;
    this.state = state;
    this.stateArrow = stateArrow;
    this.stateClear = stateClear;
    this.stateLayout = stateLayout;
    this.title = title;
    this.warehouseArrow = warehouseArrow;
    this.warehouseClear = warehouseClear;
    this.warehouseLayout = warehouseLayout;
    this.warehouses = warehouses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the bound fields are all children of this
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML produce no LayoutParams, and the
    // root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root for
    // bind instead of the parent. The parent still provides LayoutParams when it is not null.
    View root = inflater.inflate(R.layout.fragment_evaluation_filters, parent, false);
    // Attaching is done manually after inflation. A true flag requires a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationFiltersBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block; a full pass returns from inside it. The
    // lines after the block are therefore the failure path only.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's children for the ID. The assignment casts the result
      // to the declared type, so a view of the wrong class throws ClassCastException rather than
      // the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_arrow;
      ImageView brandArrow = ViewBindings.findChildViewById(rootView, id);
      if (brandArrow == null) {
        break missingId;
      }

      id = R.id.brand_clear;
      ImageView brandClear = ViewBindings.findChildViewById(rootView, id);
      if (brandClear == null) {
        break missingId;
      }

      id = R.id.brand_layout;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.delivery_arrow;
      ImageView deliveryArrow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryArrow == null) {
        break missingId;
      }

      id = R.id.delivery_clear;
      ImageView deliveryClear = ViewBindings.findChildViewById(rootView, id);
      if (deliveryClear == null) {
        break missingId;
      }

      id = R.id.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.marketingAction;
      SwitchMaterial marketingAction = ViewBindings.findChildViewById(rootView, id);
      if (marketingAction == null) {
        break missingId;
      }

      id = R.id.offers_count;
      TextView offersCount = ViewBindings.findChildViewById(rootView, id);
      if (offersCount == null) {
        break missingId;
      }

      id = R.id.priceMax;
      // If priceMin is absent but every earlier view is found, the block breaks with id holding
      // R.id.priceMin, and priceMinLayout and all later views are never searched.
      TextInputEditText priceMax = ViewBindings.findChildViewById(rootView, id);
      if (priceMax == null) {
        break missingId;
      }

      id = R.id.priceMaxLayout;
      TextInputLayout priceMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceMaxLayout == null) {
        break missingId;
      }

      id = R.id.priceMin;
      TextInputEditText priceMin = ViewBindings.findChildViewById(rootView, id);
      if (priceMin == null) {
        break missingId;
      }

      id = R.id.priceMinLayout;
      TextInputLayout priceMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceMinLayout == null) {
        break missingId;
      }

      id = R.id.prices;
      RangeSlider prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_arrow;
      ImageView ratingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ratingArrow == null) {
        break missingId;
      }

      id = R.id.rating_clear;
      ImageView ratingClear = ViewBindings.findChildViewById(rootView, id);
      if (ratingClear == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_all_filters;
      TextView resetAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetAllFilters == null) {
        break missingId;
      }

      id = R.id.show;
      TextView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_arrow;
      ImageView stateArrow = ViewBindings.findChildViewById(rootView, id);
      if (stateArrow == null) {
        break missingId;
      }

      id = R.id.state_clear;
      ImageView stateClear = ViewBindings.findChildViewById(rootView, id);
      if (stateClear == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warehouse_arrow;
      ImageView warehouseArrow = ViewBindings.findChildViewById(rootView, id);
      if (warehouseArrow == null) {
        break missingId;
      }

      id = R.id.warehouse_clear;
      ImageView warehouseClear = ViewBindings.findChildViewById(rootView, id);
      if (warehouseClear == null) {
        break missingId;
      }

      id = R.id.warehouse_layout;
      LinearLayout warehouseLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseLayout == null) {
        break missingId;
      }

      id = R.id.warehouses;
      TextView warehouses = ViewBindings.findChildViewById(rootView, id);
      if (warehouses == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentEvaluationFiltersBinding((LinearLayout) rootView, back, brand, brandArrow,
          brandClear, brandLayout, delivery, deliveryArrow, deliveryClear, deliveryLayout,
          marketingAction, offersCount, priceMax, priceMaxLayout, priceMin, priceMinLayout, prices,
          rating, ratingArrow, ratingClear, ratingLayout, reset, resetAllFilters, show, state,
          stateArrow, stateClear, stateLayout, title, warehouseArrow, warehouseClear, warehouseLayout,
          warehouses);
    }
    // id holds the first ID that failed, because lookups stop at the first null. getResourceName
    // turns that integer into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so no throws clause is needed on bind or
    // inflate; the caller sees it at the inflate or bind call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
