/*
 * Binds the search screen, a FrameLayout root holding a back button, a history list container, a
 * logo, a mic/clear button, search and history cards, the search edit text and three radio
 * buttons, to typed final fields. inflate builds the tree, optionally adds it to a parent, and
 * calls bind. bind checks all eleven children in a fixed order and throws a NullPointerException
 * naming the first missing ID. Every field of a returned binding is therefore non-null, and each
 * field points into the single tree held by rootView.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Fields are public and final, so callers read views directly, but no field can be reassigned
 * after binding.
 */
public final class OemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton idOemSearchCategoriesBackButton;

  @NonNull
  public final LRVContainerNBHidden idOemSearchHistoryList;

  @NonNull
  public final ImageView idOemSearchLogo;

  @NonNull
  public final ImageButton idOemSearchMicClearButton;

  @NonNull
  public final CardView idOemSearchSearchCard;

  @NonNull
  public final CardView idOemSearchSearchField;

  @NonNull
  public final AppCompatEditText idOemSearchSearchFieldEditText;

  @NonNull
  public final CardView idOemSearchSearchHistoryCard;

  /**
   * The three radio buttons are bound as separate fields; no grouping or exclusive choice among
   * them is enforced by this binding.
   */
  @NonNull
  public final RadioButton idRadioArticle;

  @NonNull
  public final RadioButton idRadioSimple;

  @NonNull
  public final RadioButton idRadioVinFrame;

  private OemSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton idOemSearchCategoriesBackButton,
      @NonNull LRVContainerNBHidden idOemSearchHistoryList, @NonNull ImageView idOemSearchLogo,
      @NonNull ImageButton idOemSearchMicClearButton, @NonNull CardView idOemSearchSearchCard,
      @NonNull CardView idOemSearchSearchField,
      @NonNull AppCompatEditText idOemSearchSearchFieldEditText,
      @NonNull CardView idOemSearchSearchHistoryCard, @NonNull RadioButton idRadioArticle,
      @NonNull RadioButton idRadioSimple, @NonNull RadioButton idRadioVinFrame) {
    this.rootView = rootView;
    this.idOemSearchCategoriesBackButton = idOemSearchCategoriesBackButton;
    this.idOemSearchHistoryList = idOemSearchHistoryList;
    this.idOemSearchLogo = idOemSearchLogo;
    this.idOemSearchMicClearButton = idOemSearchMicClearButton;
    this.idOemSearchSearchCard = idOemSearchSearchCard;
    this.idOemSearchSearchField = idOemSearchSearchField;
    this.idOemSearchSearchFieldEditText = idOemSearchSearchFieldEditText;
    this.idOemSearchSearchHistoryCard = idOemSearchSearchHistoryCard;
    this.idRadioArticle = idRadioArticle;
    this.idRadioSimple = idRadioSimple;
    this.idRadioVinFrame = idRadioVinFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; with attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.oem_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OemSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven lookups, so a break leaves it on the first
    // missing one; for example, a layout without the logo exits after two successful lookups with
    // id equal to R.id.id__oem_search__logo.
    missingId: {
      id = R.id.id__oem_search__categories_back_button;
      ImageButton idOemSearchCategoriesBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchCategoriesBackButton == null) {
        break missingId;
      }

      id = R.id.id__oem_search__history_list;
      LRVContainerNBHidden idOemSearchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchHistoryList == null) {
        break missingId;
      }

      id = R.id.id__oem_search__logo;
      ImageView idOemSearchLogo = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchLogo == null) {
        break missingId;
      }

      id = R.id.id__oem_search__mic_clear_button;
      ImageButton idOemSearchMicClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchMicClearButton == null) {
        break missingId;
      }

      id = R.id.id__oem_search__search_card;
      CardView idOemSearchSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchSearchCard == null) {
        break missingId;
      }

      id = R.id.id__oem_search__search_field;
      CardView idOemSearchSearchField = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchSearchField == null) {
        break missingId;
      }

      // The edit text is found by its own ID anywhere under the root, not only inside the search
      // field card, so moving it elsewhere in the layout still binds.
      id = R.id.id__oem_search__search_field__edit_text;
      AppCompatEditText idOemSearchSearchFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchSearchFieldEditText == null) {
        break missingId;
      }

      id = R.id.id__oem_search__search_history_card;
      CardView idOemSearchSearchHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchSearchHistoryCard == null) {
        break missingId;
      }

      // The radio buttons are looked up last, so their absence is reported only after all search
      // views were found.
      id = R.id.id_radio_article;
      RadioButton idRadioArticle = ViewBindings.findChildViewById(rootView, id);
      if (idRadioArticle == null) {
        break missingId;
      }

      id = R.id.id_radio_simple;
      RadioButton idRadioSimple = ViewBindings.findChildViewById(rootView, id);
      if (idRadioSimple == null) {
        break missingId;
      }

      id = R.id.id_radio_vin_frame;
      RadioButton idRadioVinFrame = ViewBindings.findChildViewById(rootView, id);
      if (idRadioVinFrame == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after every lookup
      // has succeeded.
      return new OemSearchBinding((FrameLayout) rootView, idOemSearchCategoriesBackButton,
          idOemSearchHistoryList, idOemSearchLogo, idOemSearchMicClearButton, idOemSearchSearchCard,
          idOemSearchSearchField, idOemSearchSearchFieldEditText, idOemSearchSearchHistoryCard,
          idRadioArticle, idRadioSimple, idRadioVinFrame);
    }
    // Reached only through a break, so the message names exactly the first of the eleven IDs in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
