/*
 * Binds the layout of a select-all row under a ConstraintLayout root: a checkbox, a text, and a
 * bonuses title and value. The inflate overloads build the views and defer to bind. bind resolves
 * the four children by ID in a fixed order and either returns the holder or throws naming the
 * first child it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewBasketPageFragmentCheckAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBasketPageFragmentCheckAllBonuses;

  @NonNull
  public final TextView idBasketPageFragmentCheckAllBonusesTitle;

  @NonNull
  public final CheckBox idBasketPageFragmentCheckAllCheckbox;

  @NonNull
  public final TextView idBasketPageFragmentCheckAllText;

  /**
   * Reached only from bind, which has already checked that each of the four children exists.
   */
  private ViewBasketPageFragmentCheckAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBasketPageFragmentCheckAllBonuses,
      @NonNull TextView idBasketPageFragmentCheckAllBonusesTitle,
      @NonNull CheckBox idBasketPageFragmentCheckAllCheckbox,
      @NonNull TextView idBasketPageFragmentCheckAllText) {
    this.rootView = rootView;
    this.idBasketPageFragmentCheckAllBonuses = idBasketPageFragmentCheckAllBonuses;
    this.idBasketPageFragmentCheckAllBonusesTitle = idBasketPageFragmentCheckAllBonusesTitle;
    this.idBasketPageFragmentCheckAllCheckbox = idBasketPageFragmentCheckAllCheckbox;
    this.idBasketPageFragmentCheckAllText = idBasketPageFragmentCheckAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasketPageFragmentCheckAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasketPageFragmentCheckAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind
    // receives that root rather than the parent; attachToParent set to true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view__basket_page_fragment__check_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasketPageFragmentCheckAllBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing child. For
    // example, if the checkbox is absent, the two bonuses lookups have already passed, the text
    // lookup is never tried, and the error names the checkbox ID.
    missingId: {
      id = R.id.id__basket_page_fragment__check_all__bonuses;
      TextView idBasketPageFragmentCheckAllBonuses = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentCheckAllBonuses == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__check_all__bonuses_title;
      TextView idBasketPageFragmentCheckAllBonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentCheckAllBonusesTitle == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__check_all__checkbox;
      CheckBox idBasketPageFragmentCheckAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentCheckAllCheckbox == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__check_all__text;
      TextView idBasketPageFragmentCheckAllText = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentCheckAllText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here, after all four lookups have passed.
      return new ViewBasketPageFragmentCheckAllBinding((ConstraintLayout) rootView,
          idBasketPageFragmentCheckAllBonuses, idBasketPageFragmentCheckAllBonusesTitle,
          idBasketPageFragmentCheckAllCheckbox, idBasketPageFragmentCheckAllText);
    }
    // id holds the first ID that was not found, and getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
