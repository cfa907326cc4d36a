/*
 * Wraps the "no such filters" state of the orders screen, whose layout is a single FrameLayout
 * exposed both as the root and as a public field. The inflate overloads end in bind, and bind does
 * no child lookups. A binding is therefore created for any non-null FrameLayout, whatever it
 * contains.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class CabinetPageFragmentOrdersNoSuchFiltersStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idCabinetPageFragmentOrdersNoSuchFiltersState;

  private CabinetPageFragmentOrdersNoSuchFiltersStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idCabinetPageFragmentOrdersNoSuchFiltersState) {
    this.rootView = rootView;
    this.idCabinetPageFragmentOrdersNoSuchFiltersState = idCabinetPageFragmentOrdersNoSuchFiltersState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetPageFragmentOrdersNoSuchFiltersStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinetPageFragmentOrdersNoSuchFiltersStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below so the view is not added
    // twice.
    View root = inflater.inflate(R.layout.cabinet_page_fragment__orders__no_such_filters_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinetPageFragmentOrdersNoSuchFiltersStateBinding bind(@NonNull View rootView) {
    // There is no missing-ID path here because nothing is looked up, so a null root is the only
    // case reported with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The state container is the root itself, so a view of another type throws ClassCastException
    // here.
    FrameLayout idCabinetPageFragmentOrdersNoSuchFiltersState = (FrameLayout) rootView;

    return new CabinetPageFragmentOrdersNoSuchFiltersStateBinding((FrameLayout) rootView,
        idCabinetPageFragmentOrdersNoSuchFiltersState);
  }
}
