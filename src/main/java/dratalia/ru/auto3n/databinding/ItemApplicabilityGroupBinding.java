/*
 * Gives typed access to the applicability group layout: a divider, an image, a name text and a
 * container for nested views, all inside a LinearLayoutCompat root. Inflate calls end in bind,
 * which resolves the children in declaration order and throws on the first absent id. The root is
 * exposed twice, as getRoot() and as agroupRoot, so both name one object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemApplicabilityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View agroupDivider;

  @NonNull
  public final AppCompatImageView agroupImage;

  @NonNull
  public final TextView agroupName;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayoutCompat agroupRoot;

  /**
   * Found by id under the root; the binding only locates this container and adds no children to
   * it.
   */
  @NonNull
  public final LinearLayoutCompat agroupViewsContainer;

  private ItemApplicabilityGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View agroupDivider, @NonNull AppCompatImageView agroupImage,
      @NonNull TextView agroupName, @NonNull LinearLayoutCompat agroupRoot,
      @NonNull LinearLayoutCompat agroupViewsContainer) {
    this.rootView = rootView;
    this.agroupDivider = agroupDivider;
    this.agroupImage = agroupImage;
    this.agroupName = agroupName;
    this.agroupRoot = agroupRoot;
    this.agroupViewsContainer = agroupViewsContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicabilityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicabilityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applicability_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicabilityGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so the code after the block reports whichever of divider,
    // image, name or container failed first.
    missingId: {
      id = R.id.agroup_divider;
      View agroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (agroupDivider == null) {
        break missingId;
      }

      id = R.id.agroup_image;
      AppCompatImageView agroupImage = ViewBindings.findChildViewById(rootView, id);
      if (agroupImage == null) {
        break missingId;
      }

      id = R.id.agroup_name;
      TextView agroupName = ViewBindings.findChildViewById(rootView, id);
      if (agroupName == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root of the wrong type shows up as
      // ClassCastException only once those children are found.
      LinearLayoutCompat agroupRoot = (LinearLayoutCompat) rootView;

      // If only the container is absent, the cast above has already run, and the exception names
      // agroup_viewsContainer.
      id = R.id.agroup_viewsContainer;
      LinearLayoutCompat agroupViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (agroupViewsContainer == null) {
        break missingId;
      }

      return new ItemApplicabilityGroupBinding((LinearLayoutCompat) rootView, agroupDivider,
          agroupImage, agroupName, agroupRoot, agroupViewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
