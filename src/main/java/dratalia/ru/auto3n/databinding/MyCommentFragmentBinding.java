/*
 * Binds the my_comment_fragment layout, a CoordinatorLayout root holding an edit field, a content
 * LinearLayout, an included header bound through LayoutHeaderTBinding, a PhotosContainer, a
 * progress bar, a rules TextView and a send button. inflate builds the tree and passes it to bind.
 * bind resolves each child in a fixed order, nests the header's own binding and constructs the
 * instance. The first missing id stops the lookups and is reported in a NullPointerException, and
 * callers then reach every view through the public final fields and getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.containers.PhotosContainer;

public final class MyCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final LinearLayout content;

  /**
   * A nested binding rather than a plain View, so the header's children are reached through this
   * binding object.
   */
  @NonNull
  public final LayoutHeaderTBinding layoutToolbarBlock;

  /**
   * Holds the same object as rootView, but it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout myCommentRootView;

  @NonNull
  public final PhotosContainer photos;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rules;

  @NonNull
  public final Button send;

  private MyCommentFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull LinearLayout content,
      @NonNull LayoutHeaderTBinding layoutToolbarBlock, @NonNull CoordinatorLayout myCommentRootView,
      @NonNull PhotosContainer photos, @NonNull ProgressBar progress, @NonNull TextView rules,
      @NonNull Button send) {
    this.rootView = rootView;
    this.comment = comment;
    this.content = content;
    this.layoutToolbarBlock = layoutToolbarBlock;
    this.myCommentRootView = myCommentRootView;
    this.photos = photos;
    this.progress = progress;
    this.rules = rules;
    this.send = send;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own CoordinatorLayout; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.my_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.comment;
      AppCompatEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutToolbarBlock;
      // Found as a plain View first, so that its absence is reported under this id before the
      // header binding is built.
      View layoutToolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarBlock == null) {
        break missingId;
      }
      // Runs only once the include has been found; anything this call throws propagates unchanged,
      // and id is not updated by it.
      LayoutHeaderTBinding binding_layoutToolbarBlock = LayoutHeaderTBinding.bind(layoutToolbarBlock);

      // The root itself carries this id, so it is taken by a cast instead of a lookup and can
      // never be the missing view; a root that is not a CoordinatorLayout fails here with
      // ClassCastException.
      CoordinatorLayout myCommentRootView = (CoordinatorLayout) rootView;

      id = R.id.photos;
      PhotosContainer photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // rootView and myCommentRootView are passed as the same object, so both constructor slots
      // hold the root.
      return new MyCommentFragmentBinding((CoordinatorLayout) rootView, comment, content,
          binding_layoutToolbarBlock, myCommentRootView, photos, progress, rules, send);
    }
    // For example, a layout without the send button produces "Missing required view with ID:
    // dratalia.ru.auto3n:id/send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
