/*
 * Wires the header, info list, variants list and bottom bar of a vehicle-detail bottom sheet, and
 * acts as the single click handler that routes clicks by view id. The sheet's behavior is read
 * from `itemView`'s `CoordinatorLayout` params and drives expanding, hiding and peek height.
 * Whether variants exist decides which list owns the bottom bars. `calculatePeekHeight` also
 * shifts and resizes `itemView`, and the back clicks first undo that shift before hiding the
 * sheet.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.BottomSheetBehaviorForMultipleScrollableChildren;
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeFragment;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinFrameDetailChooseViewHolder implements View.OnClickListener
{
   public static final String LOG_TAG = "VinFrameDetailChoosePF";

   /**
    * This is the bottom-sheet view; its layout params carry the behavior.
    */
   private View   itemView;
   /**
    * Holds the last measured header height, which is returned when the header is unavailable.
    */
   private int    headerHeight;
   private View.OnClickListener  getPricesClickListener;

   private VehicleUnit   mVehicleUnit;

   private TabLayout navigationBar;

   private VinFrameDetailChooseHeaderViewHolder      mHeader;
   private VinFrameDetailChooseInfoContainerViewHolder mInfoContainer;
   private VinFrameDetailChooseVariantsContainerViewHolder mVariantsContainer;
   private VinFrameDetailChooseBottomBarViewHolder mBottomBarViewHolder;

   private BottomSheetBehaviorForMultipleScrollableChildren behavior;
   /**
    * True for more than one variant, the same threshold at which the variants list agrees to show.
    */
   private boolean  hasVariants;


   //---------------------CONSTRUCTOR-------------------------------------------
   public VinFrameDetailChooseViewHolder(final VehicleUnit vehicleUnit, View itemView, View bottomBar,
                                         TabLayout navigationBar, View headerView, View.OnClickListener getPrices)
   {
      this.itemView = itemView;

      this.navigationBar = navigationBar;

      mVehicleUnit = vehicleUnit;

      getPricesClickListener = getPrices;


      // Field initializers such as `onItemTouchListener` have already run at this point, so the
      // listeners passed below are non-null.
      behavior    = getVariantsSelectionBottomSheetBehavior();
      hasVariants = mVehicleUnit.getVariants().size() > 1;


      mBottomBarViewHolder = new VinFrameDetailChooseBottomBarViewHolder(
            bottomBar, vehicleUnit
      );
      mBottomBarViewHolder.setOnClickListener(this);


      if (mHeader == null)
      {
         mHeader = new VinFrameDetailChooseHeaderViewHolder(itemView, vehicleUnit, headerView);
         mHeader.createViewHolder();
         mHeader.setOnBackButtonClickListener(this);
      }


      if (mInfoContainer == null)
      {
         mInfoContainer = new VinFrameDetailChooseInfoContainerViewHolder(itemView);
         mInfoContainer.addOnItemTouchListener(onItemTouchListener);


         // Without variants, the info list takes the bottom bars; otherwise the variants container
         // gets them below.
         if (mInfoContainer
               .createViewHolder(vehicleUnit) && !hasVariants)
         {
            mInfoContainer.setBottomBars(navigationBar, bottomBar);
         }

         mInfoContainer.setOnCloseButtonClickListener(this);
      }


      if (mVariantsContainer == null)
      {
         mVariantsContainer = new VinFrameDetailChooseVariantsContainerViewHolder(itemView);
         mVariantsContainer.addOnItemTouchListener(onItemTouchListener);

         // This fails for fewer than two variants, leaving the variants list hidden and without
         // click listeners.
         if (mVariantsContainer.initList(vehicleUnit.getVariants()))
         {
            mVariantsContainer.setOnClickVariantItem(this);
            mVariantsContainer.setOnClickMoreInfoItem(this);

            if (mVariantsContainer.createViewHolder() && hasVariants)
            {
               mVariantsContainer.setBottomBars(navigationBar, bottomBar);
            }
         }
      }
   }


   public void setBottomMargin(OffsetsDecoration offsetsDecoration) {
      if (mInfoContainer != null)
         mInfoContainer.setBottomMargin(hasVariants, offsetsDecoration);
   }


   /**
    * Looks the behavior up again from the current layout params instead of using the cached field.
    * The state change is skipped if `itemView` is not in a `CoordinatorLayout` with that behavior
    * type.
    */
   private void setVariantSelectionBottomSheetState(int state)
   {

      Log.e(getClass().getSimpleName(), "setVariantSelectionBottomSheetState: " + UIModificationUtil.getBottomSheetState(state));

      final BottomSheetBehaviorForMultipleScrollableChildren behavior = getVariantsSelectionBottomSheetBehavior();

      if (behavior != null)
      {
         behavior.setState(state);
      }
   }

   /**
    * Returns null when there are no params or when the attached behavior is of another type.
    */
   private BottomSheetBehaviorForMultipleScrollableChildren getVariantsSelectionBottomSheetBehavior(
         CoordinatorLayout.LayoutParams layoutParams)
   {
      if (layoutParams == null) return null;

      final CoordinatorLayout.Behavior behavior =  ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();

      if (    behavior != null
              && behavior instanceof BottomSheetBehaviorForMultipleScrollableChildren
           )
      {
         return ((BottomSheetBehaviorForMultipleScrollableChildren) behavior);
      }

      return null;
   }

   private BottomSheetBehaviorForMultipleScrollableChildren getVariantsSelectionBottomSheetBehavior()
   {
      return getVariantsSelectionBottomSheetBehavior(
            getBottomSheetLayoutParams(itemView)
      );
   }

   /**
    * Returns null for a missing view or for params not owned by a `CoordinatorLayout`.
    */
   private CoordinatorLayout.LayoutParams getBottomSheetLayoutParams(final View bottomSheet)
   {
      if (bottomSheet == null) return null;

      final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

      if (layoutParams != null && layoutParams instanceof CoordinatorLayout.LayoutParams)
      {
         return (CoordinatorLayout.LayoutParams) layoutParams;
      }

      return null;
   }


   public boolean hasVariants()
   {
      return hasVariants;
   }

   public boolean isShowAllVisible()
   {
      if (mBottomBarViewHolder != null) return mBottomBarViewHolder.isShowAllVisible();
      return false;
   }

   /**
    * Brings the upper bar back to its resting place and full opacity after it was slid or faded.
    */
   public void showBottomBar()
   {
      if (mVariantsContainer != null && mVariantsContainer.getUpperBottomBar() != null)
      {
         mVariantsContainer.showBottomBar();
         mVariantsContainer.getUpperBottomBar().animate().translationY(0.0f);
         mVariantsContainer.getUpperBottomBar().animate().alpha(1.0f);
      }
   }

   /**
    * Only the variants container is null-checked here; the upper bar comes from the bottom-bar
    * holder and the header from the info container. The peek height is the sum of all three
    * heights plus the shift from `adjustExpandedState` (zero or negative). For example, a 56 bar,
    * a 300 header, a 64 upper bar and a 200 anchor give 56+300+64-100 = 320.
    */
   public void calculatePeekHeight()
   {
      if (mVariantsContainer != null)
      {
         final View  upperBottomBar = mBottomBarViewHolder.getUpperBottomBar(),
                     header         = mInfoContainer.getHeader();


         if (    navigationBar   != null
                 && upperBottomBar   != null
                 && header           != null
              )
         {
            int peekHeight =   navigationBar.getHeight
                  ()
                  + header
                  .getMeasuredHeight
                        ()
                  + upperBottomBar
                  .getHeight
                        ()
                  + adjustExpandedState(header)
                  ;

            behavior.setPeekHeight(peekHeight);
         }
      }
   }




   /**
    * If the header was shifted (the anchor is shorter than the header), this slides `itemView`
    * back to `translationY` 0 over 100 ms and notifies `listener` at the end. A missing header
    * counts as not shifted. Listeners must accept a null animator because of the direct call
    * below.
    */
   public void possiblyTranslate(Animator.AnimatorListener listener)
   {
      boolean translated = false;

      try
      {
         if (mHeader.getAnchorHeader().getHeight() < getHeaderHeight())
         {
            itemView
                  .animate()
                  .translationY(0.0f)
                  .setDuration(100)
                  .setListener(listener)
                  .start();
            translated = true;
         }
      }
      catch (NullPointerException npe)
      {
         Log.e(getClass().getSimpleName(), "possiblyTranslate: " + npe.getLocalizedMessage());
      }

      // without an animation the listener is notified right away
      if (!translated)
      {
         if (listener != null) listener.onAnimationEnd(null);
      }
   }

   /**
    * Used by the detail-info back button. It calls `animateShowAll(false)` on the bottom bar, then
    * hides the sheet once the slide back has finished.
    */
   private AnimatorListenerAdapter animateShowAll = new AnimatorListenerAdapter()
   {
      @Override
      public void onAnimationEnd(Animator animation)
      {
         animateShowAll(false);
         setVariantSelectionBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
      }
   };

   private AnimatorListenerAdapter hide = new AnimatorListenerAdapter()
   {
      @Override
      public void onAnimationEnd(Animator animation)
      {
         setVariantSelectionBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
      }
   };


   /**
    * On every intercepted touch, this points the behavior at the list being touched so the sheet
    * coordinates nested scrolling with whichever list is under the finger. Returning false leaves
    * the touch to the list.
    */
   private RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener()
   {
      @Override
      public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
      {
      }

      @Override
      public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
      {
         behavior.setNestedScrollingChildRef(recyclerView); return false;
      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disable) {}
   };

   /**
    * If the anchor is shorter than the header, `itemView` moves up by the difference and grows by
    * the same amount. For example, with screen 1920, status bar 72, anchor 200 and header 300:
    * shift -100, height 1920+100-72 = 1948. Otherwise height is 1848 with no shift. It returns the
    * shift, or 0 if a header view is missing.
    */
   private int adjustExpandedState(View header)
   {
      try
      {
         final View anchorView = mHeader.getAnchorHeader();
         final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
               itemView.getLayoutParams();

         int  translateY = 0,
              expandedHeight = 0;


         if (anchorView.getHeight() < header.getHeight())
         {
            translateY = anchorView.getHeight() - header.getHeight();
            expandedHeight = ( StateUtil.screenHeight
                  - translateY ) - Auto3NApplication.getStatusBarHeight();
         }
         else
         {
            expandedHeight = StateUtil.screenHeight
                  - Auto3NApplication.getStatusBarHeight();
         }

         itemView.setTranslationY(translateY);

         layoutParams.height = expandedHeight;

         itemView.setLayoutParams(layoutParams);

         return translateY;
      }
      catch (NullPointerException npe)
      {
         Log.e(getClass().getSimpleName(), "adjustExpandedState: " + npe.getLocalizedMessage());
      }

      return 0;
   }

   //---------------------OVERRIDDEN_METHODS--------------------------------------------
   @Override
   public void onClick(View view)
   {
      switch (view.getId())
      {
         case R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_no_sel_item_card:

            // Variant cards carry their list position as an `Integer` tag, which the cast below
            // relies on.
            mVariantsContainer.resetHidingState();

            final int position = (int) view.getTag();

            toToggleVariantState(position);

            break;

         case R.id.id__vin_frame_detail_choose_page_fragment__back_button:
            possiblyTranslate(hide);
            break;

         case R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__read_more:

            // A shared static flag ignores repeat taps. It is set here and never cleared in this
            // class.
            if (DetailsSchemeFragment.isSomethingClicked) return;
            else                       DetailsSchemeFragment.isSomethingClicked = true;

            setVariantSelectionBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
            break;

         case R.id.id__details_scheme_page_fragment__header__back_button__detail_info:
            possiblyTranslate(animateShowAll);
            break;

         // Any other view that uses this listener, such as the bottom-bar controls, is passed to
         // the prices callback.
         default:
            if (getPricesClickListener != null)
               getPricesClickListener.onClick(view);
      }
   }


   /**
    * Keeps at most one more-info item open. Tapping the open one closes it; tapping another closes
    * the current one before opening the new one.
    */
   private void toToggleVariantState(int position)
   {
      if (mVariantsContainer == null) return;

      if (mVariantsContainer.isShown(position))
      {
         mVariantsContainer.hideMoreInfoItem();
      }
      else
      {
         mVariantsContainer.hideMoreInfoItem();
         mVariantsContainer.showMoreInfoItemByIndex(position);
      }
   }

   //---------------------GETTERS&SETTERS--------------------------------------------------
   public int getHeaderHeight()
   {
      final View header = mInfoContainer.getHeader();

      if (header != null) {
         headerHeight = header.getMeasuredHeight();
      }

      return  headerHeight;
   }

   public boolean isShowAllInFullSizeState()
   {
      return mBottomBarViewHolder.isShowAllInFullSizeState();
   }

   public void animateShowAll(boolean setToOriginalSize)
   {
      mBottomBarViewHolder.animateShowAll(setToOriginalSize);
   }

   /**
    * The info list is scrolled to the top only when variants exist; the bottom bar is shown in
    * both cases.
    */
   public void setToDefaultState()
   {
      if (hasVariants)
         if (mInfoContainer != null) mInfoContainer.scrollToTop();

      showBottomBar();
   }

   public View getItemView() {
      return itemView;
   }

   public VehicleUnit getVehicleUnit() {
      return mVehicleUnit;
   }
}
