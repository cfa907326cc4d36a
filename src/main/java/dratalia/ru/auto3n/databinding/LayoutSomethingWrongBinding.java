/*
 * Binds the layout_something_wrong layout, whose root LinearLayout also serves as
 * errorSomethingWrongBlock, to typed fields for a margin view and the swAgain button. The
 * constructor is private, so the only way to get an instance is through bind. Both inflate
 * overloads build the view tree and then pass it to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class LayoutSomethingWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorSomethingWrongBlock;

  @NonNull
  public final View idSomethingWrongPageMarginView3;

  @NonNull
  public final Button swAgain;

  private LayoutSomethingWrongBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorSomethingWrongBlock,
      @NonNull View idSomethingWrongPageMarginView3, @NonNull Button swAgain) {
    this.rootView = rootView;
    this.errorSomethingWrongBlock = errorSomethingWrongBlock;
    this.idSomethingWrongPageMarginView3 = idSomethingWrongPageMarginView3;
    this.swAgain = swAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSomethingWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSomethingWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it, and the view is attached by hand below. If attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_something_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSomethingWrongBinding bind(@NonNull View rootView) {
    // No lookup is needed here because the root itself is the block. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout errorSomethingWrongBlock = (LinearLayout) rootView;
    int id;
    missingId: {
      View idSomethingWrongPageMarginView3 = ViewBindings.findChildViewById(rootView, R.id.id__something_wrong_page__margin_view_3);
      if (idSomethingWrongPageMarginView3 == null) {
        id = R.id.id__something_wrong_page__margin_view_3;
        break missingId;
      }
      Button swAgain = ViewBindings.findChildViewById(rootView, R.id.swAgain);
      if (swAgain == null) {
        id = R.id.swAgain;
        break missingId;
      }
      return new LayoutSomethingWrongBinding((LinearLayout) rootView, errorSomethingWrongBlock,
          idSomethingWrongPageMarginView3, swAgain);
    }
    // This point is reached only through break. id then holds the first required child that was
    // not found; for example, a layout without swAgain reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
