/*
 * Holds typed references to the views of the oem_search_initial_state layout: a CardView root,
 * three ImageButtons and two LinearLayouts. Callers get an instance from either inflate overload,
 * which inflates the layout and passes the root to bind, or by calling bind directly on a view
 * already inflated from that layout. bind looks up each required child by resource id and throws
 * if any is absent, so every field of a constructed instance is non-null. The card field and
 * getRoot return the same object, because the root itself is the card.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class OemSearchInitialStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up among the children: bind casts the root view itself to CardView for this field,
   * so it is the same object as rootView.
   */
  @NonNull
  public final CardView idShopPageFragmentAppBarOemSearchCard;

  @NonNull
  public final ImageButton idShopPageFragmentAppBarOemSearchCardCategoriesButton;

  @NonNull
  public final LinearLayout idShopPageFragmentAppBarOemSearchCardLogo;

  @NonNull
  public final ImageButton idShopPageFragmentAppBarOemSearchCardLogoSearch;

  @NonNull
  public final ImageButton idShopPageFragmentAppBarOemSearchCardMicClearButton;

  @NonNull
  public final LinearLayout searchGroup;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private OemSearchInitialStateBinding(@NonNull CardView rootView,
      @NonNull CardView idShopPageFragmentAppBarOemSearchCard,
      @NonNull ImageButton idShopPageFragmentAppBarOemSearchCardCategoriesButton,
      @NonNull LinearLayout idShopPageFragmentAppBarOemSearchCardLogo,
      @NonNull ImageButton idShopPageFragmentAppBarOemSearchCardLogoSearch,
      @NonNull ImageButton idShopPageFragmentAppBarOemSearchCardMicClearButton,
      @NonNull LinearLayout searchGroup) {
    this.rootView = rootView;
    this.idShopPageFragmentAppBarOemSearchCard = idShopPageFragmentAppBarOemSearchCard;
    this.idShopPageFragmentAppBarOemSearchCardCategoriesButton =
        idShopPageFragmentAppBarOemSearchCardCategoriesButton;
    this.idShopPageFragmentAppBarOemSearchCardLogo = idShopPageFragmentAppBarOemSearchCardLogo;
    this.idShopPageFragmentAppBarOemSearchCardLogoSearch =
        idShopPageFragmentAppBarOemSearchCardLogoSearch;
    this.idShopPageFragmentAppBarOemSearchCardMicClearButton =
        idShopPageFragmentAppBarOemSearchCardMicClearButton;
    this.searchGroup = searchGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OemSearchInitialStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OemSearchInitialStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to derive layout params for the root; attaching is done
    // separately below. A true attachToParent therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.oem_search_initial_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OemSearchInitialStateBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException, before any child lookup runs.
    CardView idShopPageFragmentAppBarOemSearchCard = (CardView) rootView;

    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.id__shop_page_fragment__app_bar__oem_search__card__categories_button;
      // findChildViewById searches below rootView rather than the root itself, and returns null
      // when no view has the id.
      ImageButton idShopPageFragmentAppBarOemSearchCardCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarOemSearchCardCategoriesButton == null) {
        break missingId;
      }

      id = R.id.id__shop_page_fragment__app_bar__oem_search__card__logo;
      LinearLayout idShopPageFragmentAppBarOemSearchCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarOemSearchCardLogo == null) {
        break missingId;
      }

      id = R.id.id__shop_page_fragment__app_bar__oem_search__card__logo_search;
      ImageButton idShopPageFragmentAppBarOemSearchCardLogoSearch = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarOemSearchCardLogoSearch == null) {
        break missingId;
      }

      id = R.id.id__shop_page_fragment__app_bar__oem_search__card__mic_clear_button;
      ImageButton idShopPageFragmentAppBarOemSearchCardMicClearButton = ViewBindings.findChildViewById(rootView, id);
      if (idShopPageFragmentAppBarOemSearchCardMicClearButton == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      LinearLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      return new OemSearchInitialStateBinding((CardView) rootView,
          idShopPageFragmentAppBarOemSearchCard, idShopPageFragmentAppBarOemSearchCardCategoriesButton,
          idShopPageFragmentAppBarOemSearchCardLogo, idShopPageFragmentAppBarOemSearchCardLogoSearch,
          idShopPageFragmentAppBarOemSearchCardMicClearButton, searchGroup);
    }
    // Reached only through a break. For example, if the logo search button is absent, id holds its
    // resource id and the message carries that id's full resource name. Lookups after the first
    // failure are skipped, so only one missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
