/*
 * Shows a list of parcel types decoded from the POST_METHODS_SELF JSON argument, with a back
 * button in the header. Tapping an item opens a help web page for that type through an ACTION_VIEW
 * intent; the back button sends a pop-back-stack message to the root handler. The adapter is
 * rebuilt on each onStart from the list decoded in onCreateView.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodPostParcelTypesInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class ShippingMethodPostParcelTypesInfoPageFragment
        extends RootFragment implements View.OnClickListener {
    /**
     * Each link is this base, then a category path (parcels or banderoles), then a suffix chosen
     * by the item id in goToWebClickListener.
     */
    private static final String URL_BASE = "https://www.pochta.ru/support";

    private static final String URL_PARCELS = "/parcels";
    private static final String URL_BANDEROLES = "/banderoles";

    /**
     * These are compared with ItemSMInfo.getId(). An id not listed here, such as 1 or 7, leaves
     * url null, so tapping that item does nothing.
     */
    private static final int ID_BANDEROLE = 2;
    private static final int ID_REGISTERED = 3;
    private static final int ID_REGISTERED_FIRST_CLASS = 4;
    private static final int ID_VALUEBLE = 5;
    private static final int ID_PARCEL_VALUABLE = 6;
    private static final int ID_VALUEBLE_FIRST_CLASS = 8;

    private RootActivityHandler rootHandler;
    private Message message;
    private ArrayList<ItemSMInfo> mDataset;

    private LRVContainerNBHidden recyclerView;
    private ShippingMethodPostParcelTypesInfoAdapter adapter;

    private TabLayout mNavigationBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View page = inflater.inflate(R.layout.shipping_method_post_parcel_types_info_page_fragment,
                container, false);

        recyclerView = page.findViewById(R.id.id__shipping_method_post_parcel_types_info_page_fragment__recycler_view);
        // Same lookup as the other pages: container must be non-null and sit two levels under a
        // CoordinatorLayout that holds the navigation bar.
        mNavigationBar = ((CoordinatorLayout) container
                .getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);
        ImageButton backButton = page.findViewById(R.id.id_back_button);
        TextView headerText = page.findViewById(R.id.id_title);

        headerText.setText(R.string.string__shipping_method_post_parcel_types_info_page_fragment__header_text);
        backButton.setOnClickListener(this);

        Bundle arguments = getArguments();

        Gson objectMapper = new Gson();
        // A TypeToken is needed so Gson keeps the element type ItemSMInfo when decoding the
        // generic ArrayList.
        java.lang.reflect.Type type = new TypeToken<ArrayList<ItemSMInfo>>() {}.getType();
        mDataset = objectMapper.fromJson(arguments.getString("POST_METHODS_SELF"), type);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));

        return page;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter is rebuilt on every onStart from mDataset decoded in onCreateView. The
        // bottom bar is attached and then hidden, and false is passed to isBottomBarHidingEnable.
        adapter = new ShippingMethodPostParcelTypesInfoAdapter(goToWebClickListener, mDataset);
            recyclerView.setAdapter(adapter);
            recyclerView.setBottomBar(mNavigationBar);
        recyclerView.hideBottomBar();
        recyclerView.isBottomBarHidingEnable(false);
    }

    private View.OnClickListener goToWebClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item's ItemSMInfo travels as the view tag; a null tag is ignored.
            ItemSMInfo info = (ItemSMInfo) v.getTag();
            String url = null;

            if (info != null) {
                switch (info.getId()) {
                    case ID_BANDEROLE:
                        url = URL_BASE + URL_BANDEROLES + "/banderole";
                        break;
                    case ID_REGISTERED:
                        url = URL_BASE + URL_BANDEROLES + "/registered";
                        break;
                    case ID_REGISTERED_FIRST_CLASS:
                        url = URL_BASE + URL_BANDEROLES + "/registered-first-class";
                        break;
                    case ID_VALUEBLE:
                        url = URL_BASE + URL_BANDEROLES + "/valuable";
                        break;
                    case ID_PARCEL_VALUABLE:
                        // Only ID_PARCEL_VALUABLE uses the parcels category; every other id uses
                        // the banderoles category.
                        url = URL_BASE + URL_PARCELS + "/valuable";
                        break;
                    case ID_VALUEBLE_FIRST_CLASS:
                        url = URL_BASE + URL_BANDEROLES + "/valuable-first-class";
                        break;
                }
                if (url != null) {
                    // ACTION_VIEW with the URL as data lets the system pick an app to open the
                    // page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so every click here goes
        // one page back.
        getOnePageBack();
    }

    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }
}
