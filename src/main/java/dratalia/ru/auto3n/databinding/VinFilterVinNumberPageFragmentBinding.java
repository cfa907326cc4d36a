/*
 * Wraps the vin_filter_vin_number_page_fragment layout, a FrameLayout root with one RecyclerView,
 * in a typed holder. Callers either inflate, which creates the views and then binds, or call bind
 * on an existing root. Both paths reach the private constructor only after the child is found.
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

public final class VinFilterVinNumberPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerView;

  private VinFilterVinNumberPageFragmentBinding(@NonNull FrameLayout rootView,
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
  public static VinFilterVinNumberPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: no parent LayoutParams, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFilterVinNumberPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_filter_vin_number_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFilterVinNumberPageFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the error with
    // id set.
    missingId: {
      id = R.id.id_recycler_view;
      RecyclerView idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      return new VinFilterVinNumberPageFragmentBinding((FrameLayout) rootView, idRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
