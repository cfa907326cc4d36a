/*
 * Shows a list of VehicleUnit entries in a RecyclerView in one of two row layouts, chosen once by
 * the constructor flag: a catalog layout listing the unit's matching detail variants, or a
 * producer layout listing the unit's attributes as text. The same flag decides both the view type
 * and the holder cast in onBindViewHolder, so the two always agree. Each row's thumbnail is
 * fetched through Glide with caching off while a progress bar spins. Clicks are not handled here:
 * clickable views are tagged with their VehicleUnit (and detail entry) and wired to listeners the
 * owner supplies through the two setters, which should be called before rows are bound.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public class VinFrameDetailInfoPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Shared by the thumbnail, the to-node button and the producer card; the listener finds the
     * clicked unit in the view's R.id.tag_item tag.
     */
    private View.OnClickListener mOnToNodeClickListener;
    /**
     * Attached to each variant row; such a row carries the detail entry as its plain tag and the
     * parent unit under R.id.tag_item.
     */
    private View.OnClickListener mOnDetailClickListener;
    /**
     * Holds the very list passed to the constructor, not a copy, so clear() also empties the
     * caller's list.
     */
    public List<VehicleUnit> mDataset = new ArrayList<>();
    /**
     * Fixed after construction: true selects the catalog layout (view type 0), false the producer
     * layout (view type 1).
     */
    private boolean isFromAuto3NCatalog = true;

    public int getItemCount() {
        // The constructor may store a null list, which then shows as no rows.
        if (mDataset == null) return 0;
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a single adapter never mixes the two layouts.
        if (isFromAuto3NCatalog)
            return 0;
        else
            return 1;
    }


    public VinFrameDetailInfoPageAdapter(ArrayList<VehicleUnit> data, boolean isFromAuto3NCatalog) {
        this.isFromAuto3NCatalog = isFromAuto3NCatalog;
        mDataset = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return new VinFrameDetailAuto3NInfoPageContainerVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__vin_frame_detail_info_page_fragment__auto3n_detail_item,parent,false));
            // Any type other than 0 builds the producer holder; getItemViewType only ever returns
            // 0 or 1.
            default:
                return new VinFrameDetailProducerInfoPageContainerVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__vin_frame_detail_info_page_fragment__producer_detail_item,parent,false));
        }
    }

    /**
     * Catalog row: title, thumbnail, a button to the node, and a container that onBindViewHolder
     * refills with one card per matching variant.
     */
    public static class VinFrameDetailAuto3NInfoPageContainerVH extends RecyclerView.ViewHolder{

        public CardView mToNodeButton;
        public TextView mDetailTitle;
        public ImageView mThumbnailImage;
        public LinearLayout mDetailsContainer;
        public ProgressBar mProgress;

        public VinFrameDetailAuto3NInfoPageContainerVH(View itemView) {
            super(itemView);
            mToNodeButton = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__auto3n_detail_item__to_node_button);
            mDetailTitle = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__auto3n_detail_item__detail_name);
            mThumbnailImage = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__auto3n_detail_item__detail_image);
            mDetailsContainer = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__auto3n_detail_item__variants_container);
            mProgress = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__auto3n_detail_item__progress_bar);
        }
    }

    public static class VinFrameDetailProducerInfoPageContainerVH extends RecyclerView.ViewHolder{
        public CardView mItem;
        public TextView mDetailTitle;
        public ImageView mThumbnailImage;
        public TextView mAttributes;
        public ProgressBar mProgress;

        public VinFrameDetailProducerInfoPageContainerVH(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__producer_detail_item);
            mDetailTitle = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__producer_detail_item__detail_title);
            mThumbnailImage = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__producer_detail_item__detail_image);
            mAttributes = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__producer_detail_item__detail_description);
            mProgress = itemView.findViewById(R.id.id__view__vin_frame_detail_info_page_fragment__producer_detail_item__progress_bar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry falls through both branches, leaving the recycled holder showing whatever
        // it last displayed.
        VehicleUnit item = mDataset.get(position);

        if (isFromAuto3NCatalog && item != null){
            VinFrameDetailAuto3NInfoPageContainerVH auto3NHolder = (VinFrameDetailAuto3NInfoPageContainerVH) holder;
            auto3NHolder.mDetailTitle.setText(item.getName());
            // Shown before each load; the Glide listener hides it when the image arrives or fails.
            auto3NHolder.mProgress.setVisibility(View.VISIBLE);
            loadImage(auto3NHolder.itemView.getContext(),auto3NHolder.mThumbnailImage,item.getThumbnailImage(),auto3NHolder.mProgress);
            auto3NHolder.mThumbnailImage.setTag(R.id.tag_item,item);
            auto3NHolder.mThumbnailImage.setOnClickListener(mOnToNodeClickListener);
            // Holders are recycled, so rows left from the previously bound unit must go before
            // this unit's are added, or they would pile up.
            auto3NHolder.mDetailsContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(auto3NHolder.itemView.getContext());
            for (int i = 0; i < item.getDetails().size(); i++){
                // Only variants flagged as matching get a row; a unit with none shows an empty
                // container.
                if (item.getDetails().get(i).isMatch()) {
                    // The itemView is passed only to resolve layout params; attachToRoot false
                    // keeps the card detached so the addView below can place it in the details
                    // container.
                    CardView detailView = (CardView) inflater.inflate(R.layout.view__vin_frame_detail_info_page_fragment__auto3n_detail_item__variant_item, (ViewGroup) auto3NHolder.itemView, false);

                    // Depends on the variant layout's structure: the card's first child is a
                    // LinearLayout whose children 0 and 1 are the name and OEM text views, so
                    // reordering that layout breaks these casts.
                    TextView detailDescription = (TextView) ((LinearLayout) detailView.getChildAt(0)).getChildAt(0);
                    TextView detailOem = (TextView) ((LinearLayout) detailView.getChildAt(0)).getChildAt(1);

                    detailDescription.setText(item.getDetails().get(i).getDetail().getName());
                    detailOem.setText(item.getDetails().get(i).getDetail().getOem());

                    // Two tags let the detail click listener read both the chosen detail entry and
                    // the unit it belongs to.
                    detailView.setTag(item.getDetails().get(i));
                    detailView.setTag(R.id.tag_item,item);

                    detailView.setOnClickListener(mOnDetailClickListener);

                    auto3NHolder.mDetailsContainer.addView(detailView);
                }
            }

            auto3NHolder.mToNodeButton.setOnClickListener(mOnToNodeClickListener);
            auto3NHolder.mToNodeButton.setTag(R.id.tag_item,item);

        }else if (!isFromAuto3NCatalog && item != null){
            VinFrameDetailProducerInfoPageContainerVH producerHolder = (VinFrameDetailProducerInfoPageContainerVH) holder;

            producerHolder.mDetailTitle.setText(item.getName());

            StringBuilder attributeValues = new StringBuilder();

            if (item.getAttributes() != null) {
                for (VehicleUnit.Attribute attribute : item.getAttributes()) {
                    // Pairs are joined only by the semicolon, so attributes (Color, Red) and
                    // (Year, 2010) give "Color: Red;Year: 2010;"; a null attribute list leaves the
                    // text empty.
                    attributeValues.append(attribute.getName() + ": " + attribute.getValue() + ";");
                }
            }

            producerHolder.mAttributes.setText(attributeValues.toString());

            producerHolder.mProgress.setVisibility(View.VISIBLE);
            loadImage(producerHolder.itemView.getContext(),producerHolder.mThumbnailImage,item.getThumbnailImage(),producerHolder.mProgress);

            producerHolder.mThumbnailImage.setTag(R.id.tag_item,item);
            producerHolder.mThumbnailImage.setOnClickListener(mOnToNodeClickListener);

            producerHolder.mItem.setOnClickListener(mOnToNodeClickListener);
            producerHolder.mItem.setTag(R.id.tag_item,item);
        }
    }

    /**
     * With a null context no request is made and the progress bar stays visible.
     */
    private void loadImage(Context context, ImageView image, Uri source, ProgressBar progressBar) {
        if (context != null)
            Glide.with(context)
                .load(source)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide still set the drawable into the image view.
                        return false;
                    }
                })
                .into(image);

    }

    /**
     * Only rows bound after this call get the new listener; rows already bound keep the old one
     * until they are rebound.
     */
    public void setOnToNodeClickListener(View.OnClickListener mOnToNodeClickListener) {
        this.mOnToNodeClickListener = mOnToNodeClickListener;
    }

    public void setOnDetailClickListener(View.OnClickListener mOnDetailClickListener) {
        this.mOnDetailClickListener = mOnDetailClickListener;
    }

    public void clear(){
        if (mDataset != null) {
            mDataset.clear();
            mDataset = new ArrayList<>();
        }
    }
}
