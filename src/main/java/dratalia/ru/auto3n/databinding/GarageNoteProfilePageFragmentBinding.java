/*
 * Binds the note profile page layout: a CoordinatorLayout root holding back, delete, load-image
 * and share buttons, a note text field, a scroll view and three image slots, each slot wrapped in
 * its own ViewImageLoaderBinding. Callers either inflate the layout, which then runs bind on the
 * new root, or call bind on an existing view hierarchy. bind resolves every view once and hands
 * them to the private constructor, so each final field is set once and later reads need no
 * lookups. A binding is only returned when all nine views were found; otherwise a
 * NullPointerException names the first missing one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;

public final class GarageNoteProfilePageFragmentBinding implements ViewBinding {
  /**
   * Layout root, kept private and reached through getRoot, which returns it typed as
   * CoordinatorLayout rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton idBackBtn;

  @NonNull
  public final ImageButton idDeleteBtn;

  @NonNull
  public final ImageButton idLoadImageBtn;

  @NonNull
  public final AppCompatEditText idNoteEditText;

  /**
   * Holds a nested binding, not a raw view: bind finds the included view with
   * id__note__image_item_1 and wraps it through ViewImageLoaderBinding.bind, so its inner views
   * are reached through this object; items 2 and 3 work the same way.
   */
  @NonNull
  public final ViewImageLoaderBinding idNoteImageItem1;

  @NonNull
  public final ViewImageLoaderBinding idNoteImageItem2;

  @NonNull
  public final ViewImageLoaderBinding idNoteImageItem3;

  @NonNull
  public final LNestedScrollViewNBHidden idScrollView;

  @NonNull
  public final ImageButton idShareBtn;

  private GarageNoteProfilePageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton idBackBtn, @NonNull ImageButton idDeleteBtn,
      @NonNull ImageButton idLoadImageBtn, @NonNull AppCompatEditText idNoteEditText,
      @NonNull ViewImageLoaderBinding idNoteImageItem1,
      @NonNull ViewImageLoaderBinding idNoteImageItem2,
      @NonNull ViewImageLoaderBinding idNoteImageItem3, @NonNull LNestedScrollViewNBHidden idScrollView,
      @NonNull ImageButton idShareBtn) {
    this.rootView = rootView;
    this.idBackBtn = idBackBtn;
    this.idDeleteBtn = idDeleteBtn;
    this.idLoadImageBtn = idLoadImageBtn;
    this.idNoteEditText = idNoteEditText;
    this.idNoteImageItem1 = idNoteImageItem1;
    this.idNoteImageItem2 = idNoteImageItem2;
    this.idNoteImageItem3 = idNoteImageItem3;
    this.idScrollView = idScrollView;
    this.idShareBtn = idShareBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageNoteProfilePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageNoteProfilePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself rather than
    // the parent, which is the view bind needs; a given parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.garage_note_profile_page_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageNoteProfilePageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view;
    // checks run in constructor order, so if both id_delete_btn and id_share_btn were missing the
    // message would name id_delete_btn.
    missingId: {
      id = R.id.id_back_btn;
      ImageButton idBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (idBackBtn == null) {
        break missingId;
      }

      id = R.id.id_delete_btn;
      ImageButton idDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (idDeleteBtn == null) {
        break missingId;
      }

      id = R.id.id_load_image_btn;
      ImageButton idLoadImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (idLoadImageBtn == null) {
        break missingId;
      }

      id = R.id.id__note__edit_text;
      AppCompatEditText idNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (idNoteEditText == null) {
        break missingId;
      }

      id = R.id.id__note__image_item_1;
      View idNoteImageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (idNoteImageItem1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a later missing view discards
      // it along with everything else found so far.
      ViewImageLoaderBinding binding_idNoteImageItem1 = ViewImageLoaderBinding.bind(idNoteImageItem1);

      id = R.id.id__note__image_item_2;
      View idNoteImageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (idNoteImageItem2 == null) {
        break missingId;
      }
      ViewImageLoaderBinding binding_idNoteImageItem2 = ViewImageLoaderBinding.bind(idNoteImageItem2);

      id = R.id.id__note__image_item_3;
      View idNoteImageItem3 = ViewBindings.findChildViewById(rootView, id);
      if (idNoteImageItem3 == null) {
        break missingId;
      }
      ViewImageLoaderBinding binding_idNoteImageItem3 = ViewImageLoaderBinding.bind(idNoteImageItem3);

      id = R.id.id_scroll_view;
      LNestedScrollViewNBHidden idScrollView = ViewBindings.findChildViewById(rootView, id);
      if (idScrollView == null) {
        break missingId;
      }

      id = R.id.id_share_btn;
      ImageButton idShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (idShareBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a CoordinatorLayout.
      return new GarageNoteProfilePageFragmentBinding((CoordinatorLayout) rootView, idBackBtn,
          idDeleteBtn, idLoadImageBtn, idNoteEditText, binding_idNoteImageItem1,
          binding_idNoteImageItem2, binding_idNoteImageItem3, idScrollView, idShareBtn);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; throwing instead of returning null means callers never receive a partly bound
    // object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
