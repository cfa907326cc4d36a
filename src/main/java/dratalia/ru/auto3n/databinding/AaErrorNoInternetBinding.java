/*
 * Binds the aa_error_no_internet layout. inflate builds the tree under an optional parent and
 * passes its root to bind. bind looks up the retry button, the two text views and the image by id
 * and stores them in final fields. The root ConstraintLayout is stored twice, as rootView and as
 * errorNoInternet, so both refer to one object. Any lookup that finds nothing ends binding with a
 * NullPointerException naming that id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaErrorNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorNoInternet;

  @NonNull
  public final Button errorNoInternetAgain;

  @NonNull
  public final TextView errorNoInternetDescription;

  @NonNull
  public final ImageView errorNoInternetImage;

  @NonNull
  public final TextView errorNoInternetTitle;

  private AaErrorNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorNoInternet, @NonNull Button errorNoInternetAgain,
      @NonNull TextView errorNoInternetDescription, @NonNull ImageView errorNoInternetImage,
      @NonNull TextView errorNoInternetTitle) {
    this.rootView = rootView;
    this.errorNoInternet = errorNoInternet;
    this.errorNoInternetAgain = errorNoInternetAgain;
    this.errorNoInternetDescription = errorNoInternetDescription;
    this.errorNoInternetImage = errorNoInternetImage;
    this.errorNoInternetTitle = errorNoInternetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaErrorNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaErrorNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_error_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaErrorNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error code after it while id
    // still holds the id that failed. Ids are checked in the order below, so if the title and the
    // button are both absent the message names errorNoInternetAgain.
    missingId: {
      // The root itself becomes errorNoInternet rather than being searched for. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout errorNoInternet = (ConstraintLayout) rootView;

      id = R.id.errorNoInternetAgain;
      Button errorNoInternetAgain = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternetAgain == null) {
        break missingId;
      }

      id = R.id.errorNoInternetDescription;
      TextView errorNoInternetDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternetDescription == null) {
        break missingId;
      }

      id = R.id.errorNoInternetImage;
      ImageView errorNoInternetImage = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternetImage == null) {
        break missingId;
      }

      id = R.id.errorNoInternetTitle;
      TextView errorNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternetTitle == null) {
        break missingId;
      }

      return new AaErrorNoInternetBinding((ConstraintLayout) rootView, errorNoInternet,
          errorNoInternetAgain, errorNoInternetDescription, errorNoInternetImage,
          errorNoInternetTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/errorNoInternetTitle, which forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
