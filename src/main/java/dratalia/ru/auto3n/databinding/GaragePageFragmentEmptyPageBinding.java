/*
 * Binds a layout whose root is itself the scroll view, so there are no children to search. bind
 * only checks for null and casts, and the same object is stored both as the root and as the
 * idScrollViewGarageEmptyPage field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class GaragePageFragmentEmptyPageBinding implements ViewBinding {
  @NonNull
  private final LNestedScrollViewNBHidden rootView;

  @NonNull
  public final LNestedScrollViewNBHidden idScrollViewGarageEmptyPage;

  private GaragePageFragmentEmptyPageBinding(
      @NonNull LNestedScrollViewNBHidden rootView,
      @NonNull LNestedScrollViewNBHidden idScrollViewGarageEmptyPage) {
    this.rootView = rootView;
    this.idScrollViewGarageEmptyPage = idScrollViewGarageEmptyPage;
  }

  @Override
  @NonNull
  public LNestedScrollViewNBHidden getRoot() {
    return rootView;
  }

  @NonNull
  public static GaragePageFragmentEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaragePageFragmentEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the scroll view itself, which bind then casts.
    View root = inflater.inflate(R.layout.garage_page_fragment__empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaragePageFragmentEmptyPageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields; it fails early with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference this one view; a root that is not an LNestedScrollViewNBHidden throws
    // ClassCastException here.
    LNestedScrollViewNBHidden idScrollViewGarageEmptyPage = (LNestedScrollViewNBHidden) rootView;

    return new GaragePageFragmentEmptyPageBinding((LNestedScrollViewNBHidden) rootView,
        idScrollViewGarageEmptyPage);
  }
}
