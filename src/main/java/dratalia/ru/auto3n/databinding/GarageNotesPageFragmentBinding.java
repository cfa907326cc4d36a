/*
 * Binds the notes list page: a CoordinatorLayout root with an add-note floating button, a list
 * container and an empty-state block with title and subtitle text views. inflate creates the view
 * tree and delegates to bind, which looks up each of the five child views by id and throws if any
 * is absent, so every field of a returned object is non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public final class GarageNotesPageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton idAddNoteBtn;

  @NonNull
  public final LRVContainerTwoBottomBars idContainer;

  /**
   * The empty-state block; its title and subtitle are bound as separate fields below, so their
   * text can be set without searching inside the block.
   */
  @NonNull
  public final LinearLayout idEmptyBlock;

  @NonNull
  public final TextView idEmptyBlockSubtitle;

  @NonNull
  public final TextView idEmptyBlockTitle;

  private GarageNotesPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton idAddNoteBtn, @NonNull LRVContainerTwoBottomBars idContainer,
      @NonNull LinearLayout idEmptyBlock, @NonNull TextView idEmptyBlockSubtitle,
      @NonNull TextView idEmptyBlockTitle) {
    this.rootView = rootView;
    this.idAddNoteBtn = idAddNoteBtn;
    this.idContainer = idContainer;
    this.idEmptyBlock = idEmptyBlock;
    this.idEmptyBlockSubtitle = idEmptyBlockSubtitle;
    this.idEmptyBlockTitle = idEmptyBlockTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageNotesPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageNotesPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, which bind needs; attaching happens
    // below only when requested.
    View root = inflater.inflate(R.layout.garage_notes_page_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageNotesPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and the first null breaks out with id still holding that view's
    // resource id; for example a layout lacking id_empty_block but having the title reports
    // id_empty_block.
    missingId: {
      id = R.id.id_add_note_btn;
      FloatingActionButton idAddNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (idAddNoteBtn == null) {
        break missingId;
      }

      id = R.id.id_container;
      LRVContainerTwoBottomBars idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      id = R.id.id_empty_block;
      LinearLayout idEmptyBlock = ViewBindings.findChildViewById(rootView, id);
      if (idEmptyBlock == null) {
        break missingId;
      }

      id = R.id.id_empty_block_subtitle;
      TextView idEmptyBlockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (idEmptyBlockSubtitle == null) {
        break missingId;
      }

      id = R.id.id_empty_block_title;
      TextView idEmptyBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (idEmptyBlockTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the root passed to bind must be a
      // CoordinatorLayout or this cast throws ClassCastException.
      return new GarageNotesPageFragmentBinding((CoordinatorLayout) rootView, idAddNoteBtn,
          idContainer, idEmptyBlock, idEmptyBlockSubtitle, idEmptyBlockTitle);
    }
    // Converts the failing id into its resource name so the NullPointerException message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
