/*
 * Binds the z_test_checkboxes_list layout, a LinearLayout root with five checkboxes numbered 2 to
 * 6. bind looks each checkbox up in numeric order and stops at the first absent one. It then
 * exposes the root twice, through getRoot and as idCheckboxLayout. inflate builds the tree from
 * the layout and passes it to bind, so both routes run the same checks.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ZTestCheckboxesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox idCheckbox2;

  @NonNull
  public final CheckBox idCheckbox3;

  @NonNull
  public final CheckBox idCheckbox4;

  @NonNull
  public final CheckBox idCheckbox5;

  @NonNull
  public final CheckBox idCheckbox6;

  /**
   * The same object as the root, not a separate child layout.
   */
  @NonNull
  public final LinearLayout idCheckboxLayout;

  private ZTestCheckboxesListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox idCheckbox2, @NonNull CheckBox idCheckbox3, @NonNull CheckBox idCheckbox4,
      @NonNull CheckBox idCheckbox5, @NonNull CheckBox idCheckbox6,
      @NonNull LinearLayout idCheckboxLayout) {
    this.rootView = rootView;
    this.idCheckbox2 = idCheckbox2;
    this.idCheckbox3 = idCheckbox3;
    this.idCheckbox4 = idCheckbox4;
    this.idCheckbox5 = idCheckbox5;
    this.idCheckbox6 = idCheckbox6;
    this.idCheckboxLayout = idCheckboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZTestCheckboxesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZTestCheckboxesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the LinearLayout root as the returned view, which bind
    // needs for its two casts.
    View root = inflater.inflate(R.layout.z_test_checkboxes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZTestCheckboxesListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The sequence starts at checkbox 2, with no lookup for a first one. Each step sets id
      // before searching, so the error names the first missing box.
      id = R.id.id_checkbox_2;
      CheckBox idCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (idCheckbox2 == null) {
        break missingId;
      }

      id = R.id.id_checkbox_3;
      CheckBox idCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (idCheckbox3 == null) {
        break missingId;
      }

      id = R.id.id_checkbox_4;
      CheckBox idCheckbox4 = ViewBindings.findChildViewById(rootView, id);
      if (idCheckbox4 == null) {
        break missingId;
      }

      id = R.id.id_checkbox_5;
      CheckBox idCheckbox5 = ViewBindings.findChildViewById(rootView, id);
      if (idCheckbox5 == null) {
        break missingId;
      }

      id = R.id.id_checkbox_6;
      CheckBox idCheckbox6 = ViewBindings.findChildViewById(rootView, id);
      if (idCheckbox6 == null) {
        break missingId;
      }

      // Taken by casting the root instead of searching, since findChildViewById looks only at
      // views below rootView. This cast and the one on the next line both need the root to be a
      // LinearLayout.
      LinearLayout idCheckboxLayout = (LinearLayout) rootView;

      return new ZTestCheckboxesListBinding((LinearLayout) rootView, idCheckbox2, idCheckbox3,
          idCheckbox4, idCheckbox5, idCheckbox6, idCheckboxLayout);
    }
    // Example: if box 4 is missing, boxes 2 and 3 have been found, id holds id_checkbox_4, and
    // boxes 5 and 6 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
