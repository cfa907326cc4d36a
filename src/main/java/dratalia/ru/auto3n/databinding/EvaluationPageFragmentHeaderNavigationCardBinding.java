/*
 * Binds the evaluation_page_fragment__header__navigation_card layout: a RelativeLayout root with
 * back, bookmark and filter buttons, a buttons layout, two text views and an image view. inflate
 * builds the tree and hands the root to bind. bind runs seven child lookups in a fixed order and
 * casts the root once partway through. The first lookup that returns null ends the search, and
 * bind throws a NullPointerException with that child's resource name. Otherwise every found view
 * goes into one object whose container field is the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class EvaluationPageFragmentHeaderNavigationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton idEvaluationPageFragmentBackButton;

  /**
   * This is a ToggleButton, so it keeps a checked state, unlike the plain ImageButtons beside it.
   */
  @NonNull
  public final ToggleButton idEvaluationPageFragmentBookmarkButton;

  @NonNull
  public final LinearLayout idEvaluationPageFragmentButtonsLayout;

  /**
   * This is the same object as rootView. It is filled by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout idEvaluationPageFragmentContainer;

  @NonNull
  public final ImageButton idEvaluationPageFragmentFilterButton;

  @NonNull
  public final TextView idEvaluationPageFragmentNumberOfProposals;

  @NonNull
  public final TextView idEvaluationPageFragmentTitle;

  @NonNull
  public final ImageView idFiltersWasModified;

  private EvaluationPageFragmentHeaderNavigationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton idEvaluationPageFragmentBackButton,
      @NonNull ToggleButton idEvaluationPageFragmentBookmarkButton,
      @NonNull LinearLayout idEvaluationPageFragmentButtonsLayout,
      @NonNull RelativeLayout idEvaluationPageFragmentContainer,
      @NonNull ImageButton idEvaluationPageFragmentFilterButton,
      @NonNull TextView idEvaluationPageFragmentNumberOfProposals,
      @NonNull TextView idEvaluationPageFragmentTitle, @NonNull ImageView idFiltersWasModified) {
    this.rootView = rootView;
    this.idEvaluationPageFragmentBackButton = idEvaluationPageFragmentBackButton;
    this.idEvaluationPageFragmentBookmarkButton = idEvaluationPageFragmentBookmarkButton;
    this.idEvaluationPageFragmentButtonsLayout = idEvaluationPageFragmentButtonsLayout;
    this.idEvaluationPageFragmentContainer = idEvaluationPageFragmentContainer;
    this.idEvaluationPageFragmentFilterButton = idEvaluationPageFragmentFilterButton;
    this.idEvaluationPageFragmentNumberOfProposals = idEvaluationPageFragmentNumberOfProposals;
    this.idEvaluationPageFragmentTitle = idEvaluationPageFragmentTitle;
    this.idFiltersWasModified = idFiltersWasModified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationPageFragmentHeaderNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderNavigationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root instead of the parent. The
    // parent is still used for layout params. Attaching is done below, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_page_fragment__header__navigation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationPageFragmentHeaderNavigationCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is back, bookmark, buttons layout, filter, number of proposals, title, then
    // the filters-modified image. id is reassigned before each lookup, so it always holds the id
    // of the lookup that just failed.
    missingId: {
      id = R.id.id__evaluation_page_fragment__back_button;
      ImageButton idEvaluationPageFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentBackButton == null) {
        break missingId;
      }

      // Example: if both the bookmark and the title are missing, bind stops here. The message
      // names only the bookmark, and the title is never searched for.
      id = R.id.id__evaluation_page_fragment__bookmark_button;
      ToggleButton idEvaluationPageFragmentBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentBookmarkButton == null) {
        break missingId;
      }

      id = R.id.id__evaluation_page_fragment__buttons_layout;
      LinearLayout idEvaluationPageFragmentButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentButtonsLayout == null) {
        break missingId;
      }

      // The root cast comes after the first three lookups. A wrong root type missing the back
      // button therefore reports a NullPointerException for the button, while a wrong root type
      // with all three found throws ClassCastException here.
      RelativeLayout idEvaluationPageFragmentContainer = (RelativeLayout) rootView;

      id = R.id.id__evaluation_page_fragment__filter_button;
      ImageButton idEvaluationPageFragmentFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentFilterButton == null) {
        break missingId;
      }

      id = R.id.id__evaluation_page_fragment__number_of_proposals;
      TextView idEvaluationPageFragmentNumberOfProposals = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentNumberOfProposals == null) {
        break missingId;
      }

      id = R.id.id__evaluation_page_fragment__title;
      TextView idEvaluationPageFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationPageFragmentTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor means all seven children were found.
      id = R.id.id_filters_was_modified;
      ImageView idFiltersWasModified = ViewBindings.findChildViewById(rootView, id);
      if (idFiltersWasModified == null) {
        break missingId;
      }

      return new EvaluationPageFragmentHeaderNavigationCardBinding((RelativeLayout) rootView,
          idEvaluationPageFragmentBackButton, idEvaluationPageFragmentBookmarkButton,
          idEvaluationPageFragmentButtonsLayout, idEvaluationPageFragmentContainer,
          idEvaluationPageFragmentFilterButton, idEvaluationPageFragmentNumberOfProposals,
          idEvaluationPageFragmentTitle, idFiltersWasModified);
    }
    // The numeric id is converted to its package:id/name form using the root view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
