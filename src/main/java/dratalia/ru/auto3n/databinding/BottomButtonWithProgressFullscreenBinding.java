/*
 * Binds R.layout.bottom_button_with_progress_fullscreen, a FrameLayout root with a Button and a
 * ProgressBar found under the same child ids as BottomButtonWithProgressBinding. inflate creates
 * and optionally attaches the root, then bind casts it, looks up both children and builds the
 * object, keeping the root as both rootView and idBottomButtonWithProgress.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class BottomButtonWithProgressFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idBottomButtonWithProgress;

  @NonNull
  public final Button idBottomButtonWithProgressButton;

  @NonNull
  public final ProgressBar idButtonProgress;

  private BottomButtonWithProgressFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idBottomButtonWithProgress,
      @NonNull Button idBottomButtonWithProgressButton, @NonNull ProgressBar idButtonProgress) {
    this.rootView = rootView;
    this.idBottomButtonWithProgress = idBottomButtonWithProgress;
    this.idBottomButtonWithProgressButton = idBottomButtonWithProgressButton;
    this.idButtonProgress = idButtonProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonWithProgressFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonWithProgressFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout itself; the parent only supplies layout params,
    // and with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_button_with_progress_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonWithProgressFullscreenBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException for a root that is not a FrameLayout.
    FrameLayout idBottomButtonWithProgress = (FrameLayout) rootView;

    int id;
    // Each lookup stores its id first, so a break leaves the first missing id in id; the checks
    // run button first, then progress bar.
    missingId: {
      id = R.id.id__bottom_button_with_progress_button;
      Button idBottomButtonWithProgressButton = ViewBindings.findChildViewById(rootView, id);
      if (idBottomButtonWithProgressButton == null) {
        break missingId;
      }

      id = R.id.id_button_progress;
      ProgressBar idButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (idButtonProgress == null) {
        break missingId;
      }

      return new BottomButtonWithProgressFullscreenBinding((FrameLayout) rootView,
          idBottomButtonWithProgress, idBottomButtonWithProgressButton, idButtonProgress);
    }
    // The resource name, such as package:id/id__bottom_button_with_progress_button when the button
    // is missing, makes the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
