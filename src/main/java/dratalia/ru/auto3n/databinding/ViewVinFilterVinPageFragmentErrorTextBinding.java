/*
 * Holds the single TextView that forms the whole inflated layout, reachable both through getRoot
 * and through the public field. inflate hands the detached root to bind, which checks it for null
 * and casts it.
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

/**
 * Вью с текстом ошибки
 */
@SuppressWarnings("all")
public final class ViewVinFilterVinPageFragmentErrorTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Set from the root itself rather than found by id, so it is identical to the object getRoot
   * returns.
   */
  @NonNull
  public final TextView idVinFilterVinPageFragmentErrorText;

  private ViewVinFilterVinPageFragmentErrorTextBinding(@NonNull TextView rootView,
      @NonNull TextView idVinFilterVinPageFragmentErrorText) {
    this.rootView = rootView;
    this.idVinFilterVinPageFragmentErrorText = idVinFilterVinPageFragmentErrorText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentErrorTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentErrorTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate makes the returned view the TextView root; addView then attaches it only
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view__vin_filter_vin_page_fragment__error_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentErrorTextBinding bind(@NonNull View rootView) {
    // Null input is reported as a NullPointerException named rootView; a non-TextView root fails
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView idVinFilterVinPageFragmentErrorText = (TextView) rootView;

    return new ViewVinFilterVinPageFragmentErrorTextBinding((TextView) rootView, idVinFilterVinPageFragmentErrorText);
  }
}
