package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Binding for the basket page layout: a FrameLayout root and its progress bar.
 */
public final class BasketPageFragmentBinding implements ViewBinding {

@NonNull
@Override
public FrameLayout getRoot(){
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_page_fragment</tt>.
 */
@NonNull
private final FrameLayout rootView;

/**
 * Refers to the same FrameLayout as rootView.
 */
@NonNull
public final FrameLayout idBasketPageFragmentRootLayout;

@NonNull
public final ProgressBar idIdBasketPageFragmentProgressBar;

private BasketPageFragmentBinding(

@NonNull FrameLayout rootView,
@NonNull FrameLayout idBasketPageFragmentRootLayout,
@NonNull ProgressBar idIdBasketPageFragmentProgressBar) {
    this.rootView=rootView;
    this.idBasketPageFragmentRootLayout=idBasketPageFragmentRootLayout;
    this.idIdBasketPageFragmentProgressBar=idIdBasketPageFragmentProgressBar;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_page_fragment</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketPageFragmentBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    // The parent only supplies layout params here; attaching is done separately through addView.
    View root=inflater.inflate(R.layout.basket_page_fragment,parent,false);
    if(attachToParent){parent.addView(root);
    }
    return bind(root);
}


@NonNull
public static BasketPageFragmentBinding bind(@NonNull View rootView){
    // Leaves the block with the id of the first missing view.
    int id;
    missingId:
    {
        // Taken from the root by a cast, not by lookup, so it can never lead to the missing-view
        // message.
        FrameLayout idBasketPageFragmentRootLayout=(FrameLayout)rootView;

        // The progress bar is the only lookup, so its id is the only one the exception can name.
        id=R.id.id__id__basket_page_fragment__progress_bar;
        ProgressBar idIdBasketPageFragmentProgressBar=ViewBindings.findChildViewById(rootView,id);
        if(idIdBasketPageFragmentProgressBar==null){break missingId;}

        return new BasketPageFragmentBinding((FrameLayout)rootView,idBasketPageFragmentRootLayout,idIdBasketPageFragmentProgressBar);
    }
    // Reached only when the progress bar lookup returned null.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
