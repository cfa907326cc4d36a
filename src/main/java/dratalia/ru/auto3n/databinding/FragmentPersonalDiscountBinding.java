/*
 * Wraps the inflated personal discount layout, whose root is a FrameLayout, and exposes its back
 * image and its discount and phone text views as final typed fields. Both inflate overloads end in
 * bind, and callers may also pass an existing root to bind directly. bind resolves every child
 * once, so the fields need no further lookup.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class FragmentPersonalDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView phone;

  private FragmentPersonalDiscountBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView discount, @NonNull TextView phone) {
    this.rootView = rootView;
    this.back = back;
    this.discount = discount;
    this.phone = phone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is what
    // bind needs. Attaching happens separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_personal_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDiscountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and the block is left early, id
    // still names the first absent view, and the code after the block turns it into a resource
    // name for the exception message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new FragmentPersonalDiscountBinding((FrameLayout) rootView, back, discount, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
