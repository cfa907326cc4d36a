/*
 * Binds a frame-layout root that holds one text child. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind looks up the text view by
 * id. If it is present, bind passes the root twice: once as the root and once as the card-view
 * field. A missing text view raises a NullPointerException carrying the id's resource name.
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

public final class ViewProductCardFragmentHeadersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idViewProductCardPageFragmentHeaders;

  /**
   * Holds the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final FrameLayout idViewProductCardPageFragmentHeadersCardview;

  private ViewProductCardFragmentHeadersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idViewProductCardPageFragmentHeaders,
      @NonNull FrameLayout idViewProductCardPageFragmentHeadersCardview) {
    this.rootView = rootView;
    this.idViewProductCardPageFragmentHeaders = idViewProductCardPageFragmentHeaders;
    this.idViewProductCardPageFragmentHeadersCardview = idViewProductCardPageFragmentHeadersCardview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardFragmentHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardFragmentHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. A true attach flag needs a non-null parent,
    // because the view is added to it next.
    View root = inflater.inflate(R.layout.view__product_card_fragment__headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductCardFragmentHeadersBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Only the text view is looked up. The second field needs no search because it is the root.
      id = R.id.id__view__product_card_page_fragment__headers;
      TextView idViewProductCardPageFragmentHeaders = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentHeaders == null) {
        break missingId;
      }

      // This cast comes after the lookup, so a missing text child is reported before a wrong root
      // type could be.
      FrameLayout idViewProductCardPageFragmentHeadersCardview = (FrameLayout) rootView;

      return new ViewProductCardFragmentHeadersBinding((FrameLayout) rootView,
          idViewProductCardPageFragmentHeaders, idViewProductCardPageFragmentHeadersCardview);
    }
    // Reached only through the break, with id still set to the text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
