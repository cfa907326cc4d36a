/*
 * Binds the story_fragment layout: a CoordinatorLayout holding an action button, a RecyclerView, a
 * FrameLayout, a progress bar and an included toolbar block. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and pass it to bind. bind looks up
 * each child in a fixed order and stops at the first one missing, so the thrown message names only
 * that ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class StoryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final FrameLayout empty;

  /**
   * Holds the binding built from the view with ID layoutToolbarBlock, not that view itself.
   */
  @NonNull
  public final LayoutHeaderTStSBinding layoutToolbarBlock;

  @NonNull
  public final ProgressBar progress;

  private StoryFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button action,
      @NonNull RecyclerView container, @NonNull FrameLayout empty,
      @NonNull LayoutHeaderTStSBinding layoutToolbarBlock, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.action = action;
    this.container = container;
    this.empty = empty;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup records its ID and breaks out to the throw below.
    // Reaching the return means every required child was found.
    missingId: {
      Button action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        id = R.id.action;
        break missingId;
      }
      RecyclerView container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      FrameLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
      if (empty == null) {
        id = R.id.empty;
        break missingId;
      }
      View layoutToolbarBlock = ViewBindings.findChildViewById(rootView, R.id.layoutToolbarBlock);
      if (layoutToolbarBlock == null) {
        id = R.id.layoutToolbarBlock;
        break missingId;
      }
      // The nested binding is built as soon as its view is found and before progress is looked up,
      // so any exception from it comes ahead of a missing-progress report.
      LayoutHeaderTStSBinding bindingLayoutToolbarBlock = LayoutHeaderTStSBinding.bind(layoutToolbarBlock);
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      // The root is cast only here, after all lookups. A root that is not a CoordinatorLayout
      // therefore passes every ID check and then fails with ClassCastException.
      return new StoryFragmentBinding((CoordinatorLayout) rootView, action, container, empty,
          bindingLayoutToolbarBlock, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
