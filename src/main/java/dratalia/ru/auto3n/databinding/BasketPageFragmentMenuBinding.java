package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Binding for the basket popup menu card with two buttons.
 */
public final class BasketPageFragmentMenuBinding implements ViewBinding {

@NonNull
@Override
public CardView getRoot(){
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_page_fragment__menu</tt>.
 */
@NonNull
private final CardView rootView;

/**
 * Same CardView as rootView, because the menu card is the layout root itself.
 */
@NonNull
public final CardView idBasketPageFragmentMenu;

@NonNull
public final Button idBasketPageFragmentMenuFirstItem;

@NonNull
public final Button idBasketPageFragmentMenuSecondItem;

private BasketPageFragmentMenuBinding(

@NonNull CardView rootView,
@NonNull CardView idBasketPageFragmentMenu,
@NonNull Button idBasketPageFragmentMenuFirstItem,
@NonNull Button idBasketPageFragmentMenuSecondItem) {
    this.rootView=rootView;
    this.idBasketPageFragmentMenu=idBasketPageFragmentMenu;
    this.idBasketPageFragmentMenuFirstItem=idBasketPageFragmentMenuFirstItem;
    this.idBasketPageFragmentMenuSecondItem=idBasketPageFragmentMenuSecondItem;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentMenuBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_page_fragment__menu</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    // The parent only supplies layout params for the root; attaching is done through addView when
    // attachToParent is true.
    View root=inflater.inflate(R.layout.basket_page_fragment__menu,parent,false);
    if(attachToParent){parent.addView(root);
    }
    return bind(root);
}


@NonNull
public static BasketPageFragmentMenuBinding bind(@NonNull View rootView){
    // Leaves the block with the id of the first missing view.
    int id;
    missingId:
    {
        // The cast runs before any lookup. A root that is not a CardView fails with
        // ClassCastException before any child id is checked.
        CardView idBasketPageFragmentMenu=(CardView)rootView;

        // The first item is checked before the second. If both are missing, only the first item's
        // id is reported.
        id=R.id.id_basket_page_fragment__menu_first_item;
        Button idBasketPageFragmentMenuFirstItem=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentMenuFirstItem==null){break missingId;}

        id=R.id.id_basket_page_fragment__menu_second_item;
        Button idBasketPageFragmentMenuSecondItem=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentMenuSecondItem==null){break missingId;}

        return new BasketPageFragmentMenuBinding((CardView)rootView,idBasketPageFragmentMenu,idBasketPageFragmentMenuFirstItem,idBasketPageFragmentMenuSecondItem);
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
