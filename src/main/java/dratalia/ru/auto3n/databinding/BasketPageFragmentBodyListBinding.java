package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

/**
 * The layout's root is the list container itself, and no child views are bound.
 */
public final class BasketPageFragmentBodyListBinding implements ViewBinding {

@NonNull
@Override
public LRVContainerTwoBottomBars getRoot(){
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_page_fragment__body_list</tt>.
 */
@NonNull
private final LRVContainerTwoBottomBars rootView;

@NonNull
public final LRVContainerTwoBottomBars idBasketPageFragmentBodyList;

private BasketPageFragmentBodyListBinding(

@NonNull LRVContainerTwoBottomBars rootView,
@NonNull LRVContainerTwoBottomBars idBasketPageFragmentBodyList) {
    this.rootView=rootView;
    this.idBasketPageFragmentBodyList=idBasketPageFragmentBodyList;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentBodyListBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_page_fragment__body_list</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentBodyListBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    View root=inflater.inflate(R.layout.basket_page_fragment__body_list,parent,false);
    if(attachToParent){parent.addView(root);
    }
    return bind(root);
}


@NonNull
public static BasketPageFragmentBodyListBinding bind(@NonNull View rootView){
    // A cast of null succeeds in Java, so without this check a null would reach the @NonNull
    // fields. Here it fails at once with the message rootView.
    if(rootView==null){throw new NullPointerException("rootView");
    }
    // Both fields hold the same object. A root of another type throws ClassCastException here.
    LRVContainerTwoBottomBars idBasketPageFragmentBodyList=(LRVContainerTwoBottomBars)rootView;

    return new BasketPageFragmentBodyListBinding((LRVContainerTwoBottomBars)rootView,idBasketPageFragmentBodyList);
}

}
