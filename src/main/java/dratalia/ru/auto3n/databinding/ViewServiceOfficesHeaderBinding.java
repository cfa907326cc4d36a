/*
 * Binds a layout whose root is a RelativeLayout holding two Buttons and a TextView, giving callers
 * direct field access to them. Both inflate overloads produce a root and pass it to bind. bind
 * resolves the three children by id, buttons first and the TextView last, and returns an instance
 * only when every one is present. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewServiceOfficesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button idOtherPageFragmentMarketConnectionButtonOnMap;

  @NonNull
  public final Button idOtherPageFragmentMarketConnectionButtonShowOffices;

  @NonNull
  public final TextView idOtherPageFragmentMarketConnectionServiceOfficesHeader;

  private ViewServiceOfficesHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button idOtherPageFragmentMarketConnectionButtonOnMap,
      @NonNull Button idOtherPageFragmentMarketConnectionButtonShowOffices,
      @NonNull TextView idOtherPageFragmentMarketConnectionServiceOfficesHeader) {
    this.rootView = rootView;
    this.idOtherPageFragmentMarketConnectionButtonOnMap = idOtherPageFragmentMarketConnectionButtonOnMap;
    this.idOtherPageFragmentMarketConnectionButtonShowOffices = idOtherPageFragmentMarketConnectionButtonShowOffices;
    this.idOtherPageFragmentMarketConnectionServiceOfficesHeader = idOtherPageFragmentMarketConnectionServiceOfficesHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout root that bind wrapped; the three public fields are views inside it.
    return rootView;
  }

  @NonNull
  public static ViewServiceOfficesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are taken from a container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceOfficesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attaching happens
    // separately below, which keeps the returned view the layout's own root.
    View root = inflater.inflate(R.layout.view__service_offices_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceOfficesHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ids resolved here are used exactly as named; the lookups only need them to exist under
    // this root. Because id is assigned before each lookup, a break leaves it set to the failing
    // one.
    missingId: {
      id = R.id.id__other_page_fragment_market_connection__button_on_map;
      Button idOtherPageFragmentMarketConnectionButtonOnMap = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentMarketConnectionButtonOnMap == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_market_connection__button_show_offices;
      Button idOtherPageFragmentMarketConnectionButtonShowOffices = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentMarketConnectionButtonShowOffices == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_market_connection__service_offices_header;
      TextView idOtherPageFragmentMarketConnectionServiceOfficesHeader = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentMarketConnectionServiceOfficesHeader == null) {
        break missingId;
      }

      // All three children were found. The cast needs the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ViewServiceOfficesHeaderBinding((RelativeLayout) rootView,
          idOtherPageFragmentMarketConnectionButtonOnMap,
          idOtherPageFragmentMarketConnectionButtonShowOffices,
          idOtherPageFragmentMarketConnectionServiceOfficesHeader);
    }
    // Only reachable through a break. The resource name makes the message readable instead of
    // showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
