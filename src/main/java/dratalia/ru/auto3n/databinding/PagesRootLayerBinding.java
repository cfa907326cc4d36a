/*
 * Binds the views of the pages_root_layer layout, whose root is a CoordinatorLayout, to typed
 * final fields. inflate creates the tree and passes its root to bind. bind finds four children by
 * id, throws naming the first one that is missing, and takes idRootPageLayout from the root
 * itself.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class PagesRootLayerBinding implements ViewBinding {
  /**
   * The same object as idRootPageLayout.
   */
  private final CoordinatorLayout rootView;

  public final Button idButtonTest;

  public final CheckBox idCheckboxTest;

  public final ImageView idImageView;

  public final FrameLayout idRootActivityChildFragmentContainer;

  public final CoordinatorLayout idRootPageLayout;

  private PagesRootLayerBinding(@NonNull CoordinatorLayout rootView, @NonNull Button idButtonTest,
      @NonNull CheckBox idCheckboxTest, @NonNull ImageView idImageView,
      @NonNull FrameLayout idRootActivityChildFragmentContainer,
      @NonNull CoordinatorLayout idRootPageLayout) {
    this.rootView = rootView;
    this.idButtonTest = idButtonTest;
    this.idCheckboxTest = idCheckboxTest;
    this.idImageView = idImageView;
    this.idRootActivityChildFragmentContainer = idRootActivityChildFragmentContainer;
    this.idRootPageLayout = idRootPageLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesRootLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagesRootLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; parent is attached to only on
    // request, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.pages_root_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagesRootLayerBinding bind(@NonNull View rootView) {
    int id;
    // All four child lookups run before the root is cast, so a missing child is reported even when
    // the root also has the wrong type.
    missingId: {
      id = R.id.id_button_test;
      Button idButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (idButtonTest == null) {
        break missingId;
      }

      id = R.id.id_checkbox_test;
      CheckBox idCheckboxTest = ViewBindings.findChildViewById(rootView, id);
      if (idCheckboxTest == null) {
        break missingId;
      }

      id = R.id.id_image_view;
      ImageView idImageView = ViewBindings.findChildViewById(rootView, id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.id_root_activity_child_fragment_container;
      FrameLayout idRootActivityChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRootActivityChildFragmentContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a root that is not a
      // CoordinatorLayout throws a ClassCastException at this line.
      CoordinatorLayout idRootPageLayout = (CoordinatorLayout) rootView;

      return new PagesRootLayerBinding((CoordinatorLayout) rootView, idButtonTest, idCheckboxTest,
          idImageView, idRootActivityChildFragmentContainer, idRootPageLayout);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
