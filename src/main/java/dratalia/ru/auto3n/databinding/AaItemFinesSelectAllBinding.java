/*
 * Wraps a layout whose root is a single CheckBox and exposes it both as the root and as selectAll.
 * bind only casts the view, so there is no missing-child error path.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaItemFinesSelectAllBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox selectAll;

  private AaItemFinesSelectAllBinding(@NonNull CheckBox rootView, @NonNull CheckBox selectAll) {
    this.rootView = rootView;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemFinesSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemFinesSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_item_fines_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemFinesSelectAllBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException naming the parameter, because the annotation
    // alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the select-all box itself; a root of any other type fails this cast with
    // ClassCastException.
    CheckBox selectAll = (CheckBox) rootView;

    return new AaItemFinesSelectAllBinding((CheckBox) rootView, selectAll);
  }
}
