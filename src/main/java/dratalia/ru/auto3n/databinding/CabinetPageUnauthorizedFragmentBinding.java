/*
 * Binds the views of the unauthorized cabinet page layout to typed fields, so callers reach the
 * root CoordinatorLayout, two buttons and a text view without repeated lookups. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find. getRoot hands back the same root view
 * that bind was given.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CabinetPageUnauthorizedFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * authRootPage is the root view itself under a second name, so it and getRoot refer to the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout authRootPage;

  @NonNull
  public final Button idCabinetPageUnauthorizedFragmentEnterButton;

  @NonNull
  public final Button idCabinetPageUnauthorizedFragmentRegistrationButton;

  @NonNull
  public final TextView idTextView;

  private CabinetPageUnauthorizedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout authRootPage,
      @NonNull Button idCabinetPageUnauthorizedFragmentEnterButton,
      @NonNull Button idCabinetPageUnauthorizedFragmentRegistrationButton,
      @NonNull TextView idTextView) {
    this.rootView = rootView;
    this.authRootPage = authRootPage;
    this.idCabinetPageUnauthorizedFragmentEnterButton = idCabinetPageUnauthorizedFragmentEnterButton;
    this.idCabinetPageUnauthorizedFragmentRegistrationButton = idCabinetPageUnauthorizedFragmentRegistrationButton;
    this.idTextView = idTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageUnauthorizedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root whose layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageUnauthorizedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens explicitly below. The
    // parent is still passed so the root's layout params come from it. With attachToParent true
    // the caller has to supply a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.cabinet_page_unauthorized_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageUnauthorizedFragmentBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a CoordinatorLayout. Any other root type throws
    // ClassCastException here, before any child lookup runs.
    CoordinatorLayout authRootPage = (CoordinatorLayout) rootView;

    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if the enter button exists but the registration
    // button does not, id holds the registration button's id when the block is left.
    missingId: {
      id = R.id.id__cabinet_page_unauthorized_fragment__enter_button;
      Button idCabinetPageUnauthorizedFragmentEnterButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageUnauthorizedFragmentEnterButton == null) {
        break missingId;
      }

      id = R.id.id__cabinet_page_unauthorized_fragment__registration_button;
      Button idCabinetPageUnauthorizedFragmentRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageUnauthorizedFragmentRegistrationButton == null) {
        break missingId;
      }

      id = R.id.id__text_view;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      return new CabinetPageUnauthorizedFragmentBinding((CoordinatorLayout) rootView, authRootPage,
          idCabinetPageUnauthorizedFragmentEnterButton,
          idCabinetPageUnauthorizedFragmentRegistrationButton, idTextView);
    }
    // getResourceName turns the failing integer id into its full resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
