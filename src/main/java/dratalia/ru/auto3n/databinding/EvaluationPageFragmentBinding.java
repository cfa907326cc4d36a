/*
 * Binds the evaluation_page_fragment layout: a CoordinatorLayout root that holds a FrameLayout
 * container and a button. inflate creates the tree and passes the root to bind. bind looks up the
 * container and then the button, treats the root itself as the layout field, and either returns
 * the filled object or throws a NullPointerException naming the first missing child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout idChildFragmentContainer;

  /**
   * This is the same CoordinatorLayout object as rootView and getRoot.
   */
  @NonNull
  public final CoordinatorLayout idEvaluationPageFragmentRootLayout;

  @NonNull
  public final Button toMore;

  private EvaluationPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout idChildFragmentContainer,
      @NonNull CoordinatorLayout idEvaluationPageFragmentRootLayout, @NonNull Button toMore) {
    this.rootView = rootView;
    this.idChildFragmentContainer = idChildFragmentContainer;
    this.idEvaluationPageFragmentRootLayout = idEvaluationPageFragmentRootLayout;
    this.toMore = toMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent shortcut: the returned root is detached and has no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself instead of the parent, which bind
    // needs. The manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is checked first. If it is missing, bind stops here and never checks toMore
      // or casts the root.
      id = R.id.id_child_fragment_container;
      FrameLayout idChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idChildFragmentContainer == null) {
        break missingId;
      }

      // This cast comes after the container lookup, so a wrong root type is reported only when the
      // container was found.
      CoordinatorLayout idEvaluationPageFragmentRootLayout = (CoordinatorLayout) rootView;

      id = R.id.toMore;
      Button toMore = ViewBindings.findChildViewById(rootView, id);
      if (toMore == null) {
        break missingId;
      }

      return new EvaluationPageFragmentBinding((CoordinatorLayout) rootView,
          idChildFragmentContainer, idEvaluationPageFragmentRootLayout, toMore);
    }
    // Example: if only toMore is absent, id is R.id.toMore here, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
