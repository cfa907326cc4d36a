/*
 * Binds the card_adapter_marked_toolbar layout, a CardView root with a title, a subtitle and an
 * included marker layout. bind first finds the marker view and wraps it in its own
 * LayoutIsInGarageAvailabilityBinding by calling that class's bind. It then finds the two text
 * views and builds the instance. A missing view stops binding with an exception that names it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterMarkedToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds a nested binding for the included layout rather than a plain View, so callers reach the
   * marker's children through this field.
   */
  @NonNull
  public final LayoutIsInGarageAvailabilityBinding marker;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private CardAdapterMarkedToolbarBinding(@NonNull CardView rootView,
      @NonNull LayoutIsInGarageAvailabilityBinding marker, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.marker = marker;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterMarkedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterMarkedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_adapter_marked_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterMarkedToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }
      // The found marker view is wrapped by the nested binding's bind, and this runs before
      // subTitle and title are looked up.
      LayoutIsInGarageAvailabilityBinding binding_marker = LayoutIsInGarageAvailabilityBinding.bind(marker);

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardAdapterMarkedToolbarBinding((CardView) rootView, binding_marker, subTitle,
          title);
    }
    // id here names the first of marker, subTitle or title that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
