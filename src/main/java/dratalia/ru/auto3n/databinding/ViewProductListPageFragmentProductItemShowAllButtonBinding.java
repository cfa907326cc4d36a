/*
 * Wraps a FrameLayout-rooted item that holds a single button and a divider, exposing them as
 * fields once bind has located both by id. The inflate overloads create the tree from the layout
 * resource and pass it to bind. bind checks the button first, takes the root itself as the bottom
 * layout, then checks the divider, and throws naming the first absent id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentProductItemShowAllButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button idIdViewProductListPageFragmentProductItemStateChangerButton;

  /**
   * Same object as the root: bind casts rootView into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout idViewProductListPageFragmentProductItemBottomLayout;

  @NonNull
  public final View idViewProductListPageFragmentProductItemDividerView;

  private ViewProductListPageFragmentProductItemShowAllButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button idIdViewProductListPageFragmentProductItemStateChangerButton,
      @NonNull FrameLayout idViewProductListPageFragmentProductItemBottomLayout,
      @NonNull View idViewProductListPageFragmentProductItemDividerView) {
    this.rootView = rootView;
    this.idIdViewProductListPageFragmentProductItemStateChangerButton = idIdViewProductListPageFragmentProductItemStateChangerButton;
    this.idViewProductListPageFragmentProductItemBottomLayout = idViewProductListPageFragmentProductItemBottomLayout;
    this.idViewProductListPageFragmentProductItemDividerView = idViewProductListPageFragmentProductItemDividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentProductItemShowAllButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parent-less inflation; the three-argument form with attachToParent true needs a non-null
    // parent, because addView is called on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentProductItemShowAllButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__product_item__show_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button lookup comes before the divider lookup, so when both are missing the button's id is
   * the one reported.
   */
  @NonNull
  public static ViewProductListPageFragmentProductItemShowAllButtonBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id__id__view__product_list_page_fragment__product_item__state_changer_button;
      Button idIdViewProductListPageFragmentProductItemStateChangerButton = ViewBindings.findChildViewById(rootView, id);
      if (idIdViewProductListPageFragmentProductItemStateChangerButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of another type throws ClassCastException
      // after the button is found but before the divider is checked.
      FrameLayout idViewProductListPageFragmentProductItemBottomLayout = (FrameLayout) rootView;

      id = R.id.id__view__product_list_page_fragment__product_item__divider_view;
      View idViewProductListPageFragmentProductItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDividerView == null) {
        break missingId;
      }

      return new ViewProductListPageFragmentProductItemShowAllButtonBinding((FrameLayout) rootView,
          idIdViewProductListPageFragmentProductItemStateChangerButton,
          idViewProductListPageFragmentProductItemBottomLayout,
          idViewProductListPageFragmentProductItemDividerView);
    }
    // Turns the last attempted id into its resource name for the message. The error is an
    // unchecked NullPointerException, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
