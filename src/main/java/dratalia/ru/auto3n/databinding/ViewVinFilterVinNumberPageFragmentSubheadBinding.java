/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookup and has no
 * missing-id error path.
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

@SuppressWarnings("all")
public final class ViewVinFilterVinNumberPageFragmentSubheadBinding implements ViewBinding {
  /**
   * rootView and idVinFilterVinNumberPageFragmentSubhead refer to the same TextView, so changes
   * made through one show through the other.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idVinFilterVinNumberPageFragmentSubhead;

  private ViewVinFilterVinNumberPageFragmentSubheadBinding(@NonNull TextView rootView,
      @NonNull TextView idVinFilterVinNumberPageFragmentSubhead) {
    this.rootView = rootView;
    this.idVinFilterVinNumberPageFragmentSubhead = idVinFilterVinNumberPageFragmentSubhead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentSubheadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentSubheadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the TextView root, which bind needs since it casts the view it is
    // given.
    View root = inflater.inflate(R.layout.view__vin_filter_vin_number_page_fragment__subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinNumberPageFragmentSubheadBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException named after the argument, ahead of the
    // cast, when a caller ignores the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails this cast with ClassCastException.
    TextView idVinFilterVinNumberPageFragmentSubhead = (TextView) rootView;

    return new ViewVinFilterVinNumberPageFragmentSubheadBinding((TextView) rootView, idVinFilterVinNumberPageFragmentSubhead);
  }
}
