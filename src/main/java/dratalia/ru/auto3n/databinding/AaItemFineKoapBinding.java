/*
 * Inflates aa_item_fine_koap and binds its LinearLayout root to two TextViews and a Button found
 * by id. Both inflate overloads lead to bind, which alone calls the private constructor. A
 * returned binding therefore has every field set, and a missing child ends in an exception
 * instead.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemFineKoapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView koap;

  @NonNull
  public final TextView koapDescription;

  @NonNull
  public final Button toKoapExtended;

  /**
   * Only bind calls this, after the three lookups have all succeeded.
   */
  private AaItemFineKoapBinding(@NonNull LinearLayout rootView, @NonNull TextView koap,
      @NonNull TextView koapDescription, @NonNull Button toKoapExtended) {
    this.rootView = rootView;
    this.koap = koap;
    this.koapDescription = koapDescription;
    this.toKoapExtended = toKoapExtended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFineKoapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFineKoapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout params, and addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.aa_item_fine_koap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFineKoapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order koap, koapDescription, toKoapExtended, and a null result breaks out
    // with id still naming that view.
    missingId: {
      id = R.id.koap;
      TextView koap = ViewBindings.findChildViewById(rootView, id);
      if (koap == null) {
        break missingId;
      }

      id = R.id.koapDescription;
      TextView koapDescription = ViewBindings.findChildViewById(rootView, id);
      if (koapDescription == null) {
        break missingId;
      }

      id = R.id.toKoapExtended;
      // The generic lookup result is cast to Button on assignment, so a view with this id of
      // another class fails with ClassCastException.
      Button toKoapExtended = ViewBindings.findChildViewById(rootView, id);
      if (toKoapExtended == null) {
        break missingId;
      }

      return new AaItemFineKoapBinding((LinearLayout) rootView, koap, koapDescription,
          toKoapExtended);
    }
    // Only reached by a break. Example: if toKoapExtended is absent, id holds R.id.toKoapExtended,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
