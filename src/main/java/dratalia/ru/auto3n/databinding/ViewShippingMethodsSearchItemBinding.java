/*
 * Binds the view__shipping_methods__search_item layout: a CardView root containing an ImageButton
 * and an AppCompatEditText. bind finds the two children by id and stores the root twice, once as
 * rootView and once under its own id field. The private constructor then fixes all references. The
 * inflate overloads only create the view tree and pass it to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewShippingMethodsSearchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton idOtherPageFragmentLocalitySearchButton;

  /**
   * Holds the root CardView itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView idViewOtherPageFragmentLocalityPageSearchItem;

  @NonNull
  public final AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText;

  private ViewShippingMethodsSearchItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton idOtherPageFragmentLocalitySearchButton,
      @NonNull CardView idViewOtherPageFragmentLocalityPageSearchItem,
      @NonNull AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText) {
    this.rootView = rootView;
    this.idOtherPageFragmentLocalitySearchButton = idOtherPageFragmentLocalitySearchButton;
    this.idViewOtherPageFragmentLocalityPageSearchItem = idViewOtherPageFragmentLocalityPageSearchItem;
    this.idViewOtherPageFragmentLocalityPageSearchItemEditText = idViewOtherPageFragmentLocalityPageSearchItemEditText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingMethodsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root whose layout_*
    // attributes were not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShippingMethodsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens below, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view__shipping_methods__search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShippingMethodsSearchItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // The button is looked up first, so when both children are missing, only the button's id is
      // reported.
      id = R.id.id__other_page_fragment_locality__search_button;
      ImageButton idOtherPageFragmentLocalitySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentLocalitySearchButton == null) {
        break missingId;
      }

      // This cast sits between the two lookups and does not change id. It throws
      // ClassCastException if the root is not a CardView, before the edit text is searched.
      CardView idViewOtherPageFragmentLocalityPageSearchItem = (CardView) rootView;

      id = R.id.id__view__other_page_fragment__locality_page_search_item__edit_text;
      AppCompatEditText idViewOtherPageFragmentLocalityPageSearchItemEditText = ViewBindings.findChildViewById(rootView, id);
      if (idViewOtherPageFragmentLocalityPageSearchItemEditText == null) {
        break missingId;
      }

      return new ViewShippingMethodsSearchItemBinding((CardView) rootView,
          idOtherPageFragmentLocalitySearchButton, idViewOtherPageFragmentLocalityPageSearchItem,
          idViewOtherPageFragmentLocalityPageSearchItemEditText);
    }
    // Runs only after a break, with id naming the lookup that returned null. For example, when
    // only the edit text is absent, its id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
