/*
 * Gives typed access to the oem_search__vendor_search_page_fragment layout, whose
 * CoordinatorLayout root holds three ProgressBars and an LRVContainerNBHidden list. Both inflate
 * overloads end in bind. bind resolves the four children in a fixed order and builds the instance
 * only when all of them are found. Otherwise it throws, naming the first id it could not find. The
 * root is not stored as a named public field and is reached only through getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OemSearchVendorSearchPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar idOemSearchVendorSearchPageFragmentBottomProgressbar;

  @NonNull
  public final ProgressBar idOemSearchVendorSearchPageFragmentProgressbar;

  @NonNull
  public final LRVContainerNBHidden idOemSearchVendorSearchPageFragmentVendorsList;

  @NonNull
  public final ProgressBar progressForCarAdding;

  private OemSearchVendorSearchPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar idOemSearchVendorSearchPageFragmentBottomProgressbar,
      @NonNull ProgressBar idOemSearchVendorSearchPageFragmentProgressbar,
      @NonNull LRVContainerNBHidden idOemSearchVendorSearchPageFragmentVendorsList,
      @NonNull ProgressBar progressForCarAdding) {
    this.rootView = rootView;
    this.idOemSearchVendorSearchPageFragmentBottomProgressbar =
        idOemSearchVendorSearchPageFragmentBottomProgressbar;
    this.idOemSearchVendorSearchPageFragmentProgressbar = idOemSearchVendorSearchPageFragmentProgressbar;
    this.idOemSearchVendorSearchPageFragmentVendorsList = idOemSearchVendorSearchPageFragmentVendorsList;
    this.progressForCarAdding = progressForCarAdding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OemSearchVendorSearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OemSearchVendorSearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Adding to the parent happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.oem_search__vendor_search_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OemSearchVendorSearchPageFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id currently being resolved so that the error path after the block can report it.
    int id;
    missingId: {
      // Each lookup is null-checked before the next one runs, and the first miss jumps straight
      // past the constructor call.
      id = R.id.id__oem_search__vendor_search_page_fragment__bottom_progressbar;
      ProgressBar idOemSearchVendorSearchPageFragmentBottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchVendorSearchPageFragmentBottomProgressbar == null) {
        break missingId;
      }

      id = R.id.id__oem_search__vendor_search_page_fragment__progressbar;
      ProgressBar idOemSearchVendorSearchPageFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchVendorSearchPageFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.id__oem_search__vendor_search_page_fragment__vendors_list;
      LRVContainerNBHidden idOemSearchVendorSearchPageFragmentVendorsList = ViewBindings.findChildViewById(rootView, id);
      if (idOemSearchVendorSearchPageFragmentVendorsList == null) {
        break missingId;
      }

      id = R.id.progressForCarAdding;
      ProgressBar progressForCarAdding = ViewBindings.findChildViewById(rootView, id);
      if (progressForCarAdding == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all four children are found. A root of
      // another type therefore shows up as ClassCastException here, not as a missing-view error.
      return new OemSearchVendorSearchPageFragmentBinding((CoordinatorLayout) rootView,
          idOemSearchVendorSearchPageFragmentBottomProgressbar, idOemSearchVendorSearchPageFragmentProgressbar,
          idOemSearchVendorSearchPageFragmentVendorsList, progressForCarAdding);
    }
    // For example, if the three lookups before it succeed and progressForCarAdding is missing, id
    // still holds R.id.progressForCarAdding and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
