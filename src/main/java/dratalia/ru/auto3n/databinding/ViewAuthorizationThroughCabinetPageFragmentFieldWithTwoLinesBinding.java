/*
 * Gives typed access to a card that shows a header text and a value text separated by a divider
 * view. inflate builds the layout and passes it to bind, which finds the three children by id
 * under the root and constructs the binding only when all three exist; otherwise it throws with
 * the resource name of the first missing id. The fields are final, so a binding instance keeps
 * pointing at the views it was created with.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding implements ViewBinding {
  /**
   * Returned by getRoot as the card itself, so a caller that needs the whole item uses this rather
   * than any child field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView;

  /**
   * Header and value are separate TextViews, so the text of each line is set independently.
   */
  @NonNull
  public final TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader;

  @NonNull
  public final TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue;

  private ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding(
      @NonNull CardView rootView,
      @NonNull View idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView,
      @NonNull TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader,
      @NonNull TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue) {
    this.rootView = rootView;
    this.idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView = idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView;
    this.idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader = idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader;
    this.idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue = idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The add below depends on the caller's flag, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view__authorization_through_cabinet_page_fragment__field_with_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookup order is divider, header, value. For example, if the header and value are both
    // missing, the break at the header check leaves id at the header's id, and only that name
    // appears in the message.
    missingId: {
      id = R.id.id__view__authorization_through_cabinet_page_fragment__field_with_two_lines__divider_view;
      View idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_through_cabinet_page_fragment__field_with_two_lines__header;
      TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader == null) {
        break missingId;
      }

      id = R.id.id__view__authorization_through_cabinet_page_fragment__field_with_two_lines__value;
      TextView idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all children are found, so a wrong root type
      // raises a ClassCastException instead of the missing-view error.
      return new ViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesBinding((CardView) rootView,
          idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesDividerView,
          idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesHeader,
          idViewAuthorizationThroughCabinetPageFragmentFieldWithTwoLinesValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
