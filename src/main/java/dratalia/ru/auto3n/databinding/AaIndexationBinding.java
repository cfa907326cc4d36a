/*
 * Gives typed access to the indexation progress layout: a progress bar and its surrounding block.
 * The block is the layout root itself, so only the progress bar is searched for. inflate builds
 * the layout and passes the root to bind, which throws naming the progress bar if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaIndexationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressIndexation;

  /**
   * Refers to the same object as rootView, so showing, hiding or changing this block changes the
   * whole layout.
   */
  @NonNull
  public final LinearLayout progressIndexationBlock;

  private AaIndexationBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressIndexation,
      @NonNull LinearLayout progressIndexationBlock) {
    this.rootView = rootView;
    this.progressIndexation = progressIndexation;
    this.progressIndexationBlock = progressIndexationBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaIndexationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaIndexationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent decides separately whether the root is
    // added to it.
    View root = inflater.inflate(R.layout.aa_indexation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaIndexationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The only child lookup, so any error message from this method names progressIndexation.
      id = R.id.progressIndexation;
      ProgressBar progressIndexation = ViewBindings.findChildViewById(rootView, id);
      if (progressIndexation == null) {
        break missingId;
      }
      // No lookup is needed, because the block is the root; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout progressIndexationBlock = (LinearLayout) rootView;

      // The root is passed twice on purpose: once as the private root and once as the public block
      // field.
      return new AaIndexationBinding((LinearLayout) rootView, progressIndexation,
          progressIndexationBlock);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
