/*
 * Lists a car's info in a RecyclerView, built from a CarInfo that newInstance passes as JSON. The
 * header's back action asks the root handler to pop one page from the back stack instead of
 * touching the back stack itself.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameCarInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;

public class CarInfoTopFragment extends RootFragment{
    /**
     * Stores the CarInfo as Gson JSON under "CAR_INFO", the same key CarInfoPageFragment reads.
     */
    public static CarInfoTopFragment newInstance(CarInfo carInfo) {
        CarInfoTopFragment fragment = new CarInfoTopFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("CAR_INFO", gson.toJson(carInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once for the hosting fragment manager so getOnePageBack can post messages to it.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.car_info_top_fragment, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.id_recycler_view);

        initHeader(view, R.string.string__car_info_page_fragment__header_text, onClick -> getOnePageBack());

        // Without arguments the list gets no adapter and shows nothing.
        if (getArguments() != null) {
            Gson gson = new Gson();
            CarInfo carInfo = gson.fromJson(getArguments().getString("CAR_INFO"), CarInfo.class);
            // The rows come from the static initDataSet of CarInfoPageContainerViewHolder, applied
            // to the parsed car info.
            VinFrameCarInfoAdapter carInfoAdapter = new VinFrameCarInfoAdapter(CarInfoPageContainerViewHolder.initDataSet(carInfo));
            recyclerView.setAdapter(carInfoAdapter);
        }

        return view;
    }

    /**
     * Builds a new Message on each call; the root handler receives it and performs the pop.
     */
    private void getOnePageBack() {
        Message message = new Message();
        // message code handled by the root handler to go one page back
        message.what = PageStates.PS_ROOT_POP_BACK_STACK;
        mRootHandler.sendMessage(message);
    }
}
