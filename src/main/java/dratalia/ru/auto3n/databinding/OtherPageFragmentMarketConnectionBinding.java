/*
 * Binds the market-connection layout, whose CoordinatorLayout root holds one LRVContainerNBHidden
 * list under R.id.id__recycler_view. inflate creates the view and passes it to bind. bind returns
 * an instance only when that list is found, otherwise it throws NullPointerException with the id's
 * resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OtherPageFragmentMarketConnectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idRecyclerView;

  private OtherPageFragmentMarketConnectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idRecyclerView) {
    this.rootView = rootView;
    this.idRecyclerView = idRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentMarketConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params. The root is attached with addView afterwards, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static OtherPageFragmentMarketConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_page_fragment__market_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentMarketConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single lookup, so on the error path id is always R.id.id__recycler_view.
    missingId: {
      id = R.id.id__recycler_view;
      LRVContainerNBHidden idRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new OtherPageFragmentMarketConnectionBinding((CoordinatorLayout) rootView, idRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
