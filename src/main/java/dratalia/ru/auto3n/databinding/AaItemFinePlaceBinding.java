/*
 * Inflates aa_item_fine_place and binds its LinearLayout root to nine children: two TextViews with
 * their enclosing LinearLayouts, a plain View, a MapView, another TextView, a ProgressBar and a
 * Button. Both inflate overloads delegate to bind, which looks each child up by id in declaration
 * order and throws on the first missing one. A returned binding therefore always has every field
 * non-null. The MapView is only referenced here; no lifecycle call is forwarded to it, so whoever
 * holds the binding has to drive it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class AaItemFinePlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressBlock;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateBlock;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerUnderPlaceBlock;

  /**
   * MapView from the Maps library. The binding only stores it, and onCreate and the other
   * lifecycle methods must be called on it by the owner of the binding.
   */
  @NonNull
  public final MapView mapPreview;

  @NonNull
  public final TextView noMap;

  @NonNull
  public final ProgressBar progressMap;

  @NonNull
  public final Button toMap;

  /**
   * Private; bind calls it only once all nine lookups have succeeded, so no argument reaches it as
   * null.
   */
  private AaItemFinePlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressBlock, @NonNull TextView date, @NonNull LinearLayout dateBlock,
      @NonNull View dividerUnderPlaceBlock, @NonNull MapView mapPreview, @NonNull TextView noMap,
      @NonNull ProgressBar progressMap, @NonNull Button toMap) {
    this.rootView = rootView;
    this.address = address;
    this.addressBlock = addressBlock;
    this.date = date;
    this.dateBlock = dateBlock;
    this.dividerUnderPlaceBlock = dividerUnderPlaceBlock;
    this.mapPreview = mapPreview;
    this.noMap = noMap;
    this.progressMap = progressMap;
    this.toMap = toMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not converted into layout params
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent, when given, only determines the root's layout params,
    // and attaching happens by hand just below.
    View root = inflater.inflate(R.layout.aa_item_fine_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinePlaceBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the view whose lookup returned
    // null.
    int id;
    // Lookups go address, addressBlock, date, dateBlock, dividerUnderPlaceBlock, mapPreview,
    // noMap, progressMap, toMap. Each null result breaks immediately, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressBlock;
      LinearLayout addressBlock = ViewBindings.findChildViewById(rootView, id);
      if (addressBlock == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateBlock;
      LinearLayout dateBlock = ViewBindings.findChildViewById(rootView, id);
      if (dateBlock == null) {
        break missingId;
      }

      id = R.id.dividerUnderPlaceBlock;
      View dividerUnderPlaceBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderPlaceBlock == null) {
        break missingId;
      }

      id = R.id.mapPreview;
      // The generic result is cast to MapView on assignment, so a different view class under this
      // id fails with ClassCastException.
      MapView mapPreview = ViewBindings.findChildViewById(rootView, id);
      if (mapPreview == null) {
        break missingId;
      }

      id = R.id.noMap;
      TextView noMap = ViewBindings.findChildViewById(rootView, id);
      if (noMap == null) {
        break missingId;
      }

      id = R.id.progressMap;
      ProgressBar progressMap = ViewBindings.findChildViewById(rootView, id);
      if (progressMap == null) {
        break missingId;
      }

      id = R.id.toMap;
      Button toMap = ViewBindings.findChildViewById(rootView, id);
      if (toMap == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the cast expects the root to be a LinearLayout.
      return new AaItemFinePlaceBinding((LinearLayout) rootView, address, addressBlock, date,
          dateBlock, dividerUnderPlaceBlock, mapPreview, noMap, progressMap, toMap);
    }
    // Example: if dateBlock is absent, address, addressBlock and date are found, then id becomes
    // R.id.dateBlock and its lookup returns null, so the message ends with dateBlock's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
