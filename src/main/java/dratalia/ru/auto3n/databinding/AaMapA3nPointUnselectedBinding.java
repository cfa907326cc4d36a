/*
 * Wraps the aa_map_a3n_point_unselected layout: a LinearLayout root holding one TextView with the
 * pricing id. Both inflate overloads end in bind, which finds that TextView once and keeps it in a
 * final field.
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

public final class AaMapA3nPointUnselectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pricing;

  private AaMapA3nPointUnselectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pricing) {
    this.rootView = rootView;
    this.pricing = pricing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaMapA3nPointUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaMapA3nPointUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of parent, so parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.aa_map_a3n_point_unselected, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaMapA3nPointUnselectedBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return and reaches the throw with id naming the view that was not
    // found.
    missingId: {
      id = R.id.pricing;
      TextView pricing = ViewBindings.findChildViewById(rootView, id);
      if (pricing == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new AaMapA3nPointUnselectedBinding((LinearLayout) rootView, pricing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
