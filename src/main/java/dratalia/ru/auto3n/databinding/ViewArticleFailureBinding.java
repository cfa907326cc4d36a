/*
 * Binds the view_article_failure layout, a CardView holding two text views, articleTitle and
 * usableCatalog. The inflate overloads build the tree and hand it to bind. bind looks up each
 * child, throws an exception naming the first absent id, and otherwise wraps the three views in a
 * holder whose fields never change.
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

public final class ViewArticleFailureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView usableCatalog;

  private ViewArticleFailureBinding(@NonNull CardView rootView, @NonNull TextView articleTitle,
      @NonNull TextView usableCatalog) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.usableCatalog = usableCatalog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned for bind. The parent only supplies layout
    // params, and the addView below requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_article_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleFailureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.usableCatalog;
      TextView usableCatalog = ViewBindings.findChildViewById(rootView, id);
      if (usableCatalog == null) {
        break missingId;
      }

      return new ViewArticleFailureBinding((CardView) rootView, articleTitle, usableCatalog);
    }
    // Example: a tree with articleTitle but no usableCatalog reaches here with id equal to
    // R.id.usableCatalog. getResourceName turns that id into its full package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
