/*
 * Binds the info section of the call card: a LinearLayout holding call, request-call and
 * write-message buttons, a help title and two images. bind looks up the six children in a fixed
 * sequence and constructs the object only after all are found. The first missing child ends the
 * sequence and raises a NullPointerException with its resource name. The class is used both on its
 * own through inflate and from the call card binding, which hands it the info child view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ShopPageFragmentContentContainerCallCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callButton;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout requestCallButton;

  @NonNull
  public final LinearLayout writeMessageButton;

  /**
   * Private, so every instance comes from bind and every field is non-null once an instance
   * exists.
   */
  private ShopPageFragmentContentContainerCallCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callButton, @NonNull TextView helpTitle, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout requestCallButton,
      @NonNull LinearLayout writeMessageButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.helpTitle = helpTitle;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.requestCallButton = requestCallButton;
    this.writeMessageButton = writeMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent while attaching stays under
    // the attachToParent flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shop_page_fragment__content_container__call_card__info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so a layout missing both call_button and helpTitle reports call_button.
      id = R.id.call_button;
      LinearLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.request_call_button;
      LinearLayout requestCallButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCallButton == null) {
        break missingId;
      }

      id = R.id.write_message_button;
      LinearLayout writeMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException rather than the missing-view exception.
      return new ShopPageFragmentContentContainerCallCardInfoBinding((LinearLayout) rootView,
          callButton, helpTitle, imageView, imageView2, requestCallButton, writeMessageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
