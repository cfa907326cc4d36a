/*
 * Binds the user-info layout, whose root is a LinearLayout, and exposes the name and phone-number
 * TextViews plus the root again under its item-view id. Both inflate overloads end in bind, which
 * throws with the resource name of the first text view that is missing; the root needs no search.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOrderConfirmationPageFragmentUserInfoBinding implements ViewBinding {
  /**
   * Same object as idViewOrderConfirmationPageFragmentUserInfoItemView; the two names refer to one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root by a cast in bind, not from a child search.
   */
  @NonNull
  public final LinearLayout idViewOrderConfirmationPageFragmentUserInfoItemView;

  @NonNull
  public final TextView idViewOrderConfirmationPageFragmentUserInfoName;

  @NonNull
  public final TextView idViewOrderConfirmationPageFragmentUserInfoPhoneNumber;

  private ViewOrderConfirmationPageFragmentUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idViewOrderConfirmationPageFragmentUserInfoItemView,
      @NonNull TextView idViewOrderConfirmationPageFragmentUserInfoName,
      @NonNull TextView idViewOrderConfirmationPageFragmentUserInfoPhoneNumber) {
    this.rootView = rootView;
    this.idViewOrderConfirmationPageFragmentUserInfoItemView = idViewOrderConfirmationPageFragmentUserInfoItemView;
    this.idViewOrderConfirmationPageFragmentUserInfoName = idViewOrderConfirmationPageFragmentUserInfoName;
    this.idViewOrderConfirmationPageFragmentUserInfoPhoneNumber = idViewOrderConfirmationPageFragmentUserInfoPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no layout params from a container.
   */
  @NonNull
  public static ViewOrderConfirmationPageFragmentUserInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderConfirmationPageFragmentUserInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.view__order_confirmation_page_fragment__user_info, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderConfirmationPageFragmentUserInfoBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The item-view id sits on the root, so the root is cast rather than searched; a root of
      // another type throws ClassCastException before any child lookup.
      LinearLayout idViewOrderConfirmationPageFragmentUserInfoItemView = (LinearLayout) rootView;

      // The name is looked up before the phone number, so the error names the name view when both
      // are missing.
      id = R.id.id__view__order_confirmation_page_fragment__user_info__name;
      TextView idViewOrderConfirmationPageFragmentUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationPageFragmentUserInfoName == null) {
        break missingId;
      }

      id = R.id.id__view__order_confirmation_page_fragment__user_info__phone_number;
      TextView idViewOrderConfirmationPageFragmentUserInfoPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (idViewOrderConfirmationPageFragmentUserInfoPhoneNumber == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new ViewOrderConfirmationPageFragmentUserInfoBinding((LinearLayout) rootView,
          idViewOrderConfirmationPageFragmentUserInfoItemView, idViewOrderConfirmationPageFragmentUserInfoName,
          idViewOrderConfirmationPageFragmentUserInfoPhoneNumber);
    }
    // Uses the id of the failed lookup to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
