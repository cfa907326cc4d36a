/*
 * Binds the parameters search page layout, whose FrameLayout root holds a back button, a
 * LRVContainerTwoBottomBars container and a progress bar. inflate creates the layout and forwards
 * the root to bind. bind looks up the three children in a fixed order and builds the instance only
 * when all of them are found, so every public field is non-null once an instance exists. Callers
 * keep the instance and use getRoot to place the layout on screen.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class ParametersSearchPageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton idParametersSearchPageFragmentBackButton;

  @NonNull
  public final LRVContainerTwoBottomBars idParametersSearchPageFragmentContainer;

  @NonNull
  public final ProgressBar idParametersSearchPageFragmentProgressBar;

  private ParametersSearchPageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton idParametersSearchPageFragmentBackButton,
      @NonNull LRVContainerTwoBottomBars idParametersSearchPageFragmentContainer,
      @NonNull ProgressBar idParametersSearchPageFragmentProgressBar) {
    this.rootView = rootView;
    this.idParametersSearchPageFragmentBackButton = idParametersSearchPageFragmentBackButton;
    this.idParametersSearchPageFragmentContainer = idParametersSearchPageFragmentContainer;
    this.idParametersSearchPageFragmentProgressBar = idParametersSearchPageFragmentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParametersSearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParametersSearchPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parameters_search_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParametersSearchPageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run back button, container, then progress bar, and the first missing one ends the
    // block. So a layout lacking both the container and the progress bar reports only the
    // container's id.
    missingId: {
      id = R.id.id__parameters_search_page_fragment__back_button;
      ImageButton idParametersSearchPageFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchPageFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.id__parameters_search_page_fragment__container;
      LRVContainerTwoBottomBars idParametersSearchPageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchPageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.id__parameters_search_page_fragment__progress_bar;
      ProgressBar idParametersSearchPageFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idParametersSearchPageFragmentProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ParametersSearchPageFragmentBinding((FrameLayout) rootView,
          idParametersSearchPageFragmentBackButton, idParametersSearchPageFragmentContainer,
          idParametersSearchPageFragmentProgressBar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message, so the error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
