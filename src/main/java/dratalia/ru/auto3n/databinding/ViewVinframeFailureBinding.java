/*
 * Binds a CardView root holding a title text view and a button to typed fields. Both inflate
 * overloads end in bind. bind looks up the title first and the button second, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinframeFailureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleVinFrame;

  @NonNull
  public final Button whereIs;

  private ViewVinframeFailureBinding(@NonNull CardView rootView, @NonNull TextView titleVinFrame,
      @NonNull Button whereIs) {
    this.rootView = rootView;
    this.titleVinFrame = titleVinFrame;
    this.whereIs = whereIs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinframeFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVinframeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment refused lets it shape the root's layout params, while the
    // root itself, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.view_vinframe_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinframeFailureBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view not found.
    int id;
    // If titleVinFrame is absent, id stays R.id.titleVinFrame and whereIs is never looked up. If
    // only whereIs is absent, id ends as R.id.whereIs.
    missingId: {
      id = R.id.titleVinFrame;
      TextView titleVinFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleVinFrame == null) {
        break missingId;
      }

      id = R.id.whereIs;
      Button whereIs = ViewBindings.findChildViewById(rootView, id);
      if (whereIs == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new ViewVinframeFailureBinding((CardView) rootView, titleVinFrame, whereIs);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
