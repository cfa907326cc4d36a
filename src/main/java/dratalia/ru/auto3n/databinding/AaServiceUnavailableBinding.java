/*
 * Binds layout aa_service_unavailable, whose root is the only referenced view. inflate builds the
 * tree and optionally attaches it; bind then wraps the root without any child lookups.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaServiceUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorServiceUnavailableBlock;

  private AaServiceUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorServiceUnavailableBlock) {
    this.rootView = rootView;
    this.errorServiceUnavailableBlock = errorServiceUnavailableBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so bind receives the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aa_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaServiceUnavailableBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException with message rootView even though the
    // parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorServiceUnavailableBlock is the root itself, so both fields refer to one LinearLayout; a
    // root of another class fails this cast with ClassCastException.
    LinearLayout errorServiceUnavailableBlock = (LinearLayout) rootView;

    return new AaServiceUnavailableBinding((LinearLayout) rootView,
        errorServiceUnavailableBlock);
  }
}
