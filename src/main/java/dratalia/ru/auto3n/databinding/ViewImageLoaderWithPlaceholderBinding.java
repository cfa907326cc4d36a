/*
 * Binds the placeholder variant of the image loader: a root FrameLayout, a placeholder text view,
 * and an included loader whose own children are bound through ViewImageLoaderBinding.bind. Inflate
 * creates the tree and hands it to bind. Bind checks the text view, then the included loader's
 * root, then delegates to the inner binding, so a missing view at either level ends in a
 * NullPointerException naming its id. The root FrameLayout fills two fields.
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

public final class ViewImageLoaderWithPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout idBasketPageFragmentBodyListElementErrorImagePlaceholder;

  @NonNull
  public final TextView idBasketPageFragmentBodyListElementErrorImagePlaceholderText;

  /**
   * A nested binding whose image and progress bar were already checked when this binding was
   * built.
   */
  @NonNull
  public final ViewImageLoaderBinding idBasketPageFragmentBodyListElementImage;

  private ViewImageLoaderWithPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idBasketPageFragmentBodyListElementErrorImagePlaceholder,
      @NonNull TextView idBasketPageFragmentBodyListElementErrorImagePlaceholderText,
      @NonNull ViewImageLoaderBinding idBasketPageFragmentBodyListElementImage) {
    this.rootView = rootView;
    this.idBasketPageFragmentBodyListElementErrorImagePlaceholder = idBasketPageFragmentBodyListElementErrorImagePlaceholder;
    this.idBasketPageFragmentBodyListElementErrorImagePlaceholderText = idBasketPageFragmentBodyListElementErrorImagePlaceholderText;
    this.idBasketPageFragmentBodyListElementImage = idBasketPageFragmentBodyListElementImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageLoaderWithPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageLoaderWithPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches separately, as in the other bindings, so the returned root is the
    // inflated view.
    View root = inflater.inflate(R.layout.view__image_loader__with_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageLoaderWithPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label gives both lookups one shared error exit. The last value assigned to id names the
    // view that was not found.
    missingId: {
      id = R.id.id__basket_page_fragment__body_list_element__error_image_placeholder_text;
      TextView idBasketPageFragmentBodyListElementErrorImagePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentBodyListElementErrorImagePlaceholderText == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__body_list_element__image;
      // This is fetched as a plain View because only its presence is checked here. Its children
      // are checked by the inner bind.
      View idBasketPageFragmentBodyListElementImage = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentBodyListElementImage == null) {
        break missingId;
      }
      // This can throw its own NullPointerException if the included layout lacks the image or
      // progress bar. The message then names the inner id, not one from this layout.
      ViewImageLoaderBinding binding_idBasketPageFragmentBodyListElementImage = ViewImageLoaderBinding.bind(idBasketPageFragmentBodyListElementImage);

      FrameLayout rootView_ = (FrameLayout) rootView;
      // Because rootView_ is passed twice, the placeholder field and getRoot return one view.
      // Hiding the placeholder therefore hides the whole layout, loader included.
      return new ViewImageLoaderWithPlaceholderBinding(rootView_, rootView_,
          idBasketPageFragmentBodyListElementErrorImagePlaceholderText,
          binding_idBasketPageFragmentBodyListElementImage);
    }
    // Builds the message from the resource name of the id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
