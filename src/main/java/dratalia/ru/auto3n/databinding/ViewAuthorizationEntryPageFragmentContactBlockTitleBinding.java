/*
 * Binds the view__authorization_entry_page_fragment__contact_block_title layout, a FrameLayout
 * root wrapping one text view. inflate builds the tree and passes it to bind. bind finds that
 * child, throws naming its id when it is absent, and otherwise stores it with the root in final
 * fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewAuthorizationEntryPageFragmentContactBlockTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewAuthorizationEntryPageFragmentContactBlockTitleTitle;

  private ViewAuthorizationEntryPageFragmentContactBlockTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewAuthorizationEntryPageFragmentContactBlockTitleTitle) {
    this.rootView = rootView;
    this.viewAuthorizationEntryPageFragmentContactBlockTitleTitle = viewAuthorizationEntryPageFragmentContactBlockTitleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return of ViewBinding.getRoot to FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContactBlockTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContactBlockTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached for bind. The parent only supplies layout params, and a true
    // flag needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view__authorization_entry_page_fragment__contact_block_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationEntryPageFragmentContactBlockTitleBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.view__authorization_entry_page_fragment__contact_block_title_title;
      TextView viewAuthorizationEntryPageFragmentContactBlockTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthorizationEntryPageFragmentContactBlockTitleTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewAuthorizationEntryPageFragmentContactBlockTitleBinding((FrameLayout) rootView,
          viewAuthorizationEntryPageFragmentContactBlockTitleTitle);
    }
    // With a single lookup, the text view id is always the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
