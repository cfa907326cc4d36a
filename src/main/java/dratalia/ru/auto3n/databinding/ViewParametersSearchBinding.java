/*
 * Wraps a layout tree whose root is a FrameLayout and gives typed access to its one required
 * CardView child. Both inflate overloads end in bind, which looks the child up by id and either
 * builds the binding or throws an exception naming the missing id. A caller therefore gets a
 * complete binding or an exception, never a binding with an absent view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewParametersSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView idToParametersSearch;

  /**
   * Private, so every instance comes from bind after the child lookup has succeeded.
   */
  private ViewParametersSearchBinding(@NonNull FrameLayout rootView,
      @NonNull CardView idToParametersSearch) {
    this.rootView = rootView;
    this.idToParametersSearch = idToParametersSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParametersSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it; attaching is left to
    // the optional addView below.
    View root = inflater.inflate(R.layout.view_parameters_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParametersSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_to_parameters_search;
      CardView idToParametersSearch = ViewBindings.findChildViewById(rootView, id);
      if (idToParametersSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ViewParametersSearchBinding((FrameLayout) rootView, idToParametersSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
