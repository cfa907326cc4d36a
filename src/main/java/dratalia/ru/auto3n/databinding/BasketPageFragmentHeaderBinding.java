package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Binding for the basket page header card: the history and overflow buttons, plus the product
 * count and header text.
 */
public final class BasketPageFragmentHeaderBinding implements ViewBinding {

@NonNull
@Override
public CardView getRoot(){
    // Declared as CardView so callers get the card type without a cast.
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_page_fragment__header</tt>.
 */
@NonNull
private final CardView rootView;

@NonNull
public final ImageButton idBasketPageFragmentHeaderHistory;

@NonNull
public final ImageButton idBasketPageFragmentHeaderMoreVert;

@NonNull
public final TextView idBasketPageFragmentProductHeaderCount;

@NonNull
public final TextView idBasketPageFragmentProductHeaderText;

private BasketPageFragmentHeaderBinding(

@NonNull CardView rootView,
@NonNull ImageButton idBasketPageFragmentHeaderHistory,
@NonNull ImageButton idBasketPageFragmentHeaderMoreVert,
@NonNull TextView idBasketPageFragmentProductHeaderCount,
@NonNull TextView idBasketPageFragmentProductHeaderText) {
    this.rootView=rootView;
    this.idBasketPageFragmentHeaderHistory=idBasketPageFragmentHeaderHistory;
    this.idBasketPageFragmentHeaderMoreVert=idBasketPageFragmentHeaderMoreVert;
    this.idBasketPageFragmentProductHeaderCount=idBasketPageFragmentProductHeaderCount;
    this.idBasketPageFragmentProductHeaderText=idBasketPageFragmentProductHeaderText;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_page_fragment__header</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    // The parent only supplies layout params for the root; attaching is done through addView when
    // attachToParent is true.
    View root=inflater.inflate(R.layout.basket_page_fragment__header,parent,false);
    if(attachToParent){parent.addView(root);
    }
    return bind(root);
}


@NonNull
public static BasketPageFragmentHeaderBinding bind(@NonNull View rootView){
    // Leaves the block with the id of the first missing view.
    int id;
    // Four lookups run in this order. The first null ends the block, and its id goes into the
    // message.
    missingId:
    {
        id=R.id.id__basket_page_fragment__header__history;
        ImageButton idBasketPageFragmentHeaderHistory=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentHeaderHistory==null){break missingId;}

        id=R.id.id__basket_page_fragment__header__more_vert;
        ImageButton idBasketPageFragmentHeaderMoreVert=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentHeaderMoreVert==null){break missingId;}

        id=R.id.id__basket_page_fragment__product_header__count;
        TextView idBasketPageFragmentProductHeaderCount=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentProductHeaderCount==null){break missingId;}

        id=R.id.id__basket_page_fragment__product_header__text;
        TextView idBasketPageFragmentProductHeaderText=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageFragmentProductHeaderText==null){break missingId;}

        // The root is cast to CardView only here, after all four children were found. A root of
        // another type therefore shows up as ClassCastException only when every id is present.
        return new BasketPageFragmentHeaderBinding((CardView)rootView,idBasketPageFragmentHeaderHistory,idBasketPageFragmentHeaderMoreVert,idBasketPageFragmentProductHeaderCount,idBasketPageFragmentProductHeaderText);
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
