/*
 * Feeds a banner carousel that seems to scroll without end: getItemCount reports Integer.MAX_VALUE
 * and each position is mapped onto the real list modulo its size. Each item's state picks one of
 * two card layouts. Shop banners load their image through Glide into a target kept on the holder,
 * so a recycled holder can cancel its earlier load; cabinet banners show a local icon and text.
 * Binding is skipped once the hosting Activity is finishing or destroyed.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.shop_page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.Banner;
import dratalia.ru.auto3n.modules.app.models.data.collections.BannerItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page_unauthorized_banner.BannerCabinetUnauthorized;

public class BannerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private ArrayList<BannerItem> mDataset;
    View.OnClickListener onClickListener;

    /**
     * Both constructors copy the given items into a new list, so later changes to the caller's
     * list do not reach the adapter; a null dataset throws from addAll.
     */
    public BannerAdapter(ArrayList<BannerItem> dataset) {
        this.mDataset = new ArrayList<>();
        this.mDataset.addAll(dataset);
    }

    public BannerAdapter(ArrayList<BannerItem> dataset,
                         View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.mDataset = new ArrayList<>();
        this.mDataset.addAll(dataset);
    }

    /**
     * Получить баннер по позиции
     */
    public Banner getItem(int position) {
        // Indexes the list directly, without the modulo used elsewhere, and casts the item to
        // Banner; a negative position gives null.
        return mDataset != null && position >= 0 ? (Banner) mDataset.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's state as an int, and with 3 banners position 7 uses item 1.
        // onCreateViewHolder turns the int back into a state with byInt.
        return mDataset.get(position % mDataset.size()).getState().toInt();
    }

    // Бесконечная карусель: позиции берутся по модулю размера списка
    @Override
    public int getItemCount() {
        if (mDataset == null || mDataset.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        View inflater;
        ViewHolder holder = null;
        // Each of the two banner states has its own card layout and holder class.
        switch (BannerItem.States.byInt(viewType)) {
            case BANNER_ITEM_BANNER:
                inflater = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card,
                                parent, false);

                holder = new BannerVH(inflater);
                break;
            case BANNER_ITEM_BANNER_CABINET:
                inflater = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__cabinet_page_unauthorized_fragment__banner_card, parent, false);
                holder = new BannerCabinetVH(inflater);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Glide refuses to start a load for a destroyed Activity, so binding stops here while the
        // Activity is going away.
        if (isActivityDestroyed(context)) {
            return;
        }

        BannerItem bannerItem = mDataset.get(position % mDataset.size());
        switch (bannerItem.getState()) {
            case BANNER_ITEM_BANNER:
                Banner banner = (Banner) bannerItem;
                // Clearing the holder's previous target first keeps a load started for an earlier
                // position from landing in this recycled row.
                Glide.with(holder.itemView.getContext()).clear(((BannerVH) holder).mLoadTarget);
                ((BannerVH) holder).mLoadTarget = Glide.with(holder.itemView.getContext())
                        .asBitmap()
                        .load(banner.iconId)
                        .into(new SimpleTarget<Bitmap>() {
                            // The card background takes the colour of the image's top-left pixel,
                            // so the frame blends with the banner's edge. The click listener and
                            // the banner tag are set only once the image is in place.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The Activity can be destroyed while the image loads, so the
                                // check is repeated before any view is touched.
                                Context context = holder.itemView.getContext();
                                if (isActivityDestroyed(context)) {
                                    return;
                                }

                                ((BannerVH) holder).mBackground.setBackgroundColor(resource.getPixel(0, 0));
                                ((BannerVH) holder).mBanner.setImageBitmap(resource);
                                ((BannerVH) holder).mBanner.setOnClickListener(onClickListener);
                                ((BannerVH) holder).mBanner.setTag(banner);
                            }

                            // A cleared load's bitmap goes back to Glide, so the row stops showing it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                ((BannerVH) holder).mBanner.setImageDrawable(placeholder);
                            }
                        });
                break;
            case BANNER_ITEM_BANNER_CABINET:
                // Cabinet banners use a local drawable id and plain text, so nothing is loaded
                // asynchronously.
                BannerCabinetUnauthorized bannerCabinetUnauthorized = (BannerCabinetUnauthorized) bannerItem;
                BannerCabinetVH cabinetVH = (BannerCabinetVH) holder;
                cabinetVH.image.setImageResource(bannerCabinetUnauthorized.getIconId());
                cabinetVH.text.setText(bannerCabinetUnauthorized.getText());
                break;
        }
    }

    private boolean isActivityDestroyed(Context context) {
        // Only an Activity context can be seen going away; any other context counts as alive.
        return context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }

    /**
     * The real number of banners, unlike getItemCount, which reports Integer.MAX_VALUE for the
     * carousel.
     */
    public int getSize() {
        return mDataset.size();
    }

    public static class BannerVH extends ViewHolder {
        public CardView mItem;
        public ImageView mBanner;
        public FrameLayout mBackground;
        /**
         * The Glide target of the load last started for this holder; onBindViewHolder clears it
         * before starting the next one.
         */
        SimpleTarget<Bitmap> mLoadTarget;


        public BannerVH(View v) {
            super(v);
            mItem = v.findViewById(R.id.id_banner_item);
            mBanner = v.findViewById(R.id.id__view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card__banner_item);
            mBackground = v.findViewById(R.id.id__view__shop_page_fragment__app_bar_toolbar_layout__banners__banner_card__background);
        }
    }

    private class BannerCabinetVH extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;


        BannerCabinetVH(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id__view__cabinet_page_unauthorized_fragment__banner_card__image);
            text = itemView.findViewById(R.id.id__view__cabinet_page_unauthorized_fragment__banner_card__text);
        }
    }
}
