/*
 * Binds the other-attributes filter section layout: a RelativeLayout root with a close
 * ImageButton, a main LinearLayout, and params and title TextViews. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind. bind resolves the four children by id in
 * a fixed order. It either returns a binding holding all of them or throws a NullPointerException
 * naming the first missing id. The fields are final and set only in the private constructor, so a
 * binding can be obtained only through bind or inflate.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentFiltersOtherAttributesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton idViewProductListPageFragmentFiltersOtherAttributesCloseButton;

  /**
   * This field is typed as LinearLayout. A view with this id of another type fails with
   * ClassCastException in bind, not with the missing-view exception.
   */
  @NonNull
  public final LinearLayout idViewProductListPageFragmentFiltersOtherAttributesMainLayout;

  @NonNull
  public final TextView idViewProductListPageFragmentFiltersOtherAttributesParams;

  @NonNull
  public final TextView idViewProductListPageFragmentFiltersOtherAttributesTitle;

  private ViewProductListPageFragmentFiltersOtherAttributesBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageButton idViewProductListPageFragmentFiltersOtherAttributesCloseButton,
      @NonNull LinearLayout idViewProductListPageFragmentFiltersOtherAttributesMainLayout,
      @NonNull TextView idViewProductListPageFragmentFiltersOtherAttributesParams,
      @NonNull TextView idViewProductListPageFragmentFiltersOtherAttributesTitle) {
    this.rootView = rootView;
    this.idViewProductListPageFragmentFiltersOtherAttributesCloseButton = idViewProductListPageFragmentFiltersOtherAttributesCloseButton;
    this.idViewProductListPageFragmentFiltersOtherAttributesMainLayout = idViewProductListPageFragmentFiltersOtherAttributesMainLayout;
    this.idViewProductListPageFragmentFiltersOtherAttributesParams = idViewProductListPageFragmentFiltersOtherAttributesParams;
    this.idViewProductListPageFragmentFiltersOtherAttributesTitle = idViewProductListPageFragmentFiltersOtherAttributesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersOtherAttributesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no resolved root layout params and a detached result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersOtherAttributesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens in the addView call below,
    // so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__filters__other_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersOtherAttributesBinding bind(
      @NonNull View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The four lookups run in the order close button, main layout, params, title. For example,
    // with only the title missing, id ends at the title id after three successful lookups.
    missingId: {
      id = R.id.id__view__product_list_page_fragment__filters__other_attributes__close_button;
      ImageButton idViewProductListPageFragmentFiltersOtherAttributesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersOtherAttributesCloseButton == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__other_attributes__main_layout;
      LinearLayout idViewProductListPageFragmentFiltersOtherAttributesMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersOtherAttributesMainLayout == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__other_attributes__params;
      TextView idViewProductListPageFragmentFiltersOtherAttributesParams = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersOtherAttributesParams == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__other_attributes__title;
      TextView idViewProductListPageFragmentFiltersOtherAttributesTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersOtherAttributesTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, and
      // only after all four children were found.
      return new ViewProductListPageFragmentFiltersOtherAttributesBinding((RelativeLayout) rootView,
          idViewProductListPageFragmentFiltersOtherAttributesCloseButton,
          idViewProductListPageFragmentFiltersOtherAttributesMainLayout,
          idViewProductListPageFragmentFiltersOtherAttributesParams,
          idViewProductListPageFragmentFiltersOtherAttributesTitle);
    }
    // This is reached only via break. The message carries the resource name of the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
