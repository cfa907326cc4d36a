/*
 * Builds a car info list in one step: the constructor flattens a CarInfo into row items, hands
 * them to a VinFrameCarInfoAdapter and installs it in a vertical list that is also linked to the
 * activity's navigation bar. initDataSet is static and fixes the row order: an optional title,
 * then an optional VIN frame attribute, then the remaining attributes.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameCarInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttributeTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VinFrameChooseInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class CarInfoPageContainerViewHolder {
    public CarInfoPageContainerViewHolder(View rootView, CarInfo info, ViewGroup page)
    {
        LRVContainerNBHidden recyclerView = (LRVContainerNBHidden) rootView.findViewById(R.id.id__car_info_page_fragment__recycler_view);

        VinFrameCarInfoAdapter adapter = new VinFrameCarInfoAdapter(
                initDataSet(info)
        );

        // Walks two parents up from page and expects a CoordinatorLayout there; the cast throws
        // ClassCastException if the hierarchy differs.
        TabLayout toolbar = (TabLayout)((CoordinatorLayout) page.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);

        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(toolbar);
    }

    public static ArrayList<VinFrameChooseInfoItem> initDataSet(CarInfo info)
    {
        ArrayList<VinFrameChooseInfoItem> dataSet = new ArrayList<VinFrameChooseInfoItem>();

        // The cast requires getAttributes to return an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        ArrayList<Attribute> attributes = (ArrayList<Attribute>) info.getAttributes();

        VFCICarAttributeTitle title = VFCICarAttributeTitle.create(info);
        // Each factory may return null, and such pieces are skipped; for example, if create
        // returns null for this info, the list starts with the VIN frame row.
        if (title != null)
            dataSet.add(title);

        VFCICarAttribute vfcica_vin_frame = VFCICarAttribute.getVinFrameAttribute(info.getVinFrame());
        if (vfcica_vin_frame != null)
            dataSet.add(vfcica_vin_frame);

        ArrayList<VFCICarAttribute> vfcvinfrCarAttributes = VFCICarAttribute.create(attributes);
        // Null or empty attribute lists add nothing, so the result may be empty but is never null.
        if (vfcvinfrCarAttributes != null && !vfcvinfrCarAttributes.isEmpty())
            dataSet.addAll(vfcvinfrCarAttributes);

        return dataSet;
    }
}
