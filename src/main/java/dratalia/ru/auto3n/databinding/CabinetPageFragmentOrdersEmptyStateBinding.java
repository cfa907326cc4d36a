/*
 * Wraps the empty state shown for the orders screen: a FrameLayout root holding a text view and an
 * included bottom button layout. Both inflate overloads end in bind. bind exposes the root itself
 * as the empty-state container, binds the included button through BottomButtonRoundCornersBinding,
 * and then finds the text. Any missing child stops binding with a NullPointerException that names
 * the missing ID. So once an instance exists, all three fields are set.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CabinetPageFragmentOrdersEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idCabinetPageFragmentOrdersEmptyState;

  @NonNull
  public final BottomButtonRoundCornersBinding idCabinetPageFragmentOrdersEmptyStateBottomButton;

  @NonNull
  public final TextView idCabinetPageFragmentOrdersEmptyStateText;

  private CabinetPageFragmentOrdersEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idCabinetPageFragmentOrdersEmptyState,
      @NonNull BottomButtonRoundCornersBinding idCabinetPageFragmentOrdersEmptyStateBottomButton,
      @NonNull TextView idCabinetPageFragmentOrdersEmptyStateText) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrdersEmptyState = idCabinetPageFragmentOrdersEmptyState;
    this.idCabinetPageFragmentOrdersEmptyStateBottomButton = idCabinetPageFragmentOrdersEmptyStateBottomButton;
    this.idCabinetPageFragmentOrdersEmptyStateText = idCabinetPageFragmentOrdersEmptyStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentOrdersEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentOrdersEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens below so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__orders__empty_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentOrdersEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The container ID belongs to the root itself, so it is taken by casting rootView rather
      // than searched for among its children. This cast runs before any lookup, so a root of
      // another type fails first with ClassCastException.
      FrameLayout idCabinetPageFragmentOrdersEmptyState = (FrameLayout) rootView;

      id = R.id.id__cabinet_page_fragment__orders__empty_state__bottom_button;
      // The included layout's root is fetched as a plain View because its children are resolved by
      // the nested binding, not here.
      View idCabinetPageFragmentOrdersEmptyStateBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersEmptyStateBottomButton == null) {
        break missingId;
      }
      // The nested bind runs before the text lookup, so an error inside the included layout
      // surfaces even if the text view is also missing.
      BottomButtonRoundCornersBinding binding =
          BottomButtonRoundCornersBinding.bind(idCabinetPageFragmentOrdersEmptyStateBottomButton);

      id = R.id.id__cabinet_page_fragment__orders__empty_state__text;
      TextView idCabinetPageFragmentOrdersEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (idCabinetPageFragmentOrdersEmptyStateText == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice: once as the value behind getRoot and once as the
      // public container field.
      return new CabinetPageFragmentOrdersEmptyStateBinding((FrameLayout) rootView,
          idCabinetPageFragmentOrdersEmptyState, binding, idCabinetPageFragmentOrdersEmptyStateText);
    }
    // Reached only through a break, with id naming the button or the text view, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
