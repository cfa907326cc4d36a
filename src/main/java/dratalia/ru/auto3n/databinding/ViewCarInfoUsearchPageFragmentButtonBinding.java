/*
 * Holds a typed reference to the single Button inside a FrameLayout-rooted layout. Both inflate
 * overloads build the view tree and hand it to bind, which checks that the button is present
 * before creating the holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCarInfoUsearchPageFragmentButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idButton;

  private ViewCarInfoUsearchPageFragmentButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button idButton) {
    this.rootView = rootView;
    this.idButton = idButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarInfoUsearchPageFragmentButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarInfoUsearchPageFragmentButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view__car_info_usearch_page_fragment__button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarInfoUsearchPageFragmentButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block ends either in the return or in the exception below,
    // which then names id_button.
    missingId: {
      id = R.id.id_button;
      Button idButton = ViewBindings.findChildViewById(rootView, id);
      if (idButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ViewCarInfoUsearchPageFragmentButtonBinding((FrameLayout) rootView, idButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
