/*
 * Shows year strings for a selection dialog, with a spacer row at the top. A null is inserted at
 * index 0 of the given list, and every null entry is shown as an 8dp spacer while every other
 * entry is a text row. All year rows share one click listener and carry their year string as the
 * view tag, so the listener reads the chosen year from the clicked view.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;

public class GarageCarInfoYearSelectionDialogPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * getItemViewType picks between these two codes by whether an entry is null.
     */
    private static final int TYPE_EMPTY = 0, TYPE_YEAR  = 1;

    private ArrayList<String> dataSet;

    private View.OnClickListener onClickListener;


    /**
     * The caller's list is changed in place and grows by one, so its indexes shift by one
     * afterwards. A null list gives zero rows.
     */
    public GarageCarInfoYearSelectionDialogPageAdapter( ArrayList<String> pDataSet, View.OnClickListener pClickListener )
    {
        if( pDataSet != null ) pDataSet.add( 0, null );
        dataSet = pDataSet;
        onClickListener = pClickListener;
    }




    //-------------------------------------RecyclerView-----------------------------------------------------------------------------------------------------------------------------------


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup pParent, int pItemType )
    {
        switch( pItemType )
        {
            case TYPE_EMPTY:
                return new EmptyRecyclerViewViewHolder( LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_empty_item_block_8dp,
                                                                                                             pParent,
                                                                                                             false ) );
            case TYPE_YEAR:
                SimpleTextItemViewHolder lVHolder = new SimpleTextItemViewHolder( LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view__simple_text_item,
                                                                                                                                      pParent,
                                                                                                                                      false ) );
                // Set once at creation, because year holders are only reused for other year rows
                // and the listener is the same for all of them.
                lVHolder.itemView.setOnClickListener( onClickListener );
                return lVHolder;
        }
        return null;
    }


    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder pHolder, int pPosition )
    {
        String lYear = dataSet.get( pPosition );

        // Spacer rows hold null and have nothing to bind.
        if( lYear != null )
        {
            SimpleTextItemViewHolder lVHolder = ( SimpleTextItemViewHolder ) pHolder;
            lVHolder.mText.setText( lYear );
            lVHolder.itemView.setTag( lYear );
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
        return dataSet.get( pPosition ) != null ? TYPE_YEAR : TYPE_EMPTY;
    }
}
