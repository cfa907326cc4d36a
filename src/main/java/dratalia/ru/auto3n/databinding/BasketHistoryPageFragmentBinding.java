/*
 * Binds the views of the basket history page layout to typed final fields, so callers reach each
 * widget without their own lookups. Either inflate method builds the view tree and passes its root
 * to bind. bind looks up each required child by id in a fixed order and builds the instance only
 * when all are found. If one is missing, it throws with that view's resource name. The root view
 * is stored twice, as rootView and as the root layout field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Instances exist only through inflate or bind, since the constructor is private, so every field
 * is non-null once built.
 */
public final class BasketHistoryPageFragmentBinding implements ViewBinding {

/**
 * Returns the same CoordinatorLayout object as idBasketHistoryPageFragmentRootLayout, because bind
 * passes one cast root for both.
 */
@NonNull
@Override
public CoordinatorLayout getRoot(){
    return rootView;
}

/**
 *The inflated root element with tag <tt>@layout/basket_history_page_fragment</tt>.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final ImageButton idBasketHistoryPageFragmentBackButton;

@NonNull
public final CardView idBasketHistoryPageFragmentBottomSheetCardView;

@NonNull
public final Button idBasketHistoryPageFragmentBottomSheetDeleteButton;

@NonNull
public final Button idBasketHistoryPageFragmentBottomSheetReturnToBasketButton;

@NonNull
public final Button idBasketHistoryPageFragmentHeaderCancel;

@NonNull
public final ImageButton idBasketHistoryPageFragmentHeaderMoreVert;

@NonNull
public final TextView idBasketHistoryPageFragmentProductHeaderCount;

@NonNull
public final CoordinatorLayout idBasketHistoryPageFragmentRootLayout;

@NonNull
public final LRVContainerNBHidden idBasketPageHistoryFragmentBodyList;

@NonNull
public final ProgressBar idIdBasketHistoryPageFragmentProgressBar;

/**
 * Assigns each field once with no checks; bind has already looked up every view, so none of these
 * arguments is null.
 */
private BasketHistoryPageFragmentBinding(

@NonNull CoordinatorLayout rootView,
@NonNull ImageButton idBasketHistoryPageFragmentBackButton,
@NonNull CardView idBasketHistoryPageFragmentBottomSheetCardView,
@NonNull Button idBasketHistoryPageFragmentBottomSheetDeleteButton,
@NonNull Button idBasketHistoryPageFragmentBottomSheetReturnToBasketButton,
@NonNull Button idBasketHistoryPageFragmentHeaderCancel,
@NonNull ImageButton idBasketHistoryPageFragmentHeaderMoreVert,
@NonNull TextView idBasketHistoryPageFragmentProductHeaderCount,
@NonNull CoordinatorLayout idBasketHistoryPageFragmentRootLayout,
@NonNull LRVContainerNBHidden idBasketPageHistoryFragmentBodyList,
@NonNull ProgressBar idIdBasketHistoryPageFragmentProgressBar) {
    this.rootView=rootView;
    this.idBasketHistoryPageFragmentBackButton=idBasketHistoryPageFragmentBackButton;
    this.idBasketHistoryPageFragmentBottomSheetCardView=idBasketHistoryPageFragmentBottomSheetCardView;
    this.idBasketHistoryPageFragmentBottomSheetDeleteButton=idBasketHistoryPageFragmentBottomSheetDeleteButton;
    this.idBasketHistoryPageFragmentBottomSheetReturnToBasketButton=idBasketHistoryPageFragmentBottomSheetReturnToBasketButton;
    this.idBasketHistoryPageFragmentHeaderCancel=idBasketHistoryPageFragmentHeaderCancel;
    this.idBasketHistoryPageFragmentHeaderMoreVert=idBasketHistoryPageFragmentHeaderMoreVert;
    this.idBasketHistoryPageFragmentProductHeaderCount=idBasketHistoryPageFragmentProductHeaderCount;
    this.idBasketHistoryPageFragmentRootLayout=idBasketHistoryPageFragmentRootLayout;
    this.idBasketPageHistoryFragmentBodyList=idBasketPageHistoryFragmentBodyList;
    this.idIdBasketHistoryPageFragmentProgressBar=idIdBasketHistoryPageFragmentProgressBar;
}


/**
 * Inflates a new instance of this binding class.
 *
 * @param inflater  The inflater to get a <tt>LayoutInflater</tt> for instantiation.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketHistoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater){
    // Inflates with no parent and no attaching, so the root is detached and its layout params are
    // not taken from any container.
    return inflate(inflater,null,false);
}


/**
 * Inflates and binds a new instance of this binding class.
 * The layout should have the <tt>parent</tt> parameter passed when
 * {@link LayoutInflater#inflate(int, ViewGroup, boolean)} is called.
 *
 * <p>This instantiation method inflates the
 * <tt>@layout/basket_history_page_fragment</tt> resource.
 *
 * @return The new instance of this class.
 */
@NonNull
public static BasketHistoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){
    // Passes the parent so the root's layout params are resolved against it, but always passes
    // attach as false; any attaching happens on the next line.
    View root=inflater.inflate(R.layout.basket_history_page_fragment,parent,false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws a NullPointerException.
    if(attachToParent){parent.addView(root);
    }
    // Views are looked up only after inflating, so a layout that lacks a required id fails here
    // rather than later at first use.
    return bind(root);
}


@NonNull
public static BasketHistoryPageFragmentBinding bind(@NonNull View rootView){
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup break out with id still holding the id it was
    // looking for. The code after the block then reports that id; a full run returns from inside
    // the block instead.
    missingId:
    {
        // The id is set before each lookup, so that a break right after it leaves the right id for
        // the error message.
        id=R.id.id__basket_history_page_fragment__back_button;
        ImageButton idBasketHistoryPageFragmentBackButton=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentBackButton==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__bottom_sheet_card_view;
        CardView idBasketHistoryPageFragmentBottomSheetCardView=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentBottomSheetCardView==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__bottom_sheet_delete_button;
        Button idBasketHistoryPageFragmentBottomSheetDeleteButton=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentBottomSheetDeleteButton==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__bottom_sheet_return_to_basket_button;
        Button idBasketHistoryPageFragmentBottomSheetReturnToBasketButton=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentBottomSheetReturnToBasketButton==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__header__cancel;
        Button idBasketHistoryPageFragmentHeaderCancel=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentHeaderCancel==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__header__more_vert;
        ImageButton idBasketHistoryPageFragmentHeaderMoreVert=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentHeaderMoreVert==null){break missingId;}

        id=R.id.id__basket_history_page_fragment__product_header__count;
        TextView idBasketHistoryPageFragmentProductHeaderCount=ViewBindings.findChildViewById(rootView,id);
        if(idBasketHistoryPageFragmentProductHeaderCount==null){break missingId;}

        // The root is cast instead of looked up, since it is the view passed in. A root that is
        // not a CoordinatorLayout throws ClassCastException here, before the last two lookups.
        CoordinatorLayout idBasketHistoryPageFragmentRootLayout=(CoordinatorLayout)rootView;

        id=R.id.id__basket_page_history_fragment__body_list;
        LRVContainerNBHidden idBasketPageHistoryFragmentBodyList=ViewBindings.findChildViewById(rootView,id);
        if(idBasketPageHistoryFragmentBodyList==null){break missingId;}

        id=R.id.id__id__basket_history_page_fragment__progress_bar;
        ProgressBar idIdBasketHistoryPageFragmentProgressBar=ViewBindings.findChildViewById(rootView,id);
        if(idIdBasketHistoryPageFragmentProgressBar==null){break missingId;}

        // Reached only when all nine lookups found a view; the order of the arguments must match
        // the constructor's parameters.
        return new BasketHistoryPageFragmentBinding((CoordinatorLayout)rootView,idBasketHistoryPageFragmentBackButton,idBasketHistoryPageFragmentBottomSheetCardView,idBasketHistoryPageFragmentBottomSheetDeleteButton,idBasketHistoryPageFragmentBottomSheetReturnToBasketButton,idBasketHistoryPageFragmentHeaderCancel,idBasketHistoryPageFragmentHeaderMoreVert,idBasketHistoryPageFragmentProductHeaderCount,idBasketHistoryPageFragmentRootLayout,idBasketPageHistoryFragmentBodyList,idIdBasketHistoryPageFragmentProgressBar);
    }
    // Converts the numeric id into its resource name, such as
    // package:id/id__basket_history_page_fragment__back_button when the back button is the first
    // view missing.
    String missingId=rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
