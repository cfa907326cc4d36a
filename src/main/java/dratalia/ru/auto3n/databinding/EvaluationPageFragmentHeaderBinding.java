/*
 * Binds the evaluation_page_fragment__header layout: an AppBarLayout root holding a
 * CollapsingToolbarLayout. inflate creates the tree and passes the root to bind. bind looks up the
 * toolbar layout, uses the root as the app bar field, and returns both. A missing toolbar layout
 * makes bind throw a NullPointerException with its resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout idViewEvaluationPageFragmentCollapsingToolbarLayout;

  /**
   * This is the same AppBarLayout as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final AppBarLayout mainAppbar;

  private EvaluationPageFragmentHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout idViewEvaluationPageFragmentCollapsingToolbarLayout,
      @NonNull AppBarLayout mainAppbar) {
    this.rootView = rootView;
    this.idViewEvaluationPageFragmentCollapsingToolbarLayout = idViewEvaluationPageFragmentCollapsingToolbarLayout;
    this.mainAppbar = mainAppbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the header root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself for bind. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only child that is checked. It is searched for among the root's descendants,
      // not matched against the root itself.
      id = R.id.id__view__evaluation_page_fragment__collapsing_toolbar_layout;
      CollapsingToolbarLayout idViewEvaluationPageFragmentCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewEvaluationPageFragmentCollapsingToolbarLayout == null) {
        break missingId;
      }

      // The cast follows the lookup, so a wrong root type that also lacks the toolbar layout fails
      // with NullPointerException, not ClassCastException.
      AppBarLayout mainAppbar = (AppBarLayout) rootView;

      return new EvaluationPageFragmentHeaderBinding((AppBarLayout) rootView,
          idViewEvaluationPageFragmentCollapsingToolbarLayout, mainAppbar);
    }
    // id can only be the collapsing toolbar id at this point, because that is the only break in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
