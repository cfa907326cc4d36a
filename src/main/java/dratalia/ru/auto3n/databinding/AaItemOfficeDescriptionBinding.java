/*
 * Binds a FrameLayout block that describes an office. It holds two buttons (changeOffice,
 * showOtherOffices), delivery, error, offices-info, price and title texts, a shop rating bar and
 * an ownOfficeDescription container. bind resolves the nine children in a fixed order:
 * changeOffice, delivery, error, officesInfo, ownOfficeDescription, price, shopRating,
 * showOtherOffices, title. It stops at the first one missing and throws a NullPointerException
 * naming it. Only when all are found is the root cast to FrameLayout and the binding built.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemOfficeDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button changeOffice;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView officesInfo;

  @NonNull
  public final LinearLayout ownOfficeDescription;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar shopRating;

  @NonNull
  public final Button showOtherOffices;

  @NonNull
  public final TextView title;

  private AaItemOfficeDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull Button changeOffice, @NonNull TextView delivery, @NonNull TextView error,
      @NonNull TextView officesInfo, @NonNull LinearLayout ownOfficeDescription,
      @NonNull TextView price, @NonNull RatingBar shopRating, @NonNull Button showOtherOffices,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.changeOffice = changeOffice;
    this.delivery = delivery;
    this.error = error;
    this.officesInfo = officesInfo;
    this.ownOfficeDescription = ownOfficeDescription;
    this.price = price;
    this.shopRating = shopRating;
    this.showOtherOffices = showOtherOffices;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is not one of the nine looked-up children; it is the view passed to bind.
    return rootView;
  }

  @NonNull
  public static AaItemOfficeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemOfficeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, and parent still
    // shapes the layout params. The following addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.aa_item_office_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemOfficeDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id, so a break out of this block carries the id of the missing
    // view to the error path.
    missingId: {
      id = R.id.changeOffice;
      Button changeOffice = ViewBindings.findChildViewById(rootView, id);
      if (changeOffice == null) {
        break missingId;
      }

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.officesInfo;
      TextView officesInfo = ViewBindings.findChildViewById(rootView, id);
      if (officesInfo == null) {
        break missingId;
      }

      id = R.id.ownOfficeDescription;
      LinearLayout ownOfficeDescription = ViewBindings.findChildViewById(rootView, id);
      if (ownOfficeDescription == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.shopRating;
      RatingBar shopRating = ViewBindings.findChildViewById(rootView, id);
      if (shopRating == null) {
        break missingId;
      }

      id = R.id.showOtherOffices;
      Button showOtherOffices = ViewBindings.findChildViewById(rootView, id);
      if (showOtherOffices == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new AaItemOfficeDescriptionBinding((FrameLayout) rootView, changeOffice, delivery,
          error, officesInfo, ownOfficeDescription, price, shopRating, showOtherOffices, title);
    }
    // Example: if the first five views are found but price is missing, id equals R.id.price.
    // shopRating, showOtherOffices and title are never checked, and the message ends with a name
    // of the form package:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
