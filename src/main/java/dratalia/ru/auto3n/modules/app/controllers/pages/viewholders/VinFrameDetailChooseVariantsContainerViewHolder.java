/*
 * Builds and manages the list of vehicle-detail variants shown in a scrolling container with two
 * bottom bars, plus pass-throughs to that container and its adapter. `initList` must succeed
 * first: it creates the layout manager once, then the adapter, and sets `isListLoaded`. Most other
 * methods check the adapter or container for null, so they do nothing before loading and after
 * `destroy`.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameDetailChooseVariantsContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class VinFrameDetailChooseVariantsContainerViewHolder implements A3NViewHolder
{
   /**
    * Set together with `mLayoutManager`, so the manager is built at most once per instance.
    */
   private boolean isLayoutManagerLoaded = false;
   /**
    * Becomes true only once the adapter is attached. After that, `initList` returns true without
    * rebuilding, even if it gets a different list.
    */
   private boolean isListLoaded = false;

   private LRVContainerTwoBottomBars mContainer;

   private ArrayList<VehicleUnit.VehicleDetail> mDetails;
   private VinFrameDetailChooseVariantsContainerAdapter mContainerAdapter;

   private Context mContext;
   private RecyclerView.LayoutManager mLayoutManager;


   public VinFrameDetailChooseVariantsContainerViewHolder(View parent)
   {
      mContainer = parent.findViewById(
            R.id.id__vin_frame_detail_choose_page_fragment__variants_container
      );

      mContext = parent.getContext();
   }


   /**
    * On the first call this creates a vertical, non-reversed manager and returns true. Later calls
    * return the stored flag rather than building a new manager.
    */
   private boolean initLayoutManager()
   {
      if (mLayoutManager == null && !isLayoutManagerLoaded)
      {
         mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
         isLayoutManagerLoaded = true;
         return  true;
      }

      return isLayoutManagerLoaded;
   }


   /**
    * Returns true only when the list is (or already was) attached. For example, one variant hides
    * the container and returns false, while three variants build the adapter and return true.
    * `details` must not be null, because its size is read right away.
    */
   public boolean initList(ArrayList<VehicleUnit.VehicleDetail> details)
   {
      if (!initLayoutManager()) return false;

      // the variants list is only shown when there is more than one variant
      if (details.size() < 2)
      {
         mContainer.setVisibility(View.GONE);
         return false;
      }

      if (mContainerAdapter == null && mContainer != null && !isListLoaded && isLayoutManagerLoaded)
      {
         mContainer.setVisibility(View.VISIBLE);

         mContainerAdapter = new VinFrameDetailChooseVariantsContainerAdapter(details);
         // This keeps the caller's own list object, so the clear in `destroy` empties that list
         // for the caller as well.
         mDetails          = details;

         mContainer.setLayoutManager(mLayoutManager);
         mContainer.setAdapter(mContainerAdapter);

         return  isListLoaded = true;
      }

      return isListLoaded;
   }

   public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listenerTouch)
   {
      if (mContainer != null)
      {
         mContainer.addOnItemTouchListener(listenerTouch);
      }
   }

   /**
    * Reports the same state that `initList` set: true only once the adapter is attached.
    */
   public boolean createViewHolder()
   {
      if (isListLoaded) return true;
      else              return false;
   }

   @Override
   public void destroy()
   {
      mContainerAdapter.clear();
      mContainerAdapter = null;

      if (mDetails != null)
      {
         mDetails.clear();
         mDetails = null;
      }

      mContainer.setAdapter(null);
      mContainer = null;
   }



   /**
    * Returns false until the adapter exists.
    */
   public boolean isShown(int position)
   {
      if (mContainerAdapter != null) return mContainerAdapter.isShown(position);
      return false;
   }

   public void hideMoreInfoItem()
   {
      if (mContainerAdapter != null) mContainerAdapter.hideMoreInfoItem();
   }

   public void showMoreInfoItemByIndex(int position)
   {
      if (mContainerAdapter != null) mContainerAdapter.showMoreInfoItemByIndex(position);
   }

   public void setOnClickVariantItem(View.OnClickListener listener)
   {
      if (mContainerAdapter != null) mContainerAdapter.setOnClickVariantItem(listener);
   }

   public void  setOnClickMoreInfoItem(View.OnClickListener listener)
   {
      if (mContainerAdapter != null)  mContainerAdapter.setOnClickMoreInfoItem(listener);
   }


   /**
    * Attaches both bars to the container and forces the upper bar visible. This needs a non-null
    * container and upper bar.
    */
   public void setBottomBars(View navigationBar, View upperBottomBar)
   {
      mContainer.setBottomBar(navigationBar);

      mContainer.setUpperBottomBar(upperBottomBar);

      upperBottomBar.setVisibility(View.VISIBLE);
   }

   public void resetHidingState()
   {
      if (mContainer != null) mContainer.resetHidingState();
   }

   public View getUpperBottomBar()
   {
      if (mContainer != null) return mContainer.getUpperBottomBar();
      return null;
   }

   public View getNavigationBar()
   {
      if (mContainer != null) return mContainer.getBottomBar();
      return null;
   }

   public void showBottomBar()
   {
      if (mContainer != null) mContainer.showBottomBar();
   }
}
