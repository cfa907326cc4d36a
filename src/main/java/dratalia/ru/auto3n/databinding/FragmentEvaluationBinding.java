/*
 * Holds typed references to views in the fragment_evaluation layout, so calling code reaches them
 * as fields instead of repeating lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds each required child by ID, wraps the included bottom-sheet layout in
 * its own BottomSheetContainerBinding, and passes everything to the private constructor. A missing
 * view makes bind throw before any instance exists, so a returned binding has every field set. The
 * references are fixed at construction and all point into the one view tree rooted at getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import dratalia.ru.auto3n.R;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, called directly or through either inflate overload.
 */
public final class FragmentEvaluationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is CoordinatorLayout because bind
   * casts the view it is given to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout blackout;

  @NonNull
  public final ImageView bookmarks;

  /**
   * This is a nested binding over the included bottom_sheet_container layout, not a View. Its own
   * children are reached through its fields, and it is built by BottomSheetContainerBinding.bind
   * while this class's bind runs.
   */
  @NonNull
  public final BottomSheetContainerBinding bottomSheetContainer;

  @NonNull
  public final LinearLayout buttonsBottomLayout;

  @NonNull
  public final TextView callRequest;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final ImageView delivery;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final AppCompatImageView filtersIcon;

  @NonNull
  public final TextView fullScreenText;

  @NonNull
  public final TextView offersCount;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The type comes from the pokercc expandable list library rather than the platform RecyclerView.
   * A layout element of another class fails the cast on assignment in bind.
   */
  @NonNull
  public final ExpandableRecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  @NonNull
  public final TextView requestedNotFound;

  @NonNull
  public final TextView resetFilters;

  @NonNull
  public final TextView searchMore;

  /**
   * Held like any other child; nothing in this class starts or stops its shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout skeleton;

  @NonNull
  public final LinearLayout sort;

  @NonNull
  public final LinearLayout sortAndFilters;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. It
   * stores the references in the order bind passes them. Many parameters share a type, so swapping
   * two arguments in bind would compile and silently mix up fields.
   */
  private FragmentEvaluationBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout blackout, @NonNull ImageView bookmarks,
      @NonNull BottomSheetContainerBinding bottomSheetContainer,
      @NonNull LinearLayout buttonsBottomLayout, @NonNull TextView callRequest,
      @NonNull FrameLayout childFragmentContainer, @NonNull ImageView delivery,
      @NonNull TextView filterText, @NonNull LinearLayout filters,
      @NonNull AppCompatImageView filtersIcon, @NonNull TextView fullScreenText,
      @NonNull TextView offersCount, @NonNull FrameLayout progressLayout,
      @NonNull ExpandableRecyclerView recyclerView, @NonNull LinearLayout recyclerViewLayout,
      @NonNull TextView requestedNotFound, @NonNull TextView resetFilters,
      @NonNull TextView searchMore, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout skeleton, @NonNull LinearLayout sort,
      @NonNull LinearLayout sortAndFilters, @NonNull ImageView sortImage,
      @NonNull TextView sortText, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.blackout = blackout;
    this.bookmarks = bookmarks;
    this.bottomSheetContainer = bottomSheetContainer;
    this.buttonsBottomLayout = buttonsBottomLayout;
    this.callRequest = callRequest;
    this.childFragmentContainer = childFragmentContainer;
    this.delivery = delivery;
    this.filterText = filterText;
    this.filters = filters;
    this.filtersIcon = filtersIcon;
    this.fullScreenText = fullScreenText;
    this.offersCount = offersCount;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.requestedNotFound = requestedNotFound;
    this.resetFilters = resetFilters;
    this.searchMore = searchMore;
    this.shimmer = shimmer;
    this.skeleton = skeleton;
    this.sort = sort;
    this.sortAndFilters = sortAndFilters;
    this.sortImage = sortImage;
    this.sortText = sortText;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view bind was given, not a copy. Detaching it from its parent takes every
    // bound child with it.
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false. The root gets no LayoutParams from a parent and is left
    // unattached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent still
    // supplies LayoutParams for the root, but inflate then returns the layout's own root rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_evaluation, parent, false);
    // Attaching is done here by hand after inflation. A true flag requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after it, while success returns from
    // inside the block. The error code below therefore runs only on failure.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's children for the ID. Its generic result is cast to
      // the declared type on assignment, so a view of the wrong class throws ClassCastException
      // instead of the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blackout;
      FrameLayout blackout = ViewBindings.findChildViewById(rootView, id);
      if (blackout == null) {
        break missingId;
      }

      id = R.id.bookmarks;
      ImageView bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_container;
      // Looked up as a plain View because it is the root of an included layout.
      // BottomSheetContainerBinding.bind then checks that layout's own children, and a failure
      // there throws from the nested bind rather than breaking out of this block.
      View bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }
      BottomSheetContainerBinding binding_bottomSheetContainer = BottomSheetContainerBinding.bind(bottomSheetContainer);

      id = R.id.buttons_bottom_layout;
      LinearLayout buttonsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBottomLayout == null) {
        break missingId;
      }

      id = R.id.call_request;
      TextView callRequest = ViewBindings.findChildViewById(rootView, id);
      if (callRequest == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.delivery;
      ImageView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.filters_icon;
      AppCompatImageView filtersIcon = ViewBindings.findChildViewById(rootView, id);
      if (filtersIcon == null) {
        break missingId;
      }

      id = R.id.full_screen_text;
      TextView fullScreenText = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenText == null) {
        break missingId;
      }

      id = R.id.offers_count;
      TextView offersCount = ViewBindings.findChildViewById(rootView, id);
      if (offersCount == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ExpandableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayout;
      LinearLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.requested_not_found;
      TextView requestedNotFound = ViewBindings.findChildViewById(rootView, id);
      if (requestedNotFound == null) {
        break missingId;
      }

      id = R.id.reset_filters;
      TextView resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.search_more;
      TextView searchMore = ViewBindings.findChildViewById(rootView, id);
      if (searchMore == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.skeleton;
      LinearLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.sort;
      LinearLayout sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sortAndFilters;
      LinearLayout sortAndFilters = ViewBindings.findChildViewById(rootView, id);
      if (sortAndFilters == null) {
        break missingId;
      }

      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      return new FragmentEvaluationBinding((CoordinatorLayout) rootView, back, blackout, bookmarks,
          binding_bottomSheetContainer, buttonsBottomLayout, callRequest, childFragmentContainer,
          delivery, filterText, filters, filtersIcon, fullScreenText, offersCount, progressLayout,
          recyclerView, recyclerViewLayout, requestedNotFound, resetFilters, searchMore, shimmer,
          skeleton, sort, sortAndFilters, sortImage, sortText, title);
    }
    // Lookups run in a fixed order, so only the first missing view is named. With blackout and
    // title both absent, id still holds R.id.blackout when the block is left, and title is never
    // searched. getResourceName turns the integer into the full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare no throws clause; the failure surfaces
    // at the caller's inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
