/*
 * Lists CarsContainer entries in a RecyclerView as single text rows showing each car's brand name.
 * setData copies the given entries into the adapter's own list and notifies the view, so later
 * changes to the caller's list are not seen. Each non-null row is tagged with its CarsContainer
 * and wired to the listener set through setOnAutoItemClickListener, which reads the clicked entry
 * from the tag.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinFrameDetailsAutoPageAutoContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CarsContainer> mDataset = new ArrayList<>();
    private View.OnClickListener mOnAutoItemClickListener;

    public VinFrameDetailsAutoPageAutoContainerAdapter(List<CarsContainer> autosList) {
        setData(autosList);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataset != null) {
            // Null entries get type 0 and non-null ones type 1; both types inflate the same text
            // layout, and only type 1 rows are filled in when bound.
            if (mDataset.get(position) == null)
                return 0;
            else
                return 1;
        }else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mDataset != null)
            return mDataset.size();
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
            case 1:
                return new SimpleTextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__simple_text_item, parent, false));
        }
        // View types other than 0 and 1 produce no holder here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarsContainer carsContainer = mDataset.get(position);
        if (carsContainer != null) {
            SimpleTextItemViewHolder auto = (SimpleTextItemViewHolder)holder;
            // Expects each non-null container to hold a car with a brand; the row shows the brand
            // name only.
            auto.mText.setText(carsContainer.getCar().getCarBrand().getBrandName());
            auto.itemView.setOnClickListener(mOnAutoItemClickListener);
            auto.itemView.setTag(carsContainer);
        }
    }


    public void setOnAutoItemClickListener(View.OnClickListener mOnAutoItemClickListener) {
        this.mOnAutoItemClickListener = mOnAutoItemClickListener;
    }

    public void clear(){
        if (mDataset != null) {
            mDataset.clear();
            mDataset = new ArrayList<>();
        }
    }

    public void setData(List<CarsContainer> autosList) {
        if (mDataset != null) mDataset.clear();
        // Null entries from autosList are kept and become type 0 rows; a null autosList leaves the
        // adapter empty but still notifies the view.
        mDataset = (new ArrayList<>());

        if (autosList != null) {
            for (CarsContainer item : autosList) {
                mDataset.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
