/*
 * Holds typed references to the views of the filter_range layout: a title, a RangeSlider, and min
 * and max text fields each wrapped in a TextInputLayout. Both inflate overloads funnel into bind,
 * which looks up every child by id and either returns a complete binding or throws, so a binding
 * is never built with a missing view.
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

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.presentation.utils.views.CustomTextInputEditText;

public final class FilterRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextInputEditText max;

  @NonNull
  public final TextInputLayout maxLayout;

  @NonNull
  public final CustomTextInputEditText min;

  @NonNull
  public final TextInputLayout minLayout;

  @NonNull
  public final RangeSlider slider;

  @NonNull
  public final TextView title;

  private FilterRangeBinding(@NonNull LinearLayout rootView, @NonNull CustomTextInputEditText max,
      @NonNull TextInputLayout maxLayout, @NonNull CustomTextInputEditText min,
      @NonNull TextInputLayout minLayout, @NonNull RangeSlider slider, @NonNull TextView title) {
    this.rootView = rootView;
    this.max = max;
    this.maxLayout = maxLayout;
    this.min = min;
    this.minLayout = minLayout;
    this.slider = slider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent only supplies layout params, and
    // the root is attached separately below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.filter_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of this block, id still names the first missing view and later lookups are skipped; for
    // example, if slider is absent, the error names slider even when title is absent too.
    missingId: {
      id = R.id.max;
      CustomTextInputEditText max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.maxLayout;
      TextInputLayout maxLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.min;
      CustomTextInputEditText min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.minLayout;
      TextInputLayout minLayout = ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FilterRangeBinding((LinearLayout) rootView, max, maxLayout, min, minLayout, slider,
          title);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
