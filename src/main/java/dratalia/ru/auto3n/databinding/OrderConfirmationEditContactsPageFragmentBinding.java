/*
 * Binds the order_confirmation_edit_contacts_page_fragment layout: a CoordinatorLayout root with
 * two AppCompatEditText fields and two TextInputLayouts. Either inflate overload inflates the
 * layout and delegates to bind. bind finds each of the four views by resource id in declaration
 * order. It constructs the binding only when none is missing, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class OrderConfirmationEditContactsPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like the other three public view fields, it is non-null once construction succeeds, because
   * bind rejects a null result before calling the constructor.
   */
  @NonNull
  public final AppCompatEditText idOrderConfirmationEditContactsPageFragmentNameET;

  @NonNull
  public final TextInputLayout idOrderConfirmationEditContactsPageFragmentNameIL;

  @NonNull
  public final AppCompatEditText idOrderConfirmationEditContactsPageFragmentPhoneET;

  @NonNull
  public final TextInputLayout idOrderConfirmationEditContactsPageFragmentPhoneIL;

  /**
   * Reached only from bind after all four lookups have returned views.
   */
  private OrderConfirmationEditContactsPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText idOrderConfirmationEditContactsPageFragmentNameET,
      @NonNull TextInputLayout idOrderConfirmationEditContactsPageFragmentNameIL,
      @NonNull AppCompatEditText idOrderConfirmationEditContactsPageFragmentPhoneET,
      @NonNull TextInputLayout idOrderConfirmationEditContactsPageFragmentPhoneIL) {
    this.rootView = rootView;
    this.idOrderConfirmationEditContactsPageFragmentNameET =
        idOrderConfirmationEditContactsPageFragmentNameET;
    this.idOrderConfirmationEditContactsPageFragmentNameIL =
        idOrderConfirmationEditContactsPageFragmentNameIL;
    this.idOrderConfirmationEditContactsPageFragmentPhoneET =
        idOrderConfirmationEditContactsPageFragmentPhoneET;
    this.idOrderConfirmationEditContactsPageFragmentPhoneIL =
        idOrderConfirmationEditContactsPageFragmentPhoneIL;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationEditContactsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationEditContactsPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below, so passing parent here affects
    // only the layout params the root receives.
    View root = inflater.inflate(R.layout.order_confirmation_edit_contacts_page_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationEditContactsPageFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the value left when control breaks out is the id that
    // failed.
    int id;
    missingId: {
      // The name edit text is looked up first, so if both name views are missing, the error
      // reports this id rather than its input layout.
      id = R.id.id__order_confirmation_edit_contacts_page_fragment__name__e_t;
      AppCompatEditText idOrderConfirmationEditContactsPageFragmentNameET = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationEditContactsPageFragmentNameET == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_edit_contacts_page_fragment__name__i_l;
      TextInputLayout idOrderConfirmationEditContactsPageFragmentNameIL = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationEditContactsPageFragmentNameIL == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_edit_contacts_page_fragment__phone__e_t;
      AppCompatEditText idOrderConfirmationEditContactsPageFragmentPhoneET = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationEditContactsPageFragmentPhoneET == null) {
        break missingId;
      }

      id = R.id.id__order_confirmation_edit_contacts_page_fragment__phone__i_l;
      TextInputLayout idOrderConfirmationEditContactsPageFragmentPhoneIL = ViewBindings.findChildViewById(rootView, id);
      if (idOrderConfirmationEditContactsPageFragmentPhoneIL == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup, so a non-CoordinatorLayout root with
      // all children present fails here with ClassCastException.
      return new OrderConfirmationEditContactsPageFragmentBinding((CoordinatorLayout) rootView,
          idOrderConfirmationEditContactsPageFragmentNameET, idOrderConfirmationEditContactsPageFragmentNameIL,
          idOrderConfirmationEditContactsPageFragmentPhoneET, idOrderConfirmationEditContactsPageFragmentPhoneIL);
    }
    // getResourceName turns the numeric id into its full resource name. getResources is not called
    // unless a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
