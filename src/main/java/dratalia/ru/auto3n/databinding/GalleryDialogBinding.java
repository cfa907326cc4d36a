/*
 * Binds the gallery dialog layout, a FrameLayout root with close, previous and following image
 * buttons, a counter and a title text view, and a GalleryView. inflate creates the view unattached
 * and optionally adds it to the parent. bind then resolves all six children in one pass and stores
 * them in final fields, so callers read them directly. Instances come only from bind, since the
 * constructor is private.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.buttons.g.gallery.GalleryView;

public final class GalleryDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageButton following;

  @NonNull
  public final GalleryView gallery;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final TextView title;

  private GalleryDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull TextView counter, @NonNull ImageButton following, @NonNull GalleryView gallery,
      @NonNull ImageButton previous, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.counter = counter;
    this.following = following;
    this.gallery = gallery;
    this.previous = previous;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the FrameLayout it casts. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.gallery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: close, counter, following, gallery, previous, title. If, for
    // example, counter and title are both absent, id is R.id.counter when the block exits, so only
    // the first absent view is reported.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.following;
      ImageButton following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.gallery;
      GalleryView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null. The unchecked cast requires a
      // FrameLayout root.
      return new GalleryDialogBinding((FrameLayout) rootView, close, counter, following, gallery,
          previous, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
