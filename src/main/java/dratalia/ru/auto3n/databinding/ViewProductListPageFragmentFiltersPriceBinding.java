/*
 * Binds the price filter layout: a RelativeLayout root holding a cancel ImageButton, a header
 * TextView, and two AppCompatEditText inputs named from and to. The inflate overloads build the
 * view tree and pass it to bind. bind looks up the four children by id in the order cancel, from,
 * header, to, and returns a binding only if all four exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentFiltersPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton idProductListPageFragmentFiltersPriceCancelButton;

  /**
   * The from and to inputs share one widget type and differ only by resource id, so the id alone
   * decides which field gets which box.
   */
  @NonNull
  public final AppCompatEditText idViewProductListPageFragmentFiltersPriceFromInput;

  @NonNull
  public final TextView idViewProductListPageFragmentFiltersPriceHeader;

  @NonNull
  public final AppCompatEditText idViewProductListPageFragmentFiltersPriceToInput;

  private ViewProductListPageFragmentFiltersPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton idProductListPageFragmentFiltersPriceCancelButton,
      @NonNull AppCompatEditText idViewProductListPageFragmentFiltersPriceFromInput,
      @NonNull TextView idViewProductListPageFragmentFiltersPriceHeader,
      @NonNull AppCompatEditText idViewProductListPageFragmentFiltersPriceToInput) {
    this.rootView = rootView;
    this.idProductListPageFragmentFiltersPriceCancelButton = idProductListPageFragmentFiltersPriceCancelButton;
    this.idViewProductListPageFragmentFiltersPriceFromInput = idViewProductListPageFragmentFiltersPriceFromInput;
    this.idViewProductListPageFragmentFiltersPriceHeader = idViewProductListPageFragmentFiltersPriceHeader;
    this.idViewProductListPageFragmentFiltersPriceToInput = idViewProductListPageFragmentFiltersPriceToInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below does the attaching, so true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__filters__price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersPriceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The from input is checked before the header, and the to input last. For example, with the
    // header and to input both missing, the header id is reported.
    missingId: {
      id = R.id.id__product_list_page_fragment__filters__price__cancel_button;
      ImageButton idProductListPageFragmentFiltersPriceCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductListPageFragmentFiltersPriceCancelButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__price_from_input;
      AppCompatEditText idViewProductListPageFragmentFiltersPriceFromInput = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersPriceFromInput == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__price__header;
      TextView idViewProductListPageFragmentFiltersPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersPriceHeader == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__price_to_input;
      AppCompatEditText idViewProductListPageFragmentFiltersPriceToInput = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersPriceToInput == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, and that happens
      // only after all four lookups have passed.
      return new ViewProductListPageFragmentFiltersPriceBinding((RelativeLayout) rootView,
          idProductListPageFragmentFiltersPriceCancelButton,
          idViewProductListPageFragmentFiltersPriceFromInput,
          idViewProductListPageFragmentFiltersPriceHeader,
          idViewProductListPageFragmentFiltersPriceToInput);
    }
    // This is reached only via break, with id left at the failing lookup. getResourceName supplies
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
