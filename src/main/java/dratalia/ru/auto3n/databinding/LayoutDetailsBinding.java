/*
 * Gives typed access to the layout_details layout, a CardView root holding four LinearLayouts
 * named cars, moto, trucks and vinRequest. inflate creates the views and passes the root to bind.
 * bind finds the four groups by id in that order and builds the holder only when all exist.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class LayoutDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cars;

  @NonNull
  public final LinearLayout moto;

  @NonNull
  public final LinearLayout trucks;

  @NonNull
  public final LinearLayout vinRequest;

  /**
   * Private; bind calls it once all four groups are found, so none of the fields is null.
   */
  private LayoutDetailsBinding(@NonNull CardView rootView, @NonNull LinearLayout cars,
      @NonNull LinearLayout moto, @NonNull LinearLayout trucks, @NonNull LinearLayout vinRequest) {
    this.rootView = rootView;
    this.cars = cars;
    this.moto = moto;
    this.trucks = trucks;
    this.vinRequest = vinRequest;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because the inflater would otherwise return parent rather than the
    // CardView that bind casts.
    View root = inflater.inflate(R.layout.layout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The search stops at the first absent group: with moto and vinRequest both missing, the
      // message names moto.
      id = R.id.cars;
      LinearLayout cars = ViewBindings.findChildViewById(rootView, id);
      if (cars == null) {
        break missingId;
      }

      id = R.id.moto;
      LinearLayout moto = ViewBindings.findChildViewById(rootView, id);
      if (moto == null) {
        break missingId;
      }

      id = R.id.trucks;
      LinearLayout trucks = ViewBindings.findChildViewById(rootView, id);
      if (trucks == null) {
        break missingId;
      }

      id = R.id.vinRequest;
      LinearLayout vinRequest = ViewBindings.findChildViewById(rootView, id);
      if (vinRequest == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; another root type fails with a
      // ClassCastException.
      return new LayoutDetailsBinding((CardView) rootView, cars, moto, trucks, vinRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
