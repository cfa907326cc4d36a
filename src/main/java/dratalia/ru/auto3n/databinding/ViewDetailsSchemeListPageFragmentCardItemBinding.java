/*
 * Binds a card list item whose root is a CardView holding a toggle, a warning icon button, three
 * text views and two linear layouts. Inflate creates the tree and passes its root to bind, which
 * looks up the seven children in a fixed order and treats the root itself as the card view field.
 * The lookups sit in a labelled block: the first missing id breaks out, and its resource name is
 * reported in a NullPointerException. The holder is therefore only constructed when every view is
 * present, and its fields are final.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Every public field is filled once in the constructor and never reassigned, so a holder always
 * refers to the views of the tree it was bound to.
 */
public final class ViewDetailsSchemeListPageFragmentCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ToggleButton idDetailsSchemeFavoritePageFragmentButtonShowOn;

  @NonNull
  public final ImageButton idDetailsSchemeFavoritePageFragmentIconWarning;

  @NonNull
  public final TextView idDetailsSchemeFavoritePageFragmentListButtonNumber;

  @NonNull
  public final TextView idDetailsSchemeFavoritePageFragmentListButtonOem;

  @NonNull
  public final TextView idDetailsSchemeFavoritePageFragmentListButtonText;

  @NonNull
  public final CardView idDetailsSchemeFavoritePageFragmentListCardView;

  @NonNull
  public final LinearLayout idDetailsSchemePageFragmentIconsLayout;

  @NonNull
  public final LinearLayout idDetailsSchemePageFragmentInfoLayout;

  private ViewDetailsSchemeListPageFragmentCardItemBinding(@NonNull CardView rootView,
      @NonNull ToggleButton idDetailsSchemeFavoritePageFragmentButtonShowOn,
      @NonNull ImageButton idDetailsSchemeFavoritePageFragmentIconWarning,
      @NonNull TextView idDetailsSchemeFavoritePageFragmentListButtonNumber,
      @NonNull TextView idDetailsSchemeFavoritePageFragmentListButtonOem,
      @NonNull TextView idDetailsSchemeFavoritePageFragmentListButtonText,
      @NonNull CardView idDetailsSchemeFavoritePageFragmentListCardView,
      @NonNull LinearLayout idDetailsSchemePageFragmentIconsLayout,
      @NonNull LinearLayout idDetailsSchemePageFragmentInfoLayout) {
    this.rootView = rootView;
    this.idDetailsSchemeFavoritePageFragmentButtonShowOn = idDetailsSchemeFavoritePageFragmentButtonShowOn;
    this.idDetailsSchemeFavoritePageFragmentIconWarning = idDetailsSchemeFavoritePageFragmentIconWarning;
    this.idDetailsSchemeFavoritePageFragmentListButtonNumber = idDetailsSchemeFavoritePageFragmentListButtonNumber;
    this.idDetailsSchemeFavoritePageFragmentListButtonOem = idDetailsSchemeFavoritePageFragmentListButtonOem;
    this.idDetailsSchemeFavoritePageFragmentListButtonText = idDetailsSchemeFavoritePageFragmentListButtonText;
    this.idDetailsSchemeFavoritePageFragmentListCardView = idDetailsSchemeFavoritePageFragmentListCardView;
    this.idDetailsSchemePageFragmentIconsLayout = idDetailsSchemePageFragmentIconsLayout;
    this.idDetailsSchemePageFragmentInfoLayout = idDetailsSchemePageFragmentInfoLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsSchemeListPageFragmentCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsSchemeListPageFragmentCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so bind receives
    // the card root rather than the parent.
    View root = inflater.inflate(R.layout.view__details_scheme_list_page_fragment__card_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that path requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsSchemeListPageFragmentCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break always leaves id equal to
    // the first view not found. For example, if the toggle and warning icon resolve but the number
    // text does not, the exception names the number text's id, and the OEM text, description text
    // and both layouts are not checked.
    missingId: {
      id = R.id.id__details_scheme_favorite_page_fragment__button_show_on;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent, which drives each break below.
      ToggleButton idDetailsSchemeFavoritePageFragmentButtonShowOn = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentButtonShowOn == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__icon_warning;
      ImageButton idDetailsSchemeFavoritePageFragmentIconWarning = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentIconWarning == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__list__button_number;
      TextView idDetailsSchemeFavoritePageFragmentListButtonNumber = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentListButtonNumber == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__list__button_oem;
      TextView idDetailsSchemeFavoritePageFragmentListButtonOem = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentListButtonOem == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__list__button_text;
      TextView idDetailsSchemeFavoritePageFragmentListButtonText = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentListButtonText == null) {
        break missingId;
      }

      // The card view field is the root itself, not a child found by id; a root that is not a
      // CardView throws ClassCastException here, before the two layout lookups run.
      CardView idDetailsSchemeFavoritePageFragmentListCardView = (CardView) rootView;

      id = R.id.id__details_scheme_page_fragment__icons_layout;
      LinearLayout idDetailsSchemePageFragmentIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentIconsLayout == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__info_layout;
      LinearLayout idDetailsSchemePageFragmentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentInfoLayout == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null. The root is passed twice, once as
      // rootView and once as the card view field.
      return new ViewDetailsSchemeListPageFragmentCardItemBinding((CardView) rootView,
          idDetailsSchemeFavoritePageFragmentButtonShowOn,
          idDetailsSchemeFavoritePageFragmentIconWarning,
          idDetailsSchemeFavoritePageFragmentListButtonNumber,
          idDetailsSchemeFavoritePageFragmentListButtonOem,
          idDetailsSchemeFavoritePageFragmentListButtonText,
          idDetailsSchemeFavoritePageFragmentListCardView, idDetailsSchemePageFragmentIconsLayout,
          idDetailsSchemePageFragmentInfoLayout);
    }
    // getResourceName converts the integer id left over from the failed lookup into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
