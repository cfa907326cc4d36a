/*
 * Binds a layout with a FrameLayout root holding a Button and a ProgressBar. inflate reads
 * R.layout.bottom_button_with_progress, adds the root to a parent on request and passes it to
 * bind, which casts the root, finds each child by id in a fixed order and fails if any is absent.
 * The root is stored twice, as rootView and as idBottomButtonWithProgress.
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

public final class BottomButtonWithProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idBottomButtonWithProgress;

  @NonNull
  public final Button idBottomButtonWithProgressButton;

  @NonNull
  public final ProgressBar idButtonProgress;

  private BottomButtonWithProgressBinding(@NonNull FrameLayout rootView,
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
  public static BottomButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_button_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonWithProgressBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child is looked
    // up.
    FrameLayout idBottomButtonWithProgress = (FrameLayout) rootView;

    int id;
    // id is set before each lookup, so leaving this block by break leaves the id that was not
    // found; the button comes first, so if both children are absent its id is reported.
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

      return new BottomButtonWithProgressBinding((FrameLayout) rootView,
          idBottomButtonWithProgress, idBottomButtonWithProgressButton, idButtonProgress);
    }
    // For instance, a layout lacking the progress bar gives a message naming
    // id/id_button_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
