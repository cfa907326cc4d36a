/*
 * Binds the shop page screen by composing two child bindings. The app bar and the content
 * container are found under the CoordinatorLayout root, and each is handed to its own bind method.
 * The root itself is exposed again as erty. Building this binding therefore also builds the nested
 * bindings, and any failure among them stops creation.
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

public final class ShopPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShopPageFragmentAppBarBinding appBar;

  @NonNull
  public final ShopPageFragmentContentContainerBinding contentContainer;

  /**
   * This field holds the same object as rootView; both come from the cast in bind.
   */
  @NonNull
  public final CoordinatorLayout erty;

  private ShopPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShopPageFragmentAppBarBinding appBar,
      @NonNull ShopPageFragmentContentContainerBinding contentContainer,
      @NonNull CoordinatorLayout erty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.erty = erty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.shop_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is found and fully bound before the content container is looked up. An error
      // inside the app bar is therefore raised even when the content container is also missing.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ShopPageFragmentAppBarBinding binding_appBar = ShopPageFragmentAppBarBinding.bind(appBar);

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // Any exception thrown while binding the content container passes straight to the caller;
      // only a missing container view itself goes through the missingId path.
      ShopPageFragmentContentContainerBinding binding_contentContainer = ShopPageFragmentContentContainerBinding.bind(contentContainer);

      // The root is cast here after both children succeed, and again in the constructor call, so
      // both casts see the same object.
      CoordinatorLayout erty = (CoordinatorLayout) rootView;

      return new ShopPageFragmentBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_contentContainer, erty);
    }
    // id holds either the app bar or the content container id, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
