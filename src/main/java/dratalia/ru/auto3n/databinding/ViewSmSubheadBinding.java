/*
 * Binds the view__sm_subhead card layout to a clear image button and a header text view, with the
 * CardView as root. inflate builds the tree and hands it to bind. bind looks up both children in
 * order and throws a NullPointerException naming the first missing ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewSmSubheadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An ImageButton, so a view with this ID of another type makes the lookup's generic return fail
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageButton idSmSubheadClearBtn;

  @NonNull
  public final TextView idSmSubheadHeader;

  private ViewSmSubheadBinding(@NonNull CardView rootView,
      @NonNull ImageButton idSmSubheadClearBtn, @NonNull TextView idSmSubheadHeader) {
    this.rootView = rootView;
    this.idSmSubheadClearBtn = idSmSubheadClearBtn;
    this.idSmSubheadHeader = idSmSubheadHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view__sm_subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmSubheadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If the clear button is absent the first check breaks with
    // id at R.id.id__sm_subhead__clear_btn, and the header is never searched.
    missingId: {
      id = R.id.id__sm_subhead__clear_btn;
      ImageButton idSmSubheadClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSmSubheadClearBtn == null) {
        break missingId;
      }

      id = R.id.id__sm_subhead__header;
      TextView idSmSubheadHeader = ViewBindings.findChildViewById(rootView, id);
      if (idSmSubheadHeader == null) {
        break missingId;
      }

      return new ViewSmSubheadBinding((CardView) rootView, idSmSubheadClearBtn, idSmSubheadHeader);
    }
    // The recorded ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
