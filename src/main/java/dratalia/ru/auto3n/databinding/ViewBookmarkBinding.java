/*
 * Binds the bookmark card layout, R.layout.view__bookmark, whose root is a CardView. bind resolves
 * seven required children: text views for name, description and content, the more button, the name
 * block LinearLayout, and two plain Views for a divider and a bottom margin. inflate builds the
 * tree and calls bind, so both entry points enforce the same rule that every child must be
 * present. The binding holds only these final references and the root.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewBookmarkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
   */
  @NonNull
  public final View idBookmarkBottomMargin;

  @NonNull
  public final TextView idBookmarkContent;

  @NonNull
  public final TextView idBookmarkDescription;

  @NonNull
  public final View idBookmarkDividerView;

  @NonNull
  public final Button idBookmarkMoreButton;

  @NonNull
  public final TextView idBookmarkName;

  @NonNull
  public final LinearLayout idBookmarkNameBlock;

  private ViewBookmarkBinding(@NonNull CardView rootView, @NonNull View idBookmarkBottomMargin,
      @NonNull TextView idBookmarkContent, @NonNull TextView idBookmarkDescription,
      @NonNull View idBookmarkDividerView, @NonNull Button idBookmarkMoreButton,
      @NonNull TextView idBookmarkName, @NonNull LinearLayout idBookmarkNameBlock) {
    this.rootView = rootView;
    this.idBookmarkBottomMargin = idBookmarkBottomMargin;
    this.idBookmarkContent = idBookmarkContent;
    this.idBookmarkDescription = idBookmarkDescription;
    this.idBookmarkDividerView = idBookmarkDividerView;
    this.idBookmarkMoreButton = idBookmarkMoreButton;
    this.idBookmarkName = idBookmarkName;
    this.idBookmarkNameBlock = idBookmarkNameBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches in the next step; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view__bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookmarkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The seven lookups follow field order, and the first missing one ends the block. For example,
    // a layout without the more button stops after the divider check and reports
    // id__bookmark_more_button.
    missingId: {
      id = R.id.id__bookmark_bottom_margin;
      View idBookmarkBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkBottomMargin == null) {
        break missingId;
      }

      id = R.id.id__bookmark_content;
      TextView idBookmarkContent = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkContent == null) {
        break missingId;
      }

      id = R.id.id__bookmark_description;
      TextView idBookmarkDescription = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkDescription == null) {
        break missingId;
      }

      id = R.id.id__bookmark_divider_view;
      View idBookmarkDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkDividerView == null) {
        break missingId;
      }

      id = R.id.id__bookmark_more_button;
      Button idBookmarkMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkMoreButton == null) {
        break missingId;
      }

      id = R.id.id__bookmark_name;
      TextView idBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkName == null) {
        break missingId;
      }

      id = R.id.id__bookmark_name__block;
      LinearLayout idBookmarkNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkNameBlock == null) {
        break missingId;
      }

      // Casts the root to CardView; a layout with another root type throws ClassCastException.
      return new ViewBookmarkBinding((CardView) rootView, idBookmarkBottomMargin, idBookmarkContent,
          idBookmarkDescription, idBookmarkDividerView, idBookmarkMoreButton, idBookmarkName,
          idBookmarkNameBlock);
    }
    // Only a break reaches here; the name lookup turns the id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
