/*
 * Gives typed access to the other_page_fragment layout: a CoordinatorLayout root holding an
 * LRVContainerNBHidden list, a TextView, a ConstraintLayout and a Button. Both inflate overloads
 * delegate to bind. bind requires all four children and constructs the binding only after every
 * lookup has found its view. The first missing id ends binding with a NullPointerException.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OtherPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LRVContainerNBHidden idOtherPageFragmentRecyclerView;

  @NonNull
  public final TextView idSwipeableTextView;

  @NonNull
  public final ConstraintLayout idSwipeableVersionWarning;

  @NonNull
  public final Button idVersionWarningBtn;

  private OtherPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LRVContainerNBHidden idOtherPageFragmentRecyclerView,
      @NonNull TextView idSwipeableTextView,
      @NonNull ConstraintLayout idSwipeableVersionWarning, @NonNull Button idVersionWarningBtn) {
    this.rootView = rootView;
    this.idOtherPageFragmentRecyclerView = idOtherPageFragmentRecyclerView;
    this.idSwipeableTextView = idSwipeableTextView;
    this.idSwipeableVersionWarning = idSwipeableVersionWarning;
    this.idVersionWarningBtn = idVersionWarningBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted only for layout params. The root joins the parent only through the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.other_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPageFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the failure message can name it.
    int id;
    missingId: {
      // Lookups stop at the first null. If the list and the button are both missing, only the list
      // id is reported.
      id = R.id.id__other_page_fragment__recycler_view;
      LRVContainerNBHidden idOtherPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_swipeable_text_view;
      TextView idSwipeableTextView = ViewBindings.findChildViewById(rootView, id);
      if (idSwipeableTextView == null) {
        break missingId;
      }

      id = R.id.id__swipeable_version_warning;
      ConstraintLayout idSwipeableVersionWarning = ViewBindings.findChildViewById(rootView, id);
      if (idSwipeableVersionWarning == null) {
        break missingId;
      }

      id = R.id.id_version_warning_btn;
      Button idVersionWarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (idVersionWarningBtn == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is deferred until all children are found, so a wrong root
      // type surfaces here as ClassCastException.
      return new OtherPageFragmentBinding((CoordinatorLayout) rootView,
          idOtherPageFragmentRecyclerView, idSwipeableTextView, idSwipeableVersionWarning,
          idVersionWarningBtn);
    }
    // Reached only after a break from the block. Resolving the name needs resources, which the
    // root view supplies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
