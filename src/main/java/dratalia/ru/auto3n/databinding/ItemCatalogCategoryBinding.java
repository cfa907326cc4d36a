/*
 * Gives typed access to the catalog category row: an arrow image, a plain ghost view, a category
 * image, a constraint Barrier and a name text, under a ConstraintLayout root. The private
 * constructor leaves inflate and bind as the only ways to get a holder, and inflate inflates the
 * row and defers to bind. bind looks up all five children in field order and throws on the first
 * missing id, so a holder never has null fields.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemCatalogCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView catalogCategoryArrow;

  /**
   * Typed as View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View catalogCategoryGhostView;

  @NonNull
  public final AppCompatImageView catalogCategoryImage;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views from the views it references
   * and draws nothing; it is bound like any other child because it has an id in the layout.
   */
  @NonNull
  public final Barrier catalogCategoryImageBarrier;

  @NonNull
  public final TextView catalogCategoryName;

  private ItemCatalogCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView catalogCategoryArrow,
      @NonNull View catalogCategoryGhostView, @NonNull AppCompatImageView catalogCategoryImage,
      @NonNull Barrier catalogCategoryImageBarrier, @NonNull TextView catalogCategoryName) {
    this.rootView = rootView;
    this.catalogCategoryArrow = catalogCategoryArrow;
    this.catalogCategoryGhostView = catalogCategoryGhostView;
    this.catalogCategoryImage = catalogCategoryImage;
    this.catalogCategoryImageBarrier = catalogCategoryImageBarrier;
    this.catalogCategoryName = catalogCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the row root, which bind expects; attachment, if
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catalog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With five required children, the report goes to the first null in the order arrow, ghost
    // view, image, barrier, name; e.g. a row missing both the image and the name reports
    // catalogCategory_image.
    missingId: {
      id = R.id.catalogCategory_arrow;
      AppCompatImageView catalogCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategoryArrow == null) {
        break missingId;
      }

      id = R.id.catalogCategory_ghostView;
      View catalogCategoryGhostView = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategoryGhostView == null) {
        break missingId;
      }

      id = R.id.catalogCategory_image;
      AppCompatImageView catalogCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategoryImage == null) {
        break missingId;
      }

      // The barrier must carry this id and be present in the view tree, like any visible view, or
      // bind fails here.
      id = R.id.catalogCategory_imageBarrier;
      Barrier catalogCategoryImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategoryImageBarrier == null) {
        break missingId;
      }

      id = R.id.catalogCategory_name;
      TextView catalogCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (catalogCategoryName == null) {
        break missingId;
      }

      return new ItemCatalogCategoryBinding((ConstraintLayout) rootView, catalogCategoryArrow,
          catalogCategoryGhostView, catalogCategoryImage, catalogCategoryImageBarrier,
          catalogCategoryName);
    }
    // id is unchanged since the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
