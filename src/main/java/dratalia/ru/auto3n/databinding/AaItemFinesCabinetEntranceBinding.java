/*
 * Inflates aa_item_fines_cabinet_entrance, whose root is itself the only bound view, a TextView.
 * bind does no id lookup; it checks the root for null and casts it, so rootView and
 * toAuthorization always refer to the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaItemFinesCabinetEntranceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toAuthorization;

  private AaItemFinesCabinetEntranceBinding(@NonNull TextView rootView,
      @NonNull TextView toAuthorization) {
    this.rootView = rootView;
    this.toAuthorization = toAuthorization;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the caller gets a detached TextView that still needs to be added
   * somewhere.
   */
  @NonNull
  public static AaItemFinesCabinetEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesCabinetEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only provides layout params, and addView attaches afterwards when
    // asked.
    View root = inflater.inflate(R.layout.aa_item_fines_cabinet_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesCabinetEntranceBinding bind(@NonNull View rootView) {
    // Explicit null check: a null root throws NullPointerException with the message "rootView"
    // instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView toAuthorization = (TextView) rootView;

    return new AaItemFinesCabinetEntranceBinding((TextView) rootView, toAuthorization);
  }
}
