/*
 * Binds one layout whose RelativeLayout root contains seven required children: a FrameLayout, a
 * CheckBox, four TextViews and a plain View. The root is also exposed a second time as a named
 * field. inflate produces the root and passes it to bind. bind casts the root first, then looks up
 * the seven children by id in a fixed order, building the instance only when all are present. If
 * any child is missing, bind throws a NullPointerException naming the first absent id in that
 * order. Every field refers to a live view in the inflated tree.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewServiceOfficesPageFragmentOfficeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id lookup: bind passes the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout idServiceOfficesPageFragmentOffice;

  @NonNull
  public final FrameLayout idViewServiceOfficesPageFragmentOfficeAdditionalLayout;

  @NonNull
  public final TextView idViewServiceOfficesPageFragmentOfficeAddress;

  @NonNull
  public final CheckBox idViewServiceOfficesPageFragmentOfficeCheckbox;

  /**
   * Typed as a plain View, so callers get only View members here without a cast.
   */
  @NonNull
  public final View idViewServiceOfficesPageFragmentOfficeDividerView;

  @NonNull
  public final TextView idViewServiceOfficesPageFragmentOfficePrice;

  @NonNull
  public final TextView idViewServiceOfficesPageFragmentOfficeSelectionMarker;

  @NonNull
  public final TextView idViewServiceOfficesPageFragmentOfficeWorkingHours;

  private ViewServiceOfficesPageFragmentOfficeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idServiceOfficesPageFragmentOffice,
      @NonNull FrameLayout idViewServiceOfficesPageFragmentOfficeAdditionalLayout,
      @NonNull TextView idViewServiceOfficesPageFragmentOfficeAddress,
      @NonNull CheckBox idViewServiceOfficesPageFragmentOfficeCheckbox,
      @NonNull View idViewServiceOfficesPageFragmentOfficeDividerView,
      @NonNull TextView idViewServiceOfficesPageFragmentOfficePrice,
      @NonNull TextView idViewServiceOfficesPageFragmentOfficeSelectionMarker,
      @NonNull TextView idViewServiceOfficesPageFragmentOfficeWorkingHours) {
    this.rootView = rootView;
    this.idServiceOfficesPageFragmentOffice = idServiceOfficesPageFragmentOffice;
    this.idViewServiceOfficesPageFragmentOfficeAdditionalLayout = idViewServiceOfficesPageFragmentOfficeAdditionalLayout;
    this.idViewServiceOfficesPageFragmentOfficeAddress = idViewServiceOfficesPageFragmentOfficeAddress;
    this.idViewServiceOfficesPageFragmentOfficeCheckbox = idViewServiceOfficesPageFragmentOfficeCheckbox;
    this.idViewServiceOfficesPageFragmentOfficeDividerView = idViewServiceOfficesPageFragmentOfficeDividerView;
    this.idViewServiceOfficesPageFragmentOfficePrice = idViewServiceOfficesPageFragmentOfficePrice;
    this.idViewServiceOfficesPageFragmentOfficeSelectionMarker = idViewServiceOfficesPageFragmentOfficeSelectionMarker;
    this.idViewServiceOfficesPageFragmentOfficeWorkingHours = idViewServiceOfficesPageFragmentOfficeWorkingHours;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root RelativeLayout, identical to idServiceOfficesPageFragmentOffice.
    return rootView;
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentOfficeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root receives no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentOfficeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params. The returned
    // view is still the layout's own root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.view__service_offices_page_fragment__office, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceOfficesPageFragmentOfficeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    // The root cast happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before a missing child could be reported.
    int id;
    // The seven lookups run in a fixed order, and that order decides which id is reported. For
    // example, if both the address and the price views are absent, the break fires at the second
    // lookup, so the message names the address id and the price lookup never runs.
    missingId: {
      id = R.id.id__view__service_offices_page_fragment__office__additional_layout;
      FrameLayout idViewServiceOfficesPageFragmentOfficeAdditionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeAdditionalLayout == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__office__address;
      TextView idViewServiceOfficesPageFragmentOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeAddress == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__office__checkbox;
      CheckBox idViewServiceOfficesPageFragmentOfficeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeCheckbox == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so any view type with this id satisfies the
      // lookup.
      id = R.id.id__view__service_offices_page_fragment__office__divider_view;
      View idViewServiceOfficesPageFragmentOfficeDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeDividerView == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__office__price;
      TextView idViewServiceOfficesPageFragmentOfficePrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficePrice == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__office__selection_marker;
      TextView idViewServiceOfficesPageFragmentOfficeSelectionMarker = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeSelectionMarker == null) {
        break missingId;
      }

      id = R.id.id__view__service_offices_page_fragment__office__working_hours;
      TextView idViewServiceOfficesPageFragmentOfficeWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (idViewServiceOfficesPageFragmentOfficeWorkingHours == null) {
        break missingId;
      }

      // rootView_ appears twice: once as the binding root and once as the
      // idServiceOfficesPageFragmentOffice field. The remaining seven arguments are the views
      // found above.
      return new ViewServiceOfficesPageFragmentOfficeBinding(rootView_, rootView_,
          idViewServiceOfficesPageFragmentOfficeAdditionalLayout,
          idViewServiceOfficesPageFragmentOfficeAddress, idViewServiceOfficesPageFragmentOfficeCheckbox,
          idViewServiceOfficesPageFragmentOfficeDividerView, idViewServiceOfficesPageFragmentOfficePrice,
          idViewServiceOfficesPageFragmentOfficeSelectionMarker,
          idViewServiceOfficesPageFragmentOfficeWorkingHours);
    }
    // Only a break reaches this point; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
