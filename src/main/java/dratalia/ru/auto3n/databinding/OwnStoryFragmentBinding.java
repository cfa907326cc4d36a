/*
 * Binds the own_story_fragment layout, whose root is a CoordinatorLayout, to four fields. Three of
 * them are plain views: a CoordinatorLayout, a CViewPager and a ProgressBar. The fourth is the
 * nested LayoutHeaderTTabsBinding built from the view with id layoutToolbarBlock. inflate
 * delegates to bind. bind checks each id in order and throws naming the first missing one, so a
 * caller gets either a complete binding or an exception.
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
import dratalia.ru.auto3n.modules.app.views.buttons.CViewPager;

/** View binding for {@code own_story_fragment.xml}. */
public final class OwnStoryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  /**
   * Stores the nested binding object rather than the raw included view, so callers reach that
   * block's children through it.
   */
  @NonNull
  public final LayoutHeaderTTabsBinding layoutToolbarBlock;

  @NonNull
  public final CViewPager pager;

  @NonNull
  public final ProgressBar progress;

  private OwnStoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout content, @NonNull LayoutHeaderTTabsBinding layoutToolbarBlock,
      @NonNull CViewPager pager, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = content;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.pager = pager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so addView below is the single place the root joins
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.own_story_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnStoryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutToolbarBlock;
      // Found as a plain View because it is not stored directly; the null check comes before bind
      // so a missing block is reported under this id.
      View layoutToolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBlock == null) {
        break missingId;
      }
      // Uses the view just found as the root for LayoutHeaderTTabsBinding.bind, and keeps the
      // result for the constructor.
      LayoutHeaderTTabsBinding binding_layoutToolbarBlock = LayoutHeaderTTabsBinding.bind(layoutToolbarBlock);

      id = R.id.pager;
      CViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws ClassCastException
      // here.
      return new OwnStoryFragmentBinding((CoordinatorLayout) rootView, content,
          binding_layoutToolbarBlock, pager, progress);
    }
    // Only reached by a break, so id names the lookup that returned null, resolved to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
