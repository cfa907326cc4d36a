/*
 * Binds the call card layout, whose root CardView doubles as the supportBlock field and which
 * holds a nested info section. inflate creates the layout and passes it to bind. bind looks up the
 * info child, delegates to the info binding for its inner views, and throws a NullPointerException
 * naming the id if info is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ShopPageFragmentContentContainerCallCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShopPageFragmentContentContainerCallCardInfoBinding info;

  @NonNull
  public final CardView supportBlock;

  private ShopPageFragmentContentContainerCallCardBinding(@NonNull CardView rootView,
      @NonNull ShopPageFragmentContentContainerCallCardInfoBinding info,
      @NonNull CardView supportBlock) {
    this.rootView = rootView;
    this.info = info;
    this.supportBlock = supportBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_page_fragment__content_container__call_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPageFragmentContentContainerCallCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Any missing view inside info is reported by the nested bind with that inner id, not by
      // this method's throw.
      ShopPageFragmentContentContainerCallCardInfoBinding binding_info = ShopPageFragmentContentContainerCallCardInfoBinding.bind(info);

      // supportBlock is the root itself, not a child, so it and getRoot() return the same CardView
      // and no lookup can fail for it.
      CardView supportBlock = (CardView) rootView;

      return new ShopPageFragmentContentContainerCallCardBinding((CardView) rootView, binding_info,
          supportBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
