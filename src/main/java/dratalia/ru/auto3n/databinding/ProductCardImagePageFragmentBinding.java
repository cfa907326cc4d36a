/*
 * Binds the product card image page layout: a FrameLayout root that also serves as the fullscreen
 * view, two back buttons, a background view, a tab layout, a top navigation card and a ViewPager.
 * inflate builds the view tree and passes the root to bind. bind casts the root, then finds the
 * six children by id in order. It either returns an object holding all seven references or throws
 * with the name of the first id that was missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class ProductCardImagePageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout idProductCardImageFullscreenView;

  @NonNull
  public final ImageButton idProductCardImagePageFragmentBackButton;

  @NonNull
  public final ImageButton idProductCardImagePageFragmentBackButtonRight;

  /**
   * Typed only as View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View idProductCardImagePageFragmentFakeBackground;

  @NonNull
  public final TabLayout idProductCardImagePageFragmentTabLayout;

  @NonNull
  public final CardView idProductCardImagePageFragmentTopNavigationBar;

  @NonNull
  public final ViewPager idProductCardImagePageFragmentViewPager;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private ProductCardImagePageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idProductCardImageFullscreenView,
      @NonNull ImageButton idProductCardImagePageFragmentBackButton,
      @NonNull ImageButton idProductCardImagePageFragmentBackButtonRight,
      @NonNull View idProductCardImagePageFragmentFakeBackground,
      @NonNull TabLayout idProductCardImagePageFragmentTabLayout,
      @NonNull CardView idProductCardImagePageFragmentTopNavigationBar,
      @NonNull ViewPager idProductCardImagePageFragmentViewPager) {
    this.rootView = rootView;
    this.idProductCardImageFullscreenView = idProductCardImageFullscreenView;
    this.idProductCardImagePageFragmentBackButton = idProductCardImagePageFragmentBackButton;
    this.idProductCardImagePageFragmentBackButtonRight =
        idProductCardImagePageFragmentBackButtonRight;
    this.idProductCardImagePageFragmentFakeBackground =
        idProductCardImagePageFragmentFakeBackground;
    this.idProductCardImagePageFragmentTabLayout = idProductCardImagePageFragmentTabLayout;
    this.idProductCardImagePageFragmentTopNavigationBar =
        idProductCardImagePageFragmentTopNavigationBar;
    this.idProductCardImagePageFragmentViewPager = idProductCardImagePageFragmentViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardImagePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardImagePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even though attaching is deferred to the
    // check below.
    View root = inflater.inflate(R.layout.product_card_image_page_fragment, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout with all six ids among its descendants.
   */
  @NonNull
  public static ProductCardImagePageFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before id is first set, so a wrong root type fails here with a
      // ClassCastException before any lookup and never reaches the missing-view error.
      FrameLayout idProductCardImageFullscreenView = (FrameLayout) rootView;

      // The two back buttons are checked first, so when several views are missing the error
      // reports the earliest one in this order.
      id = R.id.id__product_card_image_page_fragment__back_button;
      ImageButton idProductCardImagePageFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.id__product_card_image_page_fragment__back_button_right;
      ImageButton idProductCardImagePageFragmentBackButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentBackButtonRight == null) {
        break missingId;
      }

      id = R.id.id__product_card_image_page_fragment__fake_background;
      View idProductCardImagePageFragmentFakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentFakeBackground == null) {
        break missingId;
      }

      id = R.id.id__product_card_image_page_fragment__tab_layout;
      TabLayout idProductCardImagePageFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.id__product_card_image_page_fragment__top_navigation_bar;
      CardView idProductCardImagePageFragmentTopNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentTopNavigationBar == null) {
        break missingId;
      }

      id = R.id.id__product_card_image_page_fragment__view_pager;
      ViewPager idProductCardImagePageFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idProductCardImagePageFragmentViewPager == null) {
        break missingId;
      }

      // The first and second arguments are the same FrameLayout.
      return new ProductCardImagePageFragmentBinding((FrameLayout) rootView,
          idProductCardImageFullscreenView, idProductCardImagePageFragmentBackButton,
          idProductCardImagePageFragmentBackButtonRight, idProductCardImagePageFragmentFakeBackground,
          idProductCardImagePageFragmentTabLayout, idProductCardImagePageFragmentTopNavigationBar,
          idProductCardImagePageFragmentViewPager);
    }
    // Example: if only the tab layout is missing, the three earlier lookups succeed, id is left
    // holding the tab layout id, and the message names
    // id__product_card_image_page_fragment__tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
