/*
 * Wraps the card-shaped error page layout. inflate builds the view tree from
 * aa_something_wrong_page, and bind looks up its one required child, the swAgain button, then
 * returns typed references to the views. A missing button makes bind throw rather than return a
 * half-filled binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaSomethingWrongPageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView somethingWrong;

  @NonNull
  public final Button swAgain;

  /**
   * bind passes the same root card as both rootView and somethingWrong, so the two fields refer to
   * one view.
   */
  private AaSomethingWrongPageBinding(@NonNull CardView rootView,
      @NonNull CardView somethingWrong, @NonNull Button swAgain) {
    this.rootView = rootView;
    this.somethingWrong = somethingWrong;
    this.swAgain = swAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaSomethingWrongPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaSomethingWrongPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and parent is passed only so the root gets layout
    // parameters from it; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.aa_something_wrong_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaSomethingWrongPageBinding bind(@NonNull View rootView) {
    // The root itself is the card; a root of any other type fails this cast with
    // ClassCastException.
    CardView somethingWrong = (CardView) rootView;

    int id;
    // Breaking out of this labelled block skips the return and leaves id holding the ID that was
    // not found, which the exception below then names.
    missingId: {
      id = R.id.swAgain;
      Button swAgain = ViewBindings.findChildViewById(rootView, id);
      if (swAgain == null) {
        break missingId;
      }

      return new AaSomethingWrongPageBinding((CardView) rootView, somethingWrong, swAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
