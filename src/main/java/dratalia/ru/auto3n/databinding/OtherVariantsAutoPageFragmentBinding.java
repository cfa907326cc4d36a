/*
 * Binds the auto-variants page layout, rooted in a FrameLayout, to a no-results TextView, an
 * LRVContainerNBHidden container and a ProgressBar. The inflate overloads create the view and end
 * in bind. bind looks up the three children in that order and returns an instance only when all
 * are found. Otherwise it throws NullPointerException naming the first missing id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class OtherVariantsAutoPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idNoFilterResults;

  @NonNull
  public final LRVContainerNBHidden idOtherVariantsAutoPageFragmentContainer;

  @NonNull
  public final ProgressBar idOtherVariantsAutoPageFragmentProgressbar;

  private OtherVariantsAutoPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idNoFilterResults,
      @NonNull LRVContainerNBHidden idOtherVariantsAutoPageFragmentContainer,
      @NonNull ProgressBar idOtherVariantsAutoPageFragmentProgressbar) {
    this.rootView = rootView;
    this.idNoFilterResults = idNoFilterResults;
    this.idOtherVariantsAutoPageFragmentContainer = idOtherVariantsAutoPageFragmentContainer;
    this.idOtherVariantsAutoPageFragmentProgressbar = idOtherVariantsAutoPageFragmentProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherVariantsAutoPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params during inflation. Attaching is a separate addView,
   * which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static OtherVariantsAutoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_variants_auto_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherVariantsAutoPageFragmentBinding bind(@NonNull View rootView) {
    // Stays set to the id of the failed lookup after a break, so the message names the right view.
    int id;
    // Any null lookup breaks out of this block and reaches the error path below. The block returns
    // only when all three views are found.
    missingId: {
      id = R.id.id_no_filter_results;
      TextView idNoFilterResults = ViewBindings.findChildViewById(rootView, id);
      if (idNoFilterResults == null) {
        break missingId;
      }

      id = R.id.id__other_variants_auto_page_fragment__container;
      // A view under this id that is not an LRVContainerNBHidden fails the implicit cast from
      // findChildViewById with ClassCastException.
      LRVContainerNBHidden idOtherVariantsAutoPageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idOtherVariantsAutoPageFragmentContainer == null) {
        break missingId;
      }

      // Checked last. If both the container and the progress bar are absent, the container's id is
      // the one reported.
      id = R.id.id__other_variants_auto_page_fragment__progressbar;
      ProgressBar idOtherVariantsAutoPageFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (idOtherVariantsAutoPageFragmentProgressbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new OtherVariantsAutoPageFragmentBinding((FrameLayout) rootView, idNoFilterResults,
          idOtherVariantsAutoPageFragmentContainer, idOtherVariantsAutoPageFragmentProgressbar);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
