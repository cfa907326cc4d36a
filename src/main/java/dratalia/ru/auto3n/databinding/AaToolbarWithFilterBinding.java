/*
 * Binds a toolbar card with title text, a filter area and back, filter and share buttons. inflate
 * builds the aa_toolbar_with_filter tree, and bind resolves nine child views by ID, in a fixed
 * order, into public final fields. Screen bindings in this package call bind on their included
 * toolbar view, so a failure here surfaces through their bind as well. The object holds view
 * references only and keeps no other state.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaToolbarWithFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionsBlock;

  @NonNull
  public final FrameLayout filterBlock;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBlock;

  @NonNull
  public final ImageButton toBack;

  @NonNull
  public final ImageButton toFilter;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AaToolbarWithFilterBinding(@NonNull CardView rootView,
      @NonNull LinearLayout actionsBlock, @NonNull FrameLayout filterBlock,
      @NonNull ImageView selected, @NonNull ImageButton share, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LinearLayout titleBlock, @NonNull ImageButton toBack,
      @NonNull ImageButton toFilter) {
    this.rootView = rootView;
    this.actionsBlock = actionsBlock;
    this.filterBlock = filterBlock;
    this.selected = selected;
    this.share = share;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBlock = titleBlock;
    this.toBack = toBack;
    this.toFilter = toFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AaToolbarWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaToolbarWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added separately; a non-null parent still supplies
    // layout parameters for the root, while attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.aa_toolbar_with_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaToolbarWithFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // this block, skipping all later lookups. For example, if actionsBlock through subtitle are
    // found but title is absent, id is R.id.title when the exception below is built.
    missingId: {
      id = R.id.actionsBlock;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none of them has the ID; a view found with a different type fails the assignment with
      // ClassCastException.
      LinearLayout actionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionsBlock == null) {
        break missingId;
      }

      id = R.id.filterBlock;
      FrameLayout filterBlock = ViewBindings.findChildViewById(rootView, id);
      if (filterBlock == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.toBack;
      ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.toFilter;
      ImageButton toFilter = ViewBindings.findChildViewById(rootView, id);
      if (toFilter == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the inflated root to be a
      // CardView.
      return new AaToolbarWithFilterBinding((CardView) rootView, actionsBlock, filterBlock,
          selected, share, subtitle, title, titleBlock, toBack, toFilter);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message points
    // to a named layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
