/*
 * Gives typed access to the layout_compnay_filter layout, a FrameLayout root holding an icon and a
 * text view. bind exposes the root twice, as rootView for getRoot and as filterComponent, and
 * looks up only the icon and the text by id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class LayoutCompnayFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout filterComponent;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  private LayoutCompnayFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filterComponent, @NonNull ImageView filterIcon,
      @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterComponent = filterComponent;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompnayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompnayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself, which bind casts.
    View root = inflater.inflate(R.layout.layout_compnay_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompnayFilterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, so no id is checked for it; a root that
      // is not a FrameLayout fails here with a ClassCastException.
      FrameLayout filterComponent = (FrameLayout) rootView;

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      // If filterIcon is absent, the exception names it even when filterText is missing too.
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new LayoutCompnayFilterBinding((FrameLayout) rootView, filterComponent, filterIcon,
          filterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
