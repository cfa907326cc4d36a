/*
 * Binds the vin_filter_main_page_fragment layout: a FrameLayout root holding a TabLayout and a
 * ViewPager, exposed as public final fields. inflate creates the view tree and hands it to bind.
 * bind looks both children up in a fixed order and constructs the binding only when both are
 * present.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class VinFilterMainPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout idEmptyTabLayout;

  @NonNull
  public final ViewPager idViewPager;

  private VinFilterMainPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout idEmptyTabLayout, @NonNull ViewPager idViewPager) {
    this.rootView = rootView;
    this.idEmptyTabLayout = idEmptyTabLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VinFilterMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VinFilterMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vin_filter_main_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VinFilterMainPageFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The tab layout is checked first, so when both children are absent the exception names this
      // id rather than the pager's.
      id = R.id.id__empty__tab_layout;
      TabLayout idEmptyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idEmptyTabLayout == null) {
        break missingId;
      }

      id = R.id.id__view_pager;
      ViewPager idViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new VinFilterMainPageFragmentBinding((FrameLayout) rootView, idEmptyTabLayout,
          idViewPager);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
