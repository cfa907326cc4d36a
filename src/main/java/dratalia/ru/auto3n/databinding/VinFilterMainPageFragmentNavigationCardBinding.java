/*
 * Binds the vin_filter_main_page_fragment__navigation_card layout, whose root is a CardView with
 * an ImageButton inside. bind looks up only the button; the header card field is the root itself,
 * so idHeaderCard and getRoot() return the same object. Both inflate overloads route through bind,
 * and a missing button ends in a NullPointerException naming its id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VinFilterMainPageFragmentNavigationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idBackButton;

  /**
   * Same CardView instance as rootView; it needs no lookup.
   */
  @NonNull
  public final CardView idHeaderCard;

  private VinFilterMainPageFragmentNavigationCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton idBackButton, @NonNull CardView idHeaderCard) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idHeaderCard = idHeaderCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFilterMainPageFragmentNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFilterMainPageFragmentNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.vin_filter_main_page_fragment__navigation_card, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFilterMainPageFragmentNavigationCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      // The header card is taken from the root by cast instead of being searched for; a root that
      // is not a CardView throws ClassCastException here.
      CardView idHeaderCard = (CardView) rootView;

      return new VinFilterMainPageFragmentNavigationCardBinding((CardView) rootView, idBackButton,
          idHeaderCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
