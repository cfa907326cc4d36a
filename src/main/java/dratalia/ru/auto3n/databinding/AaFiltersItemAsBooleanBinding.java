/*
 * Binds the aa_filters_item_as_boolean layout, a CardView with a single Switch. The card root is
 * used directly as booleanCard, so booleanCard and getRoot return the same object. Only the
 * checker switch is looked up by id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaFiltersItemAsBooleanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView booleanCard;

  @NonNull
  public final Switch checker;

  private AaFiltersItemAsBooleanBinding(@NonNull CardView rootView, @NonNull CardView booleanCard,
      @NonNull Switch checker) {
    this.rootView = rootView;
    this.booleanCard = booleanCard;
    this.checker = checker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaFiltersItemAsBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaFiltersItemAsBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_filters_item_as_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaFiltersItemAsBooleanBinding bind(@NonNull View rootView) {
    int id;

    // The cast throws ClassCastException if the inflated root is not a CardView; the card itself
    // needs no lookup.
    CardView booleanCard = (CardView) rootView;

    id = R.id.checker;
    Switch checker = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup there is no labeled block. A null switch throws at once, with a message
    // built from the resource name of R.id.checker.
    if (checker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AaFiltersItemAsBooleanBinding((CardView) rootView, booleanCard, checker);
  }
}
