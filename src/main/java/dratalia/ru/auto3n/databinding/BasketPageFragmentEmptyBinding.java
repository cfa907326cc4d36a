package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Binding for the empty basket layout: an image, a title, a description and a button over a
 * FrameLayout root.
 */
public final class BasketPageFragmentEmptyBinding implements ViewBinding {

@NonNull
@Override
public FrameLayout getRoot(){
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_page_fragment__empty</tt>.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView basketPageFragmentEmptyBasketImage;

/**
 * description and title use the plain ids R.id.description and R.id.title. Other layouts may use
 * the same ids, but the lookup searches only under this root.
 */
@NonNull
public final TextView description;

@NonNull
public final Button idBasketPageFragmentEmptyCartButton;

@NonNull
public final FrameLayout idBasketPageFragmentEmptyCartRootLayout;

@NonNull
public final TextView title;

private BasketPageFragmentEmptyBinding(

@NonNull FrameLayout rootView,
@NonNull ImageView basketPageFragmentEmptyBasketImage,
@NonNull TextView description,
@NonNull Button idBasketPageFragmentEmptyCartButton,
@NonNull FrameLayout idBasketPageFragmentEmptyCartRootLayout,
@NonNull TextView title) {
    this.rootView=rootView;
    this.basketPageFragmentEmptyBasketImage=basketPageFragmentEmptyBasketImage;
    this.description=description;
    this.idBasketPageFragmentEmptyCartButton=idBasketPageFragmentEmptyCartButton;
    this.idBasketPageFragmentEmptyCartRootLayout=idBasketPageFragmentEmptyCartRootLayout;
    this.title=title;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_page_fragment__empty</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    // The parent only supplies layout params for the root; attaching happens below through
    // addView.
    View root=inflater.inflate(R.layout.basket_page_fragment__empty,parent,false);
    if(attachToParent){parent.addView(root);
    }
    return bind(root);
}


@NonNull
public static BasketPageFragmentEmptyBinding bind(@NonNull View rootView){
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. When several views are missing, only the first in this order
    // appears in the exception.
    missingId:
    {
        id=R.id.basket_page_fragment_empty_basket_image;
        ImageView basketPageFragmentEmptyBasketImage=ViewBindings.findChildViewById(rootView,id);
        if(basketPageFragmentEmptyBasketImage==null){break missingId;}

        id=R.id.description;
        TextView description=ViewBindings.findChildViewById(rootView,id);
        if(description==null){break missingId;}

        id=R.id.id_basket_page_fragment__empty_cart_button;
        Button idBasketPageFragmentEmptyCartButton=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentEmptyCartButton==null){break missingId;}

        // Cast, not looked up, so id still holds the button's id here. A failing cast throws
        // ClassCastException and never reaches the message.
        FrameLayout idBasketPageFragmentEmptyCartRootLayout=(FrameLayout)rootView;

        id=R.id.title;
        TextView title=ViewBindings.findChildViewById(rootView,id);
        if(title==null){break missingId;}

        return new BasketPageFragmentEmptyBinding((FrameLayout)rootView,basketPageFragmentEmptyBasketImage,description,idBasketPageFragmentEmptyCartButton,idBasketPageFragmentEmptyCartRootLayout,title);
    }
    // id is the one set just before the lookup that returned null.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
