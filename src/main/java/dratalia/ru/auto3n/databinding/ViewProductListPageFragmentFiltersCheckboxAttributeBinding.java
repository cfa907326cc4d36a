/*
 * Binds a filter row layout whose LinearLayout root holds a CheckBox and a title TextView, and
 * exposes both children as final fields. The inflate overloads create the view tree and pass it to
 * bind. bind resolves the checkbox first and then the title by id, and builds the binding only
 * when both exist. Otherwise it throws with the absent id's resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentFiltersCheckboxAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox;

  @NonNull
  public final TextView idViewProductListPageFragmentFiltersCheckboxAttributeTitle;

  private ViewProductListPageFragmentFiltersCheckboxAttributeBinding(
      @NonNull LinearLayout rootView,
      @NonNull CheckBox idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox,
      @NonNull TextView idViewProductListPageFragmentFiltersCheckboxAttributeTitle) {
    this.rootView = rootView;
    this.idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox = idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox;
    this.idViewProductListPageFragmentFiltersCheckboxAttributeTitle = idViewProductListPageFragmentFiltersCheckboxAttributeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersCheckboxAttributeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is detached, and its root layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersCheckboxAttributeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__filters__checkbox_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductListPageFragmentFiltersCheckboxAttributeBinding bind(
      @NonNull View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The checkbox is checked first, so when both children are absent the exception names the
    // checkbox id, not the title's.
    missingId: {
      id = R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__checkbox;
      CheckBox idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__filters__checkbox_attribute__title;
      TextView idViewProductListPageFragmentFiltersCheckboxAttributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentFiltersCheckboxAttributeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new ViewProductListPageFragmentFiltersCheckboxAttributeBinding((LinearLayout) rootView,
          idViewProductListPageFragmentFiltersCheckboxAttributeCheckbox,
          idViewProductListPageFragmentFiltersCheckboxAttributeTitle);
    }
    // This is reached only through break. getResourceName turns the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
