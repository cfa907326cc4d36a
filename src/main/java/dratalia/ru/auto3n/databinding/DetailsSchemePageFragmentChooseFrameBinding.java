/*
 * Binds the choose-frame page layout, R.layout.details_scheme_page_fragment_choose_frame, whose
 * CoordinatorLayout root holds a back button, a header text, a RecyclerView and a subhead text.
 * inflate builds the view tree and hands the root to bind. bind looks up each child under the root
 * in a fixed order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException that names the first missing ID. The page container field is the root
 * itself rather than a looked-up child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class DetailsSchemePageFragmentChooseFrameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton idDetailsSchemePageFragmentChooseFrameBackButton;

  @NonNull
  public final TextView idDetailsSchemePageFragmentChooseFrameHeaderText;

  /**
   * Same object as rootView; bind takes it from the cast root, not from findChildViewById.
   */
  @NonNull
  public final CoordinatorLayout idDetailsSchemePageFragmentChooseFramePageContainer;

  /**
   * Holds the RecyclerView found in the layout; this binding sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView idDetailsSchemePageFragmentChooseFrameRecyclerView;

  /**
   * Looked up last, so it is named in the error only when every other child was found.
   */
  @NonNull
  public final TextView idDetailsSchemePageFragmentDetailVariantsSubhead;

  /**
   * Private; bind supplies the views only after each one has been found.
   */
  private DetailsSchemePageFragmentChooseFrameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton idDetailsSchemePageFragmentChooseFrameBackButton,
      @NonNull TextView idDetailsSchemePageFragmentChooseFrameHeaderText,
      @NonNull CoordinatorLayout idDetailsSchemePageFragmentChooseFramePageContainer,
      @NonNull RecyclerView idDetailsSchemePageFragmentChooseFrameRecyclerView,
      @NonNull TextView idDetailsSchemePageFragmentDetailVariantsSubhead) {
    this.rootView = rootView;
    this.idDetailsSchemePageFragmentChooseFrameBackButton = idDetailsSchemePageFragmentChooseFrameBackButton;
    this.idDetailsSchemePageFragmentChooseFrameHeaderText = idDetailsSchemePageFragmentChooseFrameHeaderText;
    this.idDetailsSchemePageFragmentChooseFramePageContainer = idDetailsSchemePageFragmentChooseFramePageContainer;
    this.idDetailsSchemePageFragmentChooseFrameRecyclerView = idDetailsSchemePageFragmentChooseFrameRecyclerView;
    this.idDetailsSchemePageFragmentDetailVariantsSubhead = idDetailsSchemePageFragmentDetailVariantsSubhead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsSchemePageFragmentChooseFrameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsSchemePageFragmentChooseFrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the root; a given parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.details_scheme_page_fragment_choose_frame, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsSchemePageFragmentChooseFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.id__details_scheme_page_fragment_choose_frame__back_button;
      ImageButton idDetailsSchemePageFragmentChooseFrameBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentChooseFrameBackButton == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment_choose_frame__header_text;
      TextView idDetailsSchemePageFragmentChooseFrameHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentChooseFrameHeaderText == null) {
        // Example: if the header text is missing, this break fires, the cast below never runs, and
        // the message names ..._choose_frame__header_text.
        break missingId;
      }

      // The cast comes after two lookups, so a wrong root type surfaces as ClassCastException only
      // once the back button and header text have both been found.
      CoordinatorLayout idDetailsSchemePageFragmentChooseFramePageContainer = (CoordinatorLayout) rootView;

      id = R.id.id__details_scheme_page_fragment_choose_frame__recycler_view;
      RecyclerView idDetailsSchemePageFragmentChooseFrameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentChooseFrameRecyclerView == null) {
        break missingId;
      }

      id = R.id.id__details_scheme_page_fragment_detail_variants__subhead;
      TextView idDetailsSchemePageFragmentDetailVariantsSubhead = ViewBindings.findChildViewById(rootView, id);
      if (idDetailsSchemePageFragmentDetailVariantsSubhead == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new DetailsSchemePageFragmentChooseFrameBinding((CoordinatorLayout) rootView,
          idDetailsSchemePageFragmentChooseFrameBackButton, idDetailsSchemePageFragmentChooseFrameHeaderText,
          idDetailsSchemePageFragmentChooseFramePageContainer, idDetailsSchemePageFragmentChooseFrameRecyclerView,
          idDetailsSchemePageFragmentDetailVariantsSubhead);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
