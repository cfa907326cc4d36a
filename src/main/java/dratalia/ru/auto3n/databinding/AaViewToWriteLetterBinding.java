/*
 * Wraps the aa_view_to_write_letter layout, exposing only its LinearLayout root. inflate builds
 * the view tree and hands it to bind, which performs a null check and a cast and looks up no child
 * views by ID.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaViewToWriteLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AaViewToWriteLetterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaViewToWriteLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaViewToWriteLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, addView attaches it
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.aa_view_to_write_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaViewToWriteLetterBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop null at run time, so this check throws
    // NullPointerException with the message "rootView" before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException; no child
    // views are required.
    return new AaViewToWriteLetterBinding((LinearLayout) rootView);
  }
}
