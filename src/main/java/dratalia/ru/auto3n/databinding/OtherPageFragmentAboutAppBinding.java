/*
 * Binds the other_page_fragment__about_app layout, a LinearLayout root holding an LAnimationGrid,
 * a CardView, an ImageView in a FrameLayout, and three TextViews. Both inflate overloads finish in
 * bind. bind resolves seven children by id and takes the eighth view, idSnackLayout, from the root
 * itself. Construction happens only after all seven lookups succeed. A single missing child aborts
 * the whole bind with a NullPointerException that names its resource.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.authors.LAnimationGrid;

public final class OtherPageFragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LAnimationGrid is an app view; bind only requires that a view with this id and type exists
   * under the root.
   */
  @NonNull
  public final LAnimationGrid idGrid;

  @NonNull
  public final CardView idMessageToDevelopersBtn;

  @NonNull
  public final ImageView idOtherPageFragmentAboutAppLogo;

  @NonNull
  public final FrameLayout idOtherPageFragmentAboutAppLogoL;

  @NonNull
  public final TextView idOtherPageFragmentAboutAppTextLogo;

  /**
   * Holds the root view itself rather than a child, so it is identical to getRoot.
   */
  @NonNull
  public final LinearLayout idSnackLayout;

  @NonNull
  public final TextView idTextAllRightsReserved;

  @NonNull
  public final TextView idVersionText;

  private OtherPageFragmentAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull LAnimationGrid idGrid, @NonNull CardView idMessageToDevelopersBtn,
      @NonNull ImageView idOtherPageFragmentAboutAppLogo,
      @NonNull FrameLayout idOtherPageFragmentAboutAppLogoL,
      @NonNull TextView idOtherPageFragmentAboutAppTextLogo, @NonNull LinearLayout idSnackLayout,
      @NonNull TextView idTextAllRightsReserved, @NonNull TextView idVersionText) {
    this.rootView = rootView;
    this.idGrid = idGrid;
    this.idMessageToDevelopersBtn = idMessageToDevelopersBtn;
    this.idOtherPageFragmentAboutAppLogo = idOtherPageFragmentAboutAppLogo;
    this.idOtherPageFragmentAboutAppLogoL = idOtherPageFragmentAboutAppLogoL;
    this.idOtherPageFragmentAboutAppTextLogo = idOtherPageFragmentAboutAppTextLogo;
    this.idSnackLayout = idSnackLayout;
    this.idTextAllRightsReserved = idTextAllRightsReserved;
    this.idVersionText = idVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherPageFragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, and the parent is used only for layout
    // params. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.other_page_fragment__about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentAboutAppBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that could not be
    // found.
    int id;
    missingId: {
      // Lookups follow the field order and stop at the first null. For example, if both the grid
      // and the version text are missing, only the grid id is reported.
      id = R.id.id_grid;
      LAnimationGrid idGrid = ViewBindings.findChildViewById(rootView, id);
      if (idGrid == null) {
        break missingId;
      }

      id = R.id.id_message_to_developers_btn;
      CardView idMessageToDevelopersBtn = ViewBindings.findChildViewById(rootView, id);
      if (idMessageToDevelopersBtn == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_about_app__logo;
      ImageView idOtherPageFragmentAboutAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentAboutAppLogo == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_about_app__logo_l;
      FrameLayout idOtherPageFragmentAboutAppLogoL = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentAboutAppLogoL == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_about_app__text_logo;
      TextView idOtherPageFragmentAboutAppTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentAboutAppTextLogo == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a LinearLayout and the five lookups
      // before it succeed, ClassCastException is thrown here. If any of those five fails, the
      // missing-view error is thrown first.
      LinearLayout idSnackLayout = (LinearLayout) rootView;

      id = R.id.id__text_all_rights_reserved;
      TextView idTextAllRightsReserved = ViewBindings.findChildViewById(rootView, id);
      if (idTextAllRightsReserved == null) {
        break missingId;
      }

      id = R.id.id__version_text;
      TextView idVersionText = ViewBindings.findChildViewById(rootView, id);
      if (idVersionText == null) {
        break missingId;
      }

      // The root was already cast successfully for idSnackLayout, so this second cast cannot fail.
      return new OtherPageFragmentAboutAppBinding((LinearLayout) rootView, idGrid,
          idMessageToDevelopersBtn, idOtherPageFragmentAboutAppLogo, idOtherPageFragmentAboutAppLogoL,
          idOtherPageFragmentAboutAppTextLogo, idSnackLayout, idTextAllRightsReserved, idVersionText);
    }
    // Any of the seven lookups can lead here; getResourceName reports the id left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
