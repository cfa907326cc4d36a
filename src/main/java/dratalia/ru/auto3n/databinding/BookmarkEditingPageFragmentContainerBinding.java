/*
 * Binds the bookmark-editing content layout, whose root is an LNestedScrollViewNBHidden holding
 * the bookmark name and date texts and a comment field made of a TextInputLayout and its
 * AppCompatEditText. bind looks up four children by id in order and throws on the first absent
 * one. The scroll-view field is not looked up; it is the root itself, so getRoot and
 * idBookmarkEditingPageFragmentScrollView return the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class BookmarkEditingPageFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LNestedScrollViewNBHidden rootView;

  @NonNull
  public final TextView idBookmarkDate;

  @NonNull
  public final AppCompatEditText idBookmarkEditingPageFragmentCommentEdittext;

  @NonNull
  public final TextInputLayout idBookmarkEditingPageFragmentCommentInputLayout;

  @NonNull
  public final LNestedScrollViewNBHidden idBookmarkEditingPageFragmentScrollView;

  @NonNull
  public final TextView idBookmarkName;

  private BookmarkEditingPageFragmentContainerBinding(
      @NonNull LNestedScrollViewNBHidden rootView, @NonNull TextView idBookmarkDate,
      @NonNull AppCompatEditText idBookmarkEditingPageFragmentCommentEdittext,
      @NonNull TextInputLayout idBookmarkEditingPageFragmentCommentInputLayout,
      @NonNull LNestedScrollViewNBHidden idBookmarkEditingPageFragmentScrollView,
      @NonNull TextView idBookmarkName) {
    this.rootView = rootView;
    this.idBookmarkDate = idBookmarkDate;
    this.idBookmarkEditingPageFragmentCommentEdittext = idBookmarkEditingPageFragmentCommentEdittext;
    this.idBookmarkEditingPageFragmentCommentInputLayout = idBookmarkEditingPageFragmentCommentInputLayout;
    this.idBookmarkEditingPageFragmentScrollView = idBookmarkEditingPageFragmentScrollView;
    this.idBookmarkName = idBookmarkName;
  }

  @Override
  @NonNull
  public LNestedScrollViewNBHidden getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkEditingPageFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkEditingPageFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Attaching is done by
    // the branch below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bookmark_editing_page_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkEditingPageFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view. For
    // example, if the date and comment edit text exist but the input layout does not, the message
    // reports the comment_input_layout id and the name is never searched.
    missingId: {
      id = R.id.id__bookmark_date;
      TextView idBookmarkDate = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkDate == null) {
        break missingId;
      }

      id = R.id.id__bookmark_editing_page_fragment__comment_edittext;
      AppCompatEditText idBookmarkEditingPageFragmentCommentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkEditingPageFragmentCommentEdittext == null) {
        break missingId;
      }

      id = R.id.id__bookmark_editing_page_fragment__comment_input_layout;
      TextInputLayout idBookmarkEditingPageFragmentCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkEditingPageFragmentCommentInputLayout == null) {
        break missingId;
      }

      // Obtained by casting rather than by findChildViewById, which skips the root itself. A root
      // of another type throws ClassCastException here, after the first three lookups have already
      // succeeded.
      LNestedScrollViewNBHidden idBookmarkEditingPageFragmentScrollView = (LNestedScrollViewNBHidden) rootView;

      id = R.id.id__bookmark_name;
      TextView idBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (idBookmarkName == null) {
        break missingId;
      }

      return new BookmarkEditingPageFragmentContainerBinding((LNestedScrollViewNBHidden) rootView,
          idBookmarkDate, idBookmarkEditingPageFragmentCommentEdittext,
          idBookmarkEditingPageFragmentCommentInputLayout, idBookmarkEditingPageFragmentScrollView,
          idBookmarkName);
    }
    // getResourceName turns the saved id into its full resource name for the exception text, and
    // nothing partial is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
