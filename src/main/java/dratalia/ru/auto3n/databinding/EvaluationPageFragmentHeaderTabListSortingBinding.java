/*
 * Wraps the evaluation_page_fragment__header__tab_list_sorting layout, whose root is the TabLayout
 * itself. inflate builds it and bind casts the root, so the tab layout field and getRoot are one
 * object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentHeaderTabListSortingBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout idViewEvaluationPageFragmentTabLayout;

  private EvaluationPageFragmentHeaderTabListSortingBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout idViewEvaluationPageFragmentTabLayout) {
    this.rootView = rootView;
    this.idViewEvaluationPageFragmentTabLayout = idViewEvaluationPageFragmentTabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentHeaderTabListSortingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the tab layout root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderTabListSortingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TabLayout itself, which bind can cast. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__header__tab_list_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderTabListSortingBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is rejected here with the message "rootView"
    // instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a TabLayout throws ClassCastException here.
    TabLayout idViewEvaluationPageFragmentTabLayout = (TabLayout) rootView;

    return new EvaluationPageFragmentHeaderTabListSortingBinding(
        (TabLayout) rootView, idViewEvaluationPageFragmentTabLayout);
  }
}
