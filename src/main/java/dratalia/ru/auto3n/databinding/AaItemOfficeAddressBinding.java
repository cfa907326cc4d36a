/*
 * Binds a FrameLayout holding four text views: a street value with its block title, and an
 * undergrounds value with its title. bind looks these up in a fixed order: street,
 * streetBlockTitle, undergrounds, undergroundsBlockTitle. The first one not found is named in the
 * thrown NullPointerException, and the root is cast to FrameLayout only when all four exist.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemOfficeAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView streetBlockTitle;

  @NonNull
  public final TextView undergrounds;

  @NonNull
  public final TextView undergroundsBlockTitle;

  private AaItemOfficeAddressBinding(@NonNull FrameLayout rootView, @NonNull TextView street,
      @NonNull TextView streetBlockTitle, @NonNull TextView undergrounds,
      @NonNull TextView undergroundsBlockTitle) {
    this.rootView = rootView;
    this.street = street;
    this.streetBlockTitle = streetBlockTitle;
    this.undergrounds = undergrounds;
    this.undergroundsBlockTitle = undergroundsBlockTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemOfficeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemOfficeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches it manually; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aa_item_office_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemOfficeAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so a break leaves the failing id in it for the message
    // below.
    missingId: {
      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.streetBlockTitle;
      TextView streetBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (streetBlockTitle == null) {
        break missingId;
      }

      id = R.id.undergrounds;
      TextView undergrounds = ViewBindings.findChildViewById(rootView, id);
      if (undergrounds == null) {
        break missingId;
      }

      id = R.id.undergroundsBlockTitle;
      TextView undergroundsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (undergroundsBlockTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded.
      return new AaItemOfficeAddressBinding((FrameLayout) rootView, street, streetBlockTitle,
          undergrounds, undergroundsBlockTitle);
    }
    // Example: if street and streetBlockTitle are found but undergrounds is missing, id holds
    // R.id.undergrounds. undergroundsBlockTitle is never checked, and the message names
    // undergrounds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
