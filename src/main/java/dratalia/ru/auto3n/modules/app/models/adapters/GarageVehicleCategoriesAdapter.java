/*
 * Shows vehicle categories with a check mark on the one whose id equals vehicleCategoryId, framed
 * by spacer rows and ending with a "no category" row. The constructor adds a 24dp spacer at the
 * top and, at the end, a 32dp spacer followed by the default-category row. The add methods insert
 * before those last two entries, so that ending stays in place. Wrappers whose Action is not NONE
 * are handled as local entries: removeLocalCategory drops them, updateLocalCategory swaps one for
 * a given category, and setSynchronized marks them all NONE. Each bound row carries its wrapper
 * under R.id.tag_item for click handlers.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.Action;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategoryWrapper;

public class GarageVehicleCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<VehicleCategoryWrapper> dataSet;

    private View.OnClickListener onItemClickListener;
    private View.OnLongClickListener onLongClickListener;

    /**
     * -1 means no category is chosen, which puts the check mark on the default row.
     */
    private int vehicleCategoryId;




    /**
     * The caller's list is changed in place and must not be null.
     */
    public GarageVehicleCategoriesAdapter( ArrayList<VehicleCategoryWrapper> pDataSet, View.OnClickListener pItemClickListener, View.OnLongClickListener pLongClickListener, int pVehicleCategoryId )
    {
        pDataSet.add( 0, new VehicleCategoryWrapper( VehicleCategoryWrapper.ViewType.EMPTY_BLOCK ) );
        pDataSet.add( new VehicleCategoryWrapper( VehicleCategoryWrapper.ViewType.EMPTY_BLOCK_LARGE ) );
        pDataSet.add( new VehicleCategoryWrapper( VehicleCategoryWrapper.ViewType.DEFAULT_CATEGORY ) );

        dataSet = pDataSet;
        onItemClickListener = pItemClickListener;
        onLongClickListener = pLongClickListener;
        vehicleCategoryId = pVehicleCategoryId;
    }




    //-------------------------------------RecyclerView-----------------------------------------------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup pParent, int pItemType )
    {
        // The default branch serves CATEGORY and DEFAULT_CATEGORY alike: both use the item layout
        // and the click listener.
        switch( VehicleCategoryWrapper.ViewType.byInt( pItemType ) )
        {
            case EMPTY_BLOCK:
                return new CategoriesEmptyVH( LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_empty_item_block_24dp,
                                                                                                   pParent,
                                                                                                   false ) );
            case EMPTY_BLOCK_LARGE:
                return new CategoriesEmptyVH( LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_empty_item_block_32dp,
                                                                                                   pParent,
                                                                                                   false ) );
            default:
                CategoriesItemVH lItemVH = new CategoriesItemVH( LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_garage_categories_item,
                                                                                                                      pParent,
                                                                                                                      false ) );
                lItemVH.itemView.setOnClickListener( onItemClickListener );
                return lItemVH;
        }
    }


    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder pHolder, int pPosition )
    {
        VehicleCategoryWrapper lItem = dataSet.get( pPosition );

        // The tag is set before the null check, so a null entry clears any wrapper left from a
        // recycled row.
        pHolder.itemView.setTag( R.id.tag_item, lItem );

        if( lItem == null ) return;

        switch( lItem.getViewType() )
        {
            case DEFAULT_CATEGORY:
                CategoriesItemVH lDefVH = ( CategoriesItemVH ) pHolder;
                lDefVH.name.setText( lDefVH.itemView.getContext().getString( R.string.s_garage_vehicle_p_f_no_category ) );
                // The default row is checked only when no category id is set.
                lDefVH.checkMark.setVisibility( vehicleCategoryId != -1 ? View.INVISIBLE : View.VISIBLE );
                // Cleared because a recycled holder may still carry the long-click listener from a
                // CATEGORY row; the default row does not respond to long presses.
                pHolder.itemView.setOnLongClickListener( null );
                break;
            case CATEGORY:
                VehicleCategory lCategory = lItem.getCategory();
                if( lCategory != null )
                {
                    CategoriesItemVH lVH = ( CategoriesItemVH ) pHolder;
                    lVH.name.setText( lCategory.getName() );
                    lVH.checkMark.setVisibility( lCategory.getId() == vehicleCategoryId ? View.VISIBLE : View.INVISIBLE );
                }
                // Set on every CATEGORY bind, even when the wrapper has no category.
                pHolder.itemView.setOnLongClickListener( onLongClickListener );
                break;
        }
    }


    @Override
    public int getItemCount()
    {
        return dataSet != null ? dataSet.size() : 0;
    }


    @Override
    public int getItemViewType( int pPosition )
    {
        if( dataSet != null )
        {
            VehicleCategoryWrapper lItem = dataSet.get( pPosition );
            return lItem != null ? lItem.getViewType().toInt() : -1;
        }
        return -1;
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


    public void removeLocalCategory()
    {
        // Walking backwards means removing index i does not shift the indexes still to visit. Each
        // removal is notified on its own so every row animates out.
        if( dataSet != null )
            for( int i = dataSet.size() - 1; i >= 0; i-- )
                if( dataSet.get( i ).getAction() != Action.NONE )
                {
                    dataSet.remove( i );
                    notifyItemRemoved( i );
                }
    }


    public void setSynchronized()
    {
        // No notify call is made because binding never reads Action, so the rows look the same
        // afterwards.
        if( dataSet != null ) for( int i = dataSet.size() - 1; i >= 0; i-- ) dataSet.get( i ).setAction( Action.NONE );
    }


    /**
     * Because the scan starts from the end, only the last wrapper whose Action is not NONE is
     * updated; for example, with two local entries at 2 and 4, only position 4 receives pCategory.
     */
    public void updateLocalCategory( VehicleCategory pCategory )
    {
        if( dataSet != null )
            for( int i = dataSet.size() - 1; i >= 0; i-- )
            {
                VehicleCategoryWrapper lCategory = dataSet.get( i );

                if( lCategory.getAction() != Action.NONE )
                {
                    lCategory.setAction( Action.NONE );
                    lCategory.setCategory( pCategory );
                    notifyItemChanged( i );
                    return;
                }
            }
    }


    /**
     * Matches by id, not by object, and updates only the last match found from the end.
     */
    public void updateCategoryById( VehicleCategory pCategory )
    {
        if( dataSet != null )
        {
            int lId = pCategory.getId();
            for( int i = dataSet.size() - 1; i >= 0; i-- )
            {
                VehicleCategory lC = dataSet.get( i ).getCategory();
                if( lC != null && lC.getId() == lId )
                {
                    dataSet.get( i ).setAction( Action.NONE );
                    dataSet.get( i ).setCategory( pCategory );
                    notifyItemChanged( i );
                    return;
                }
            }
        }
    }


    /**
     * size - 2 places the item just before the large spacer and the default row; with five entries
     * (spacer, A, B, large spacer, default) it goes to index 3.
     */
    public void add( VehicleCategoryWrapper pItem )
    {
        if( dataSet != null )
        {
            int lIndex = dataSet.size() - 2;
            dataSet.add( lIndex, pItem );
            notifyItemInserted( lIndex );
        }
    }


    public void add( VehicleCategory pCategory )
    {
        if( dataSet != null )
        {
            int lIndex = dataSet.size() - 2;
            dataSet.add( lIndex, new VehicleCategoryWrapper( pCategory ) );
            notifyItemInserted( lIndex );
        }
    }


    /**
     * Removes only the last entry whose category has the same id.
     */
    public void deleteCategory( VehicleCategory pCategory )
    {
        if( dataSet != null )
        {
            int lId = pCategory.getId();
            for( int i = dataSet.size() - 1; i >= 0; i-- )
            {
                VehicleCategory lC = dataSet.get( i ).getCategory();
                if( lC != null && lC.getId() == lId )
                {
                    dataSet.remove( i );
                    notifyItemRemoved( i );
                    return;
                }
            }
        }
    }


    //-----------------------------------------Список элементов -------------------------------------------------------------------------------------------------------------------------------


    private class CategoriesEmptyVH extends RecyclerView.ViewHolder
    {
        CategoriesEmptyVH( @NonNull View pItemView )
        {
            super( pItemView );
        }
    }


    /**
     * The row view for real categories and the default row: name text and a check mark toggled
     * between VISIBLE and INVISIBLE, so the row keeps its layout size.
     */
    private class CategoriesItemVH extends RecyclerView.ViewHolder
    {
        TextView name;
        View checkMark;

        CategoriesItemVH( @NonNull View pItemView )
        {
            super( pItemView );

            name = pItemView.findViewById( R.id.id_category_name );
            checkMark = pItemView.findViewById( R.id.id_check_mark );
        }
    }
}
