/*
 * Inflates aa_item_fines_documents_text, a layout made of a single TextView. The root is bound
 * directly and not looked up by id, so rootView and text are the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaItemFinesDocumentsTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private AaItemFinesDocumentsTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to be resolved against until the
   * TextView is added to a container.
   */
  @NonNull
  public static AaItemFinesDocumentsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesDocumentsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only sets layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.aa_item_fines_documents_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesDocumentsTextBinding bind(@NonNull View rootView) {
    // A null root is rejected with NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a root of another class fails here with
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new AaItemFinesDocumentsTextBinding((TextView) rootView, text);
  }
}
