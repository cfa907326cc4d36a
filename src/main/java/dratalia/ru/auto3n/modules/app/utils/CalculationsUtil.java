/*
 * Compares RecyclerView positions against StateUtil.screenHeight to decide whether a list fits on
 * screen. It also sums list sizes while tolerating nulls, picks the cheapest OEM offer, and
 * derives a container padding from screen height minus fixed heights.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;

public class CalculationsUtil {
    private static final String TAG = "CalculationsUtil";

    public static boolean defineIfWholeListIsVisibleForDetailsScheme(
            LinearLayoutManager linearLayoutManager,
            RecyclerView.Adapter adapter,
            RecyclerView recyclerView) {
        // True only if the last fully visible position is the adapter's last index and that item's
        // bottom is above the screen height.
        return isListLessThanScreen(linearLayoutManager, adapter) && isLastItemCompletelyVisibleForDetailsScheme(adapter, recyclerView);
    }

    public static boolean isLastItemCompletelyVisible(RecyclerView recyclerView, int offset) {
        // Uses the RecyclerView's own bottom edge relative to its parent, not the position of its
        // last item.
        return recyclerView.getBottom() < StateUtil.screenHeight - offset;
    }

    public static boolean isLastItemCompletelyVisibleForDetailsScheme(RecyclerView.Adapter adapter, RecyclerView rv) {
        int[] location = new int[2];
        int position = adapter.getItemCount() - 1;
        // If no holder is laid out for the last position, including an empty adapter, the item
        // counts as not visible.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return false;
        } else {
            holder.itemView.getLocationOnScreen(location);
            // location[1] is the item's top on screen. For example, top 1700 plus height 200 is
            // 1900, which is below a 1920 screen height, so the result is true.
            return location[1] + holder.itemView.getHeight() < StateUtil.screenHeight;
        }
    }

    public static boolean isListLessThanScreen(LinearLayoutManager linearLayoutManager, RecyclerView.Adapter adapter) {
        // For an empty adapter both sides are -1, since NO_POSITION is -1, so the result is true.
        return (
                linearLayoutManager != null &&
                        adapter != null &&
                        linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                                adapter.getItemCount() - 1
        );
    }

    /**
     * calc total size of lists
     */
    public static int sizeOf(final List... lists) {
        int result = 0;
        for (List list : lists) {
            // Null lists count as zero; for example, sizes 2, null and 3 give 5.
            if (list != null) result += list.size();
        }
        return result;
    }

    @Nullable
    public static OEMItem getMinPriceItem(final ArrayList<OEMItem> items) {
        // Prices are truncated to int before comparing, and strict < keeps the first tie. For
        // example, 99.9 and 99.1 both become 99, so the first item wins. A null or empty list
        // gives null.
        int price = Integer.MAX_VALUE;
        OEMItem result = null;
        if (items != null) {
            for (OEMItem e : items) {
                if (((int)e.getProduct().getPrice()) < price) {
                    price = (int) e.getProduct().getPrice();
                    result = e;
                }
            }
        }
        return result;
    }

    //метод, который находит аналог с минимальной ценой

    @Nullable
    public static OEMItem getMinPriceItem2(final ArrayList<OEMItemERV> items) {
        int price = Integer.MAX_VALUE;
        OEMItem result = null;
        if (items != null) {
            for (OEMItemERV e : items) {
                if (((int)e.getOemItem().getProduct().getPrice()) < price) {
                    price = (int) e.getOemItem().getProduct().getPrice();
                    result = e.getOemItem();
                }
            }
        }
        return result;
    }

    public static int getPaddingForVinFrameModificationsContainer(Resources res) {
        // getDimension returns pixels as a float, and each one is truncated separately before
        // subtracting from the screen height.
        return  StateUtil.screenHeight -
                (int) res.getDimension(R.dimen.dimen_vin_frame_modifications_search_item_height) -
                (int) res.getDimension(R.dimen.dimen__header__height) -
                Auto3NApplication.getStatusBarHeight();
    }

}
