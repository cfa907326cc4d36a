/*
 * Binds a list-item layout with a LinearLayout root holding an icon ImageView, title and comment
 * TextViews, a nested LinearLayout and two plain spacer Views named as top and bottom margins.
 * Both inflate overloads finish in bind, which resolves all six children in a fixed order and
 * throws with the resource name of the first one missing. A returned binding therefore never holds
 * a null field, and the root is available through getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOtherPageFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View field: the lookup accepts any view type under this id.
   */
  @NonNull
  public final View idOtherPageFragmentItemBottomMargin;

  @NonNull
  public final TextView idOtherPageFragmentItemComment;

  @NonNull
  public final ImageView idOtherPageFragmentItemIcon;

  @NonNull
  public final LinearLayout idOtherPageFragmentItemTextLayout;

  @NonNull
  public final TextView idOtherPageFragmentItemTitle;

  /**
   * Like the bottom margin, typed as a plain View.
   */
  @NonNull
  public final View idOtherPageFragmentItemTopMargin;

  /**
   * Private; only bind creates instances, after checking every argument for null.
   */
  private ViewOtherPageFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull View idOtherPageFragmentItemBottomMargin,
      @NonNull TextView idOtherPageFragmentItemComment, @NonNull ImageView idOtherPageFragmentItemIcon,
      @NonNull LinearLayout idOtherPageFragmentItemTextLayout,
      @NonNull TextView idOtherPageFragmentItemTitle, @NonNull View idOtherPageFragmentItemTopMargin) {
    this.rootView = rootView;
    this.idOtherPageFragmentItemBottomMargin = idOtherPageFragmentItemBottomMargin;
    this.idOtherPageFragmentItemComment = idOtherPageFragmentItemComment;
    this.idOtherPageFragmentItemIcon = idOtherPageFragmentItemIcon;
    this.idOtherPageFragmentItemTextLayout = idOtherPageFragmentItemTextLayout;
    this.idOtherPageFragmentItemTitle = idOtherPageFragmentItemTitle;
    this.idOtherPageFragmentItemTopMargin = idOtherPageFragmentItemTopMargin;
  }

  /**
   * Returns the LinearLayout root that bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, giving a detached root with no container layout params.
   */
  @NonNull
  public static ViewOtherPageFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherPageFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params without attaching
    // the root.
    View root = inflater.inflate(R.layout.view__other_page_fragment_item, parent, false);
    if (attachToParent) {
      // parent is used directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ViewOtherPageFragmentItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run bottom margin, comment, icon, text layout, title, top margin; if both margins
      // are missing, the error names the bottom margin because it is checked first.
      id = R.id.id__other_page_fragment_item__bottom_margin;
      View idOtherPageFragmentItemBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemBottomMargin == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_item__comment;
      TextView idOtherPageFragmentItemComment = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemComment == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_item__icon;
      // findChildViewById returns the requested type, so a view under this id that is not an
      // ImageView fails with ClassCastException instead of breaking out of the block.
      ImageView idOtherPageFragmentItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemIcon == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_item__text_layout;
      LinearLayout idOtherPageFragmentItemTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemTextLayout == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_item__title;
      TextView idOtherPageFragmentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemTitle == null) {
        break missingId;
      }

      id = R.id.id__other_page_fragment_item__top_margin;
      View idOtherPageFragmentItemTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (idOtherPageFragmentItemTopMargin == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root of any type other than LinearLayout
      // fails with ClassCastException at this cast.
      return new ViewOtherPageFragmentItemBinding((LinearLayout) rootView,
          idOtherPageFragmentItemBottomMargin, idOtherPageFragmentItemComment,
          idOtherPageFragmentItemIcon, idOtherPageFragmentItemTextLayout, idOtherPageFragmentItemTitle,
          idOtherPageFragmentItemTopMargin);
    }
    // id still holds the value from the lookup that failed, and getResourceName expands it to the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
