/*
 * Wraps the vin_filter_vin_page_fragment layout, which exposes only its FrameLayout root. inflate
 * builds the tree and passes it to bind. With no child lookups, bind cannot report a missing view;
 * its only checks are the explicit null test and the cast.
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

public final class VinFilterVinPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VinFilterVinPageFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFilterVinPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFilterVinPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_filter_vin_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFilterVinPageFragmentBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the cast and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VinFilterVinPageFragmentBinding((FrameLayout) rootView);
  }
}
