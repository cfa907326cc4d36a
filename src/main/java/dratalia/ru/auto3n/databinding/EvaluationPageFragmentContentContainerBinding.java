/*
 * Wraps the evaluation_page_fragment__content_container layout, whose only bound view is its root
 * of type LRVContainerNBHidden. inflate builds the tree and bind casts the root, so both fields
 * and getRoot give the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class EvaluationPageFragmentContentContainerBinding implements ViewBinding {
  @NonNull
  private final LRVContainerNBHidden rootView;

  @NonNull
  public final LRVContainerNBHidden idEvaluationPageFragmentList;

  private EvaluationPageFragmentContentContainerBinding(@NonNull LRVContainerNBHidden rootView,
      @NonNull LRVContainerNBHidden idEvaluationPageFragmentList) {
    this.rootView = rootView;
    this.idEvaluationPageFragmentList = idEvaluationPageFragmentList;
  }

  @Override
  @NonNull
  public LRVContainerNBHidden getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentContentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentContentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the root comes back directly. Attaching happens
    // below only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentContentContainerBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is caught explicitly and fails with the
    // message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. That is the only way a non-null
    // root can fail.
    LRVContainerNBHidden idEvaluationPageFragmentList = (LRVContainerNBHidden) rootView;

    return new EvaluationPageFragmentContentContainerBinding(
        (LRVContainerNBHidden) rootView, idEvaluationPageFragmentList);
  }
}
