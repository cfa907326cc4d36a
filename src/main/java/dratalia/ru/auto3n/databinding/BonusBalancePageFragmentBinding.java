/*
 * Binds the bonus-balance page layout: a CoordinatorLayout root holding a back button, a header
 * text for the balance value, a toolbar and an LRVContainerNBHidden list. Inflation goes through
 * bind, which finds the four children by id in a fixed order and throws on the first one absent.
 * As a result, a returned binding never holds a null field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class BonusBalancePageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton idBackButton;

  @NonNull
  public final TextView idBalanceValueInHeader;

  @NonNull
  public final Toolbar idCabinetBalancePageFragmentToolbar;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private BonusBalancePageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton idBackButton, @NonNull TextView idBalanceValueInHeader,
      @NonNull Toolbar idCabinetBalancePageFragmentToolbar,
      @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idBackButton = idBackButton;
    this.idBalanceValueInHeader = idBalanceValueInHeader;
    this.idCabinetBalancePageFragmentToolbar = idCabinetBalancePageFragmentToolbar;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusBalancePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusBalancePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only shapes the root's layout params.
    // Adding the root is left to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bonus_balance_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusBalancePageFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.id_back_button;
      ImageButton idBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idBackButton == null) {
        break missingId;
      }

      id = R.id.id__balance_value_in_header;
      TextView idBalanceValueInHeader = ViewBindings.findChildViewById(rootView, id);
      if (idBalanceValueInHeader == null) {
        break missingId;
      }

      id = R.id.id__cabinet_balance_page_fragment__toolbar;
      Toolbar idCabinetBalancePageFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetBalancePageFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.id_recycler_view;
      // The found view is cast to LRVContainerNBHidden on assignment, so a view of another type
      // under this id raises ClassCastException.
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than earlier.
      return new BonusBalancePageFragmentBinding((CoordinatorLayout) rootView, idBackButton,
          idBalanceValueInHeader, idCabinetBalancePageFragmentToolbar, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
