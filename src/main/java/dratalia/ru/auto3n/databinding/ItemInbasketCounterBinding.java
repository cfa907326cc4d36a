/*
 * Holds the single EditText of an in-basket counter row, whose root is a LinearLayout, and gives
 * callers typed access to it. inflate creates the row, optionally attaches it, and hands it to
 * bind. bind requires the toBasketCounter child and throws, naming its resource, when it is
 * absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemInbasketCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText toBasketCounter;

  private ItemInbasketCounterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText toBasketCounter) {
    this.rootView = rootView;
    this.toBasketCounter = toBasketCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInbasketCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInbasketCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it. Attaching waits for the check below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inbasket_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInbasketCounterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toBasketCounter;
      EditText toBasketCounter = ViewBindings.findChildViewById(rootView, id);
      if (toBasketCounter == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root fails with
      // ClassCastException.
      return new ItemInbasketCounterBinding((LinearLayout) rootView, toBasketCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
