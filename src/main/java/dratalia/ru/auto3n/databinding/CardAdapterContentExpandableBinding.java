/*
 * Binds an expandable card layout: a CardView root holding a LinearLayout content area and a
 * Button switcher. inflate creates and optionally attaches the view, then calls bind. bind looks
 * up content first and switcher second, throws naming the first missing id, and stores the root
 * twice, as rootView and as variant.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class CardAdapterContentExpandableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button switcher;

  /**
   * variant is the same CardView object that getRoot returns, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final CardView variant;

  private CardAdapterContentExpandableBinding(@NonNull CardView rootView,
      @NonNull LinearLayout content, @NonNull Button switcher, @NonNull CardView variant) {
    this.rootView = rootView;
    this.content = content;
    this.switcher = switcher;
    this.variant = variant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdapterContentExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdapterContentExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.card_adapter_content_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdapterContentExpandableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is checked before switcher, so when both are missing the error names content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.switcher;
      Button switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The root is taken as variant only after both child lookups succeed. The cast requires the
      // layout's root to be a CardView.
      CardView variant = (CardView) rootView;

      return new CardAdapterContentExpandableBinding((CardView) rootView, content, switcher,
          variant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
