/*
 * Wraps a layout consisting of one TextView root and hands it out both as the root and as a named
 * field. bind only null-checks and casts; there is nothing to search, so success depends solely on
 * the root's type.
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
 * Вью с поясняющим текстом
 */
@SuppressWarnings("all")
public final class ViewVinFilterVinPageFragmentClarificationTextBinding implements ViewBinding {
  /**
   * Same object as the public field; getRoot returns this one typed as TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView idVinFilterVinPageFragmentClarificationText;

  private ViewVinFilterVinPageFragmentClarificationTextBinding(@NonNull TextView rootView,
      @NonNull TextView idVinFilterVinPageFragmentClarificationText) {
    this.rootView = rootView;
    this.idVinFilterVinPageFragmentClarificationText = idVinFilterVinPageFragmentClarificationText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentClarificationTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the TextView as the returned root; with attachToParent true, a non-null
   * parent is required.
   */
  @NonNull
  public static ViewVinFilterVinPageFragmentClarificationTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__vin_filter_vin_page_fragment__clarification_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFilterVinPageFragmentClarificationTextBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    TextView idVinFilterVinPageFragmentClarificationText = (TextView) rootView;

    return new ViewVinFilterVinPageFragmentClarificationTextBinding((TextView) rootView, idVinFilterVinPageFragmentClarificationText);
  }
}
