/*
 * Binds the aa_something_wrong error layout: a LinearLayout root that is the error block itself, a
 * spacer view typed only as View, and a retry button. bind casts the root first, then looks up the
 * spacer and the button in order. It throws with the name of the first one that is absent.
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

public final class AaSomethingWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorSomethingWrongBlock;

  /**
   * Typed as plain View, so only View methods are reachable through it without a further cast.
   */
  @NonNull
  public final View idSomethingWrongPageMarginView3;

  @NonNull
  public final Button swAgain;

  private AaSomethingWrongBinding(@NonNull LinearLayout rootView,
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
  public static AaSomethingWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaSomethingWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.aa_something_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaSomethingWrongBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, which cast last, this cast runs before any lookup. A root that is
    // not a LinearLayout fails here with ClassCastException before missing children are checked.
    LinearLayout errorSomethingWrongBlock = (LinearLayout) rootView;

    int id;
    // If the spacer is found but swAgain is not, id holds R.id.swAgain when the block is left, so
    // the message names the button.
    missingId: {
      id = R.id.id__something_wrong_page__margin_view_3;
      View idSomethingWrongPageMarginView3 = ViewBindings.findChildViewById(rootView, id);
      if (idSomethingWrongPageMarginView3 == null) {
        break missingId;
      }

      id = R.id.swAgain;
      Button swAgain = ViewBindings.findChildViewById(rootView, id);
      if (swAgain == null) {
        break missingId;
      }

      return new AaSomethingWrongBinding((LinearLayout) rootView, errorSomethingWrongBlock,
          idSomethingWrongPageMarginView3, swAgain);
    }
    // Reached only via break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
