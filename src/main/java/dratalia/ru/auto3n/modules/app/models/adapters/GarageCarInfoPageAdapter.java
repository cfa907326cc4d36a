/*
 * Builds the rows shown for one vehicle profile and binds them in a RecyclerView. The rows are a
 * title, the category, a spacer, and then labelled attributes, each added only when both label and
 * value are non-empty, plus one editable year row. The year row is a single
 * GCIItemAttributeEditableRange held in itemYearRange and also stored in dataSet. setYear and
 * setYearRange change that object in place, then find it with indexOf so only that row is
 * refreshed. The year button calls the listener passed to the constructor and carries the year
 * item as its tag, so the caller can read the range and call setYear back. If the profile or
 * context is null, dataSet stays null and the list shows no rows.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoAttributeViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GCIItemAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GCIItemAttributeEditableRange;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GCIItemTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GCISimpleItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info.GarageCarInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

import org.threeten.bp.LocalDateTime;

public class GarageCarInfoPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * List order is row order. It stays null unless initData receives a non-null profile and
     * context.
     */
    private ArrayList<GarageCarInfoItem> dataSet;
    private View.OnClickListener onYearClickListener;
    /**
     * Same instance as the year row inside dataSet, kept so later calls can change its range and
     * selection without searching by type.
     */
    private GCIItemAttributeEditableRange itemYearRange;


    public GarageCarInfoPageAdapter( VehicleProfile pModel, View.OnClickListener pClickYear, Context pContext )
    {
        onYearClickListener = pClickYear;
        initData( pModel, pContext );
    }


    private void initData( VehicleProfile pModel, Context pContext )
    {
        if( pModel != null && pContext != null )
        {
            dataSet = new ArrayList<>();
            dataSet.add( new GCIItemTitle( pModel.getName() ) );
            // The category row is added directly, not through the empty check, so it is present
            // whenever dataSet is built.
            dataSet.add( new GCIItemAttribute( pContext.getString( R.string.s_garage_car_info_page_fragment_category_key ), pModel.getCategory().getName() ) );
            // Spacer row between the header rows and the attribute rows.
            dataSet.add( new GCISimpleItem( GarageCarInfoItem.GarageCarInfoItemType.EMPTY ) );

            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_vin_key ), pModel.getVin() );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_frame_key ), pModel.getFrameNo() );

            // The range runs from the current year down to 1970, so the newest year comes first;
            // in 2024 it holds 55 entries, "2024" down to "1970".
            itemYearRange = new GCIItemAttributeEditableRange( getYearRange( 1970, LocalDateTime.now().getYear() ) ) ;
            // A manufacturer year of 0 is treated as not set, so no value is selected and the row
            // shows its prompt instead.
            if( pModel.getManufacturerYear() != 0 ) itemYearRange.setSelectedValue( String.valueOf( pModel.getManufacturerYear() ) );
            dataSet.add( itemYearRange );

            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_modification_key ), pModel.getModificationName() );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_engine_volume_key ), pModel.getEngineVolumeL(), R.string.s_garage_car_info_page_fragment_engine_volume_value, pContext );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_engine_code_key ), pModel.getEngineNo() );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_fuel_type_key ), pModel.getFuelType() );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_engine_power_key ), pModel.getEnginePowerHP(), R.string.s_garage_car_info_page_fragment_engine_power_value, pContext);
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_transmission_key ), pModel.getTransmission() );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_color_key ), pModel.getColor() );

            // The passport rows are only considered when a passport object exists; each of its
            // fields still goes through the empty check.
            if( pModel.getVehiclePassport() != null )
            {
                addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_registration_plate_key ), pModel.getVehiclePassport().getRegistrationPlate() );
                addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_vehicle_passport_no_key ), pModel.getVehiclePassport().getVehiclePassportNo() );
                addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_document_no_key ), pModel.getVehiclePassport().getDocumentNo() );
            }

            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_notes_key ), pModel.getNotes() );

            ArrayList<Attribute> lAttributes = pModel.getAdditionalInfo();
            if( lAttributes != null )
            {
                Log.i( getClass().getSimpleName(), " size is " + lAttributes.size() );
                // Extra attributes use their own name as the label; entries with an empty name or
                // value are dropped.
                for( int i = 0; i < lAttributes.size(); i++ ) addAttributeIfNotEmpty( lAttributes.get( i ).getName(), lAttributes.get( i ).getValue() );
            }
        }
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so a missing label or value adds no row.
     */
    private void addAttributeIfNotEmpty( String pKey, String pAttribute )
    {
        if( dataSet != null && !TextUtils.isEmpty( pKey ) && !TextUtils.isEmpty( pAttribute ) )
            dataSet.add( new GCIItemAttribute( pKey, pAttribute ) );
    }

    /**
     * The raw value is passed as the format argument of the given string resource, so for example
     * engine volume "1.6" is shown inside that resource's text. The empty check runs on the raw
     * value before formatting.
     */
    private void addAttributeIfNotEmpty( String pKey, String pAttribute, int pResIdParameterValue, Context pContext )
    {
        if( dataSet != null && !TextUtils.isEmpty( pKey ) && !TextUtils.isEmpty( pAttribute ) )
            dataSet.add( new GCIItemAttribute( pKey, pContext.getString( pResIdParameterValue, pAttribute ) ) );
    }

    /**
     * Fills the array from pTo down to pFrom, so (2020, 2022) gives ["2022", "2021", "2020"]. The
     * array length is pTo - pFrom + 1, so pFrom may be at most pTo + 1; equal to pTo + 1 yields an
     * empty array.
     */
    private String[] getYearRange( int pFrom, int pTo )
    {
        String[] lArray = new String[ pTo - pFrom + 1 ];
        int lIndex = 0;

        while( pTo >= pFrom )
        {
            lArray[ lIndex ] = String.valueOf( pTo-- );
            lIndex++;
        }

        return lArray;
    }



    //-------------------------------------RecyclerView-----------------------------------------------------------------------------------------------------------------------------------


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup pParent, int pItemType )
    {
        // getItemViewType supplies the item type's toInt value, and byInt turns it back into the
        // enum to choose the layout.
        switch( GarageCarInfoItem.GarageCarInfoItemType.byInt( pItemType ) )
        {
            case TITLE:
                return new VinFrameCarInfoAdapter.TitleVH(
                        LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view__vin_frame_detail_choose_page_fragment__info_container_title_card_type_2,
                                pParent,
                                false ) );
            case ATTRIBUTE:
                return new CarInfoAttributeViewHolder(
                        LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view__vin_frame_detail_choose_page_fragment__info_container_attribute_card,
                                pParent,
                                false ) );
            case ATTRIBUTE_EDITABLE_RANGE:
                return new AttributeWithEditableRangeVH(
                        LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_garage_car_info_page_fragment_car_year_input_field,
                                pParent,
                                false ) );
            case CAR_NAME:
                return new CarNameInputFieldVH(
                        LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_garage_car_info_page_fragment_car_name_input_field,
                                pParent,
                                false ) );
            case EMPTY:
                return new EmptyRecyclerViewViewHolder(
                        LayoutInflater.from( pParent.getContext() ).inflate( R.layout.view_empty_item_block_16dp,
                                pParent,
                                false ) );
        }
        return null;
    }


    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder pHolder, int pPosition )
    {
        GarageCarInfoItem lItem = dataSet.get( pPosition );

        // A holder that does not match its item's type is logged and that row is left unbound
        // instead of crashing the list.
        try
        {
            // EMPTY and CAR_NAME rows have no case here, so their holders keep the content of the
            // inflated layout.
            switch( lItem.getType() )
            {
                case TITLE:
                    ( ( VinFrameCarInfoAdapter.TitleVH ) pHolder ).mBrandYear.setText( ( ( GCIItemTitle ) lItem ).getTitle() );
                    break;
                case ATTRIBUTE:
                    CarInfoAttributeViewHolder lAttributeVH = ( CarInfoAttributeViewHolder ) pHolder;
                    GCIItemAttribute lAttribute = ( GCIItemAttribute ) lItem;
                    lAttributeVH.mAttributeName.setText( lAttribute.getKey() );
                    lAttributeVH.mAttributeValue.setText( lAttribute.getValue() );
                    break;
                case ATTRIBUTE_EDITABLE_RANGE:
                    AttributeWithEditableRangeVH lAttributeRangeVH = ( AttributeWithEditableRangeVH ) pHolder;
                    GCIItemAttributeEditableRange lYear = ( GCIItemAttributeEditableRange ) lItem;
                    // A null selected value means no year has been chosen: the value text is
                    // hidden and the button shows the prompt. Otherwise the year is shown and the
                    // button shows the change label.
                    if( lYear.getSelectedValue() != null )
                    {
                        lAttributeRangeVH.value.setText( lYear.getSelectedValue() );
                        lAttributeRangeVH.value.setVisibility( View.VISIBLE );
                        lAttributeRangeVH.button.setText( R.string.s_garage_car_info_page_fragment_year_change );
                    } else
                    {
                        lAttributeRangeVH.value.setVisibility( View.GONE );
                        lAttributeRangeVH.button.setText( lAttributeRangeVH.itemView.getContext().getString( R.string.s_garage_car_info_page_fragment_year_value ) );
                    }
                    // The listener and tag are set on every bind because holders are recycled. The
                    // tag gives the click handler the year item, with its range and selection.
                    lAttributeRangeVH.button.setOnClickListener( onYearClickListener );
                    lAttributeRangeVH.button.setTag( lYear );
                    break;
            }
        } catch( ClassCastException pE )
        {
            Log.e( getClass().getSimpleName(), "onBindViewHolder: " + pE.getLocalizedMessage() );
        }
    }


    @Override
    public int getItemViewType( int position )
    {
        return dataSet != null ? dataSet.get( position ).getType().toInt() : 0;
    }


    @Override
    public int getItemCount()
    {
        return dataSet != null ? dataSet.size() : 0;
    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


    public String[] getYearRange()
    {
        // Returns null before initData has created the year item.
        return itemYearRange != null ? itemYearRange.getRange() : null;
    }


    /**
     * The year is stored as a string, and only the year row is redrawn.
     */
    public void setYear( int pYear )
    {
        if( itemYearRange != null && dataSet != null )
        {
            itemYearRange.setSelectedValue( String.valueOf( pYear ) );
            int lIndex = dataSet.indexOf( itemYearRange );
            if( lIndex != -1 ) notifyItemChanged( lIndex );
        }
    }

    /**
     * Appends a years-range attribute row at the end of the list, then narrows the year picker to
     * the same bounds.
     */
    public void setYearRange( YearMonth pFrom, YearMonth pTo, Context pContext )
    {
        if( pContext != null && dataSet != null )
        {
            // The fully qualified name is needed because the project's own TextUtils, not
            // android.text.TextUtils, formats the pair of YearMonth values into one string.
            String lRange = dratalia.ru.auto3n.modules.app.utils.TextUtils.getYearsRange( pFrom, pTo, pContext );
            addAttributeIfNotEmpty( pContext.getString( R.string.s_garage_car_info_page_fragment_years_range_key ), lRange );
            notifyItemInserted( dataSet.size() - 1 );

            setYearRange( pFrom, pTo );
        }
    }

    private void setYearRange( YearMonth pFrom, YearMonth pTo )
    {
        if( itemYearRange != null && dataSet != null )
        {
            // A null bound falls back to the same limits as the first range; with pFrom 2005 and
            // pTo null in 2024 the range becomes "2024" down to "2005".
            int lFrom = pFrom != null ? pFrom.getYear() : 1970;
            int lTo = pTo != null ? pTo.getYear() : LocalDateTime.now().getYear();
            // Only the range is replaced; the selected value is kept as it is, even if it lies
            // outside the new range.
            itemYearRange.setRange( getYearRange( lFrom, lTo ) );

            int lIndex = dataSet.indexOf( itemYearRange );
            if( lIndex != -1 ) notifyItemChanged( lIndex );
        }
    }


    //-----------------------------------------Список элементов -------------------------------------------------------------------------------------------------------------------------------


    private class AttributeWithEditableRangeVH extends RecyclerView.ViewHolder
    {
        /**
         * button is the clickable text that carries the year listener and tag; value shows the
         * chosen year.
         */
        TextView button;
        TextView value;

        AttributeWithEditableRangeVH( @NonNull View pItemView )
        {
            super( pItemView );
            button = pItemView.findViewById( R.id.id__view_garage_car_info_page_fragment_car_year_input_field__button );
            value = pItemView.findViewById( R.id.id__view_garage_car_info_page_fragment_car_year_input_field__value );
        }
    }


    /**
     * Holds the name input views for CAR_NAME rows; onBindViewHolder sets no data on them.
     */
    private class CarNameInputFieldVH extends RecyclerView.ViewHolder
    {
        TextInputLayout inputLayout;
        EditText editText;

        CarNameInputFieldVH( @NonNull View pItemView )
        {
            super( pItemView );

            inputLayout = pItemView.findViewById( R.id.id__view_garage_car_info_page_fragment_car_name_input_field__text_input_layout );
            editText = pItemView.findViewById( R.id.id__view_garage_car_info_page_fragment_car_name_input_field__edit_text );
        }
    }
}
