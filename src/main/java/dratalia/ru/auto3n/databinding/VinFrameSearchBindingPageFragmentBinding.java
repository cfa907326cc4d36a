/*
 * Wraps the view tree of the vin_frame_search_binding_page_fragment layout, whose root is a
 * FrameLayout with one required RecyclerView child. inflate builds the tree and hands it to bind,
 * which finds the child by ID and throws a NullPointerException naming it if it is absent. A root
 * that is not a FrameLayout fails with ClassCastException at the cast in bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class VinFrameSearchBindingPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerView;

  private VinFrameSearchBindingPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFrameSearchBindingPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFrameSearchBindingPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_frame_search_binding_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFrameSearchBindingPageFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.id_recycler_view;
      // The lookup is generic, so a view with this ID that is not a RecyclerView throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new VinFrameSearchBindingPageFragmentBinding((FrameLayout) rootView, idRecyclerView);
    }
    // Reached only through the break, with id still holding the ID that failed. getResourceName
    // turns it into a name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
