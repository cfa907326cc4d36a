/*
 * Binds a car header row, which is a FrameLayout root holding one title TextView. Callers either
 * inflate the layout or hand an existing root to bind. Every path runs the title lookup, which
 * throws a NullPointerException naming the id when the title is missing, so a constructed binding
 * always has a non-null title.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameModificationsPageFragmentCarHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idViewVinFrameModificationsPageFragmentCarHeaderItemTitle;

  private ViewVinFrameModificationsPageFragmentCarHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idViewVinFrameModificationsPageFragmentCarHeaderItemTitle) {
    this.rootView = rootView;
    this.idViewVinFrameModificationsPageFragmentCarHeaderItemTitle = idViewVinFrameModificationsPageFragmentCarHeaderItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout parameters. This overload never
    // attaches the view anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the inflated root as the return value for bind. The
    // manual addView below attaches it when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinFrameModificationsPageFragmentCarHeaderItemBinding bind(
      @NonNull View rootView) {
    int id = R.id.id__view__vin_frame_modifications_page_fragment__car_header_item__title;
    TextView idViewVinFrameModificationsPageFragmentCarHeaderItemTitle = ViewBindings.findChildViewById(rootView, id);
    // Only the title is checked. The root itself is never looked up by id, only cast.
    if (idViewVinFrameModificationsPageFragmentCarHeaderItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ViewVinFrameModificationsPageFragmentCarHeaderItemBinding((FrameLayout) rootView,
        idViewVinFrameModificationsPageFragmentCarHeaderItemTitle);
  }
}
