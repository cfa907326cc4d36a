/*
 * Binds the product_image_card_item layout, a CardView root holding a ViewPager, a TabLayout,
 * download-image views and an error placeholder. inflate produces the tree and passes it to bind.
 * bind looks up five children by id, reuses the root itself for a sixth field, then constructs the
 * binding. A missing child ends binding with a NullPointerException that names it. The ViewPager
 * and TabLayout are only stored side by side; nothing here connects them to each other.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentProductImageCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView idViewProductCardPageFragmentDownloadImageButton;

  @NonNull
  public final LinearLayout idViewProductCardPageFragmentDownloadImageLayout;

  @NonNull
  public final FrameLayout idViewProductCardPageFragmentErrorImagePlaceholder;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final CardView idViewProductCardPageFragmentProductImageRootView;

  /**
   * TabLayout comes from the Material Components library rather than androidx. bind's generic
   * lookup casts to it like any other type.
   */
  @NonNull
  public final TabLayout idViewProductCardPageFragmentProductImageTabLayout;

  @NonNull
  public final ViewPager idViewProductCardPageFragmentProductImageViewPager;

  private ViewProductCardPageFragmentProductImageCardItemBinding(@NonNull CardView rootView,
      @NonNull ImageView idViewProductCardPageFragmentDownloadImageButton,
      @NonNull LinearLayout idViewProductCardPageFragmentDownloadImageLayout,
      @NonNull FrameLayout idViewProductCardPageFragmentErrorImagePlaceholder,
      @NonNull CardView idViewProductCardPageFragmentProductImageRootView,
      @NonNull TabLayout idViewProductCardPageFragmentProductImageTabLayout,
      @NonNull ViewPager idViewProductCardPageFragmentProductImageViewPager) {
    this.rootView = rootView;
    this.idViewProductCardPageFragmentDownloadImageButton = idViewProductCardPageFragmentDownloadImageButton;
    this.idViewProductCardPageFragmentDownloadImageLayout = idViewProductCardPageFragmentDownloadImageLayout;
    this.idViewProductCardPageFragmentErrorImagePlaceholder = idViewProductCardPageFragmentErrorImagePlaceholder;
    this.idViewProductCardPageFragmentProductImageRootView = idViewProductCardPageFragmentProductImageRootView;
    this.idViewProductCardPageFragmentProductImageTabLayout = idViewProductCardPageFragmentProductImageTabLayout;
    this.idViewProductCardPageFragmentProductImageViewPager = idViewProductCardPageFragmentProductImageViewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentProductImageCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentProductImageCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__product_image_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentProductImageCardItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. The root field sits in the middle
      // of that order but is never looked up, so its id can never be the one reported.
      id = R.id.id__view__product_card_page_fragment__download_image_button;
      ImageView idViewProductCardPageFragmentDownloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDownloadImageButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__download_image_layout;
      LinearLayout idViewProductCardPageFragmentDownloadImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentDownloadImageLayout == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__error_image_placeholder;
      FrameLayout idViewProductCardPageFragmentErrorImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentErrorImagePlaceholder == null) {
        break missingId;
      }

      // No lookup is done for this field, because findChildViewById searches the root's children
      // and not the root itself. The root is cast directly, so this field and getRoot return the
      // same CardView. A root of another type throws ClassCastException here, before the last two
      // lookups.
      CardView idViewProductCardPageFragmentProductImageRootView = (CardView) rootView;

      id = R.id.id__view__product_card_page_fragment__product_image_tab_layout;
      TabLayout idViewProductCardPageFragmentProductImageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentProductImageTabLayout == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__product_image_view_pager;
      ViewPager idViewProductCardPageFragmentProductImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentProductImageViewPager == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the constructor two references to one
      // object.
      return new ViewProductCardPageFragmentProductImageCardItemBinding((CardView) rootView,
          idViewProductCardPageFragmentDownloadImageButton,
          idViewProductCardPageFragmentDownloadImageLayout,
          idViewProductCardPageFragmentErrorImagePlaceholder,
          idViewProductCardPageFragmentProductImageRootView,
          idViewProductCardPageFragmentProductImageTabLayout,
          idViewProductCardPageFragmentProductImageViewPager);
    }
    // Reached only by a break. id is the last id assigned, so it names the absent child in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
