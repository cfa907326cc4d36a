/*
 * Binds the views of the favorite-page header layout to typed fields, so callers can reach them
 * without their own findViewById calls. Callers get an instance through inflate, which builds the
 * view tree from R.layout.details_scheme_favorite_page_fragment__header and hands its root to
 * bind. Callers can also call bind directly on a tree they already hold. bind resolves each
 * required child under the root and only then calls the private constructor, so every field of a
 * returned instance refers to a view found in that tree. A missing child ends in a
 * NullPointerException that names its resource.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class DetailsSchemeFavoritePageFragmentHeaderBinding implements ViewBinding {
  /**
   * The CardView that getRoot returns; it is the root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final CardView detailsSchemeFavoritePageFragmentHeader;

  @NonNull
  public final ImageButton idDetailsSchemeFavoritePageFragmentHeaderBackButton;

  @NonNull
  public final ToggleButton idDetailsSchemeFavoritePageFragmentHeaderFavButton;

  @NonNull
  public final TextView idDetailsSchemeFavoritePageFragmentHeaderTitle;

  @NonNull
  public final LinearLayout idDetailsSchemePageFragmentHeaderButtonsLayout;

  @NonNull
  public final ImageButton idDetailsSchemePageFragmentHeaderInfoButton;

  @NonNull
  public final RelativeLayout idDetailsSchemePageFragmentHeaderMain;

  /**
   * Private, so bind is the only way to construct an instance, and bind calls it only once every
   * view has been found.
   */
  private DetailsSchemeFavoritePageFragmentHeaderBinding(@NonNull CardView rootView,
      @NonNull CardView detailsSchemeFavoritePageFragmentHeader,
      @NonNull ImageButton idDetailsSchemeFavoritePageFragmentHeaderBackButton,
      @NonNull ToggleButton idDetailsSchemeFavoritePageFragmentHeaderFavButton,
      @NonNull TextView idDetailsSchemeFavoritePageFragmentHeaderTitle,
      @NonNull LinearLayout idDetailsSchemePageFragmentHeaderButtonsLayout,
      @NonNull ImageButton idDetailsSchemePageFragmentHeaderInfoButton,
      @NonNull RelativeLayout idDetailsSchemePageFragmentHeaderMain) {
    this.rootView = rootView;
    this.detailsSchemeFavoritePageFragmentHeader = detailsSchemeFavoritePageFragmentHeader;
    this.idDetailsSchemeFavoritePageFragmentHeaderBackButton = idDetailsSchemeFavoritePageFragmentHeaderBackButton;
    this.idDetailsSchemeFavoritePageFragmentHeaderFavButton = idDetailsSchemeFavoritePageFragmentHeaderFavButton;
    this.idDetailsSchemeFavoritePageFragmentHeaderTitle = idDetailsSchemeFavoritePageFragmentHeaderTitle;
    this.idDetailsSchemePageFragmentHeaderButtonsLayout = idDetailsSchemePageFragmentHeaderButtonsLayout;
    this.idDetailsSchemePageFragmentHeaderInfoButton = idDetailsSchemePageFragmentHeaderInfoButton;
    this.idDetailsSchemePageFragmentHeaderMain = idDetailsSchemePageFragmentHeaderMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Short form that supplies no parent and does not attach, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, even when attachToParent is true, so it returns the
    // inflated root itself rather than the parent. A given parent still shapes the root's layout
    // parameters, and the root is added by hand below.
    View root = inflater.inflate(R.layout.details_scheme_favorite_page_fragment__header, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSchemeFavoritePageFragmentHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break out of this block leaves id holding the ID that was last looked up, which is the
    // one that failed.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails here with
      // ClassCastException before any missing-child check runs.
      CardView detailsSchemeFavoritePageFragmentHeader = (CardView) rootView;

      id = R.id.id__details_scheme_favorite_page_fragment__header__back_button;
      // findChildViewById searches the root's children and their descendants, so a view with this
      // ID at the root itself would not match.
      ImageButton idDetailsSchemeFavoritePageFragmentHeaderBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentHeaderBackButton == null) {
        // Example: if both the back button and the title are absent, this break fires first and
        // the error names the back button's ID; the title is never looked up.
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__header__fav_button;
      ToggleButton idDetailsSchemeFavoritePageFragmentHeaderFavButton = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentHeaderFavButton == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_favorite_page_fragment__header__title;
      TextView idDetailsSchemeFavoritePageFragmentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemeFavoritePageFragmentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__buttons_layout;
      LinearLayout idDetailsSchemePageFragmentHeaderButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderButtonsLayout == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__info_button;
      ImageButton idDetailsSchemePageFragmentHeaderInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderInfoButton == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment__header__main;
      RelativeLayout idDetailsSchemePageFragmentHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentHeaderMain == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast again here for the
      // root field.
      return new DetailsSchemeFavoritePageFragmentHeaderBinding((CardView) rootView,
          detailsSchemeFavoritePageFragmentHeader, idDetailsSchemeFavoritePageFragmentHeaderBackButton,
          idDetailsSchemeFavoritePageFragmentHeaderFavButton, idDetailsSchemeFavoritePageFragmentHeaderTitle,
          idDetailsSchemePageFragmentHeaderButtonsLayout, idDetailsSchemePageFragmentHeaderInfoButton,
          idDetailsSchemePageFragmentHeaderMain);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
