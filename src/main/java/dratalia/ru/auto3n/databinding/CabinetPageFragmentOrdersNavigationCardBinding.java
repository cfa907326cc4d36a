/*
 * Wraps the header card of the orders screen, exposing thirteen views as final fields: back,
 * search and clear-search buttons with the search text field and its layout, the title, and the
 * filter area with its date-range start and end buttons, filter button and "filters were modified"
 * marker. Both inflate overloads end in bind. bind checks twelve child IDs in a fixed order, and
 * the first one it cannot find is reported in a NullPointerException. The header field is not
 * looked up; it is the CardView root itself, so it and getRoot return the same object. A returned
 * instance holds no null views.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CabinetPageFragmentOrdersNavigationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idCabinetPageFragmentOrdersBackButton;

  @NonNull
  public final ImageButton idCabinetPageFragmentOrdersClearSearchButton;

  @NonNull
  public final AppCompatEditText idCabinetPageFragmentOrdersEditText;

  /**
   * The same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final CardView idCabinetPageFragmentOrdersHeader;

  @NonNull
  public final ImageButton idCabinetPageFragmentOrdersSearchButton;

  @NonNull
  public final RelativeLayout idCabinetPageFragmentOrdersSearchLayout;

  @NonNull
  public final TextView idCabinetPageFragmentTitle;

  @NonNull
  public final FrameLayout idFilterLayout;

  @NonNull
  public final Button idOrdersDateRangeEnd;

  @NonNull
  public final FrameLayout idOrdersDateRangeLayout;

  @NonNull
  public final Button idOrdersDateRangeStart;

  @NonNull
  public final ImageButton idOrdersFilterButton;

  /**
   * Whether this marker is shown or hidden is not set here; the class only holds the reference.
   */
  @NonNull
  public final ImageView idOrdersFiltersWereModifiedMarker;

  private CabinetPageFragmentOrdersNavigationCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton idCabinetPageFragmentOrdersBackButton,
      @NonNull ImageButton idCabinetPageFragmentOrdersClearSearchButton,
      @NonNull AppCompatEditText idCabinetPageFragmentOrdersEditText,
      @NonNull CardView idCabinetPageFragmentOrdersHeader,
      @NonNull ImageButton idCabinetPageFragmentOrdersSearchButton,
      @NonNull RelativeLayout idCabinetPageFragmentOrdersSearchLayout,
      @NonNull TextView idCabinetPageFragmentTitle, @NonNull FrameLayout idFilterLayout,
      @NonNull Button idOrdersDateRangeEnd, @NonNull FrameLayout idOrdersDateRangeLayout,
      @NonNull Button idOrdersDateRangeStart, @NonNull ImageButton idOrdersFilterButton,
      @NonNull ImageView idOrdersFiltersWereModifiedMarker) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrdersBackButton = idCabinetPageFragmentOrdersBackButton;
    this.idCabinetPageFragmentOrdersClearSearchButton = idCabinetPageFragmentOrdersClearSearchButton;
    this.idCabinetPageFragmentOrdersEditText = idCabinetPageFragmentOrdersEditText;
    this.idCabinetPageFragmentOrdersHeader = idCabinetPageFragmentOrdersHeader;
    this.idCabinetPageFragmentOrdersSearchButton = idCabinetPageFragmentOrdersSearchButton;
    this.idCabinetPageFragmentOrdersSearchLayout = idCabinetPageFragmentOrdersSearchLayout;
    this.idCabinetPageFragmentTitle = idCabinetPageFragmentTitle;
    this.idFilterLayout = idFilterLayout;
    this.idOrdersDateRangeEnd = idOrdersDateRangeEnd;
    this.idOrdersDateRangeLayout = idOrdersDateRangeLayout;
    this.idOrdersDateRangeStart = idOrdersDateRangeStart;
    this.idOrdersFilterButton = idOrdersFilterButton;
    this.idOrdersFiltersWereModifiedMarker = idOrdersFiltersWereModifiedMarker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentOrdersNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentOrdersNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done below so the card is
    // added at most once.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__orders__navigation_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentOrdersNavigationCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.id__cabinet_page_fragment_orders__back_button;
      ImageButton idCabinetPageFragmentOrdersBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersBackButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_orders__clear_search_button;
      ImageButton idCabinetPageFragmentOrdersClearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersClearSearchButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_orders__edit_text;
      AppCompatEditText idCabinetPageFragmentOrdersEditText = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersEditText == null) {
        break missingId;
      }

      // The header ID is on the root card itself, so the root is cast instead of searched. A root
      // that is not a CardView throws ClassCastException at this point, after the first three
      // lookups have passed.
      CardView idCabinetPageFragmentOrdersHeader = (CardView) rootView;

      id = R.id.id__cabinet_page_fragment_orders__search_button;
      ImageButton idCabinetPageFragmentOrdersSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersSearchButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment_orders__search_layout;
      RelativeLayout idCabinetPageFragmentOrdersSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersSearchLayout == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_fragment__title;
      TextView idCabinetPageFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentTitle == null) {
        break missingId;
      }

      // The filter layout and date-range layout are both FrameLayouts, and the start and end dates
      // are both Buttons. Each pair is told apart only by its ID.
      id = R.id.id__filter_layout;
      FrameLayout idFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFilterLayout == null) {
        break missingId;
      }

      id = R.id.id__orders__date_range_end;
      Button idOrdersDateRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (idOrdersDateRangeEnd == null) {
        break missingId;
      }

      id = R.id.id__orders__date_range_layout;
      FrameLayout idOrdersDateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrdersDateRangeLayout == null) {
        break missingId;
      }

      id = R.id.id__orders__date_range_start;
      Button idOrdersDateRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (idOrdersDateRangeStart == null) {
        break missingId;
      }

      id = R.id.id__orders__filter_button;
      ImageButton idOrdersFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrdersFilterButton == null) {
        break missingId;
      }

      // A view under this ID that is not an ImageView fails with ClassCastException at this
      // assignment, because the generic return type is cast where it is stored.
      id = R.id.id__orders_filters_were_modified_marker;
      ImageView idOrdersFiltersWereModifiedMarker = ViewBindings.findChildViewById(rootView, id);
      if (idOrdersFiltersWereModifiedMarker == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Four ImageButtons,
      // two FrameLayouts and two Buttons share types, so swapping any same-typed pair still
      // compiles but binds the wrong view to a field.
      return new CabinetPageFragmentOrdersNavigationCardBinding((CardView) rootView,
          idCabinetPageFragmentOrdersBackButton, idCabinetPageFragmentOrdersClearSearchButton,
          idCabinetPageFragmentOrdersEditText, idCabinetPageFragmentOrdersHeader,
          idCabinetPageFragmentOrdersSearchButton, idCabinetPageFragmentOrdersSearchLayout,
          idCabinetPageFragmentTitle, idFilterLayout, idOrdersDateRangeEnd, idOrdersDateRangeLayout,
          idOrdersDateRangeStart, idOrdersFilterButton, idOrdersFiltersWereModifiedMarker);
    }
    // id names whichever of the twelve lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
