/*
 * Holds the views of the fixed-marker scenario: a marker image pinned over the map, an address
 * panel and a continue button. show reveals them, and setAddress and getAddress write and read the
 * panel text. getFixedMarkerPos turns the marker tip's screen point into map coordinates through
 * the map's projection.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import dratalia.ru.auto3n.R;

public class MapFixedMarkerScenarioViewHolder {

    private ImageView fixedMarker;
    private Button continueButton;
    private TextView bsAddressTVForFixedMarkerScenario;
    private FrameLayout bsAddressLayoutForFixedMarkerScenario;

    public MapFixedMarkerScenarioViewHolder(View layoutView, View.OnClickListener onContinueButtonClickListener) {
        this.fixedMarker = (ImageView) layoutView.findViewById(R.id.id__map_fullscreen__fixed_marker);
        this.continueButton = (Button) layoutView.findViewById(R.id.id__bottom_button_with_progress_button);
        this.bsAddressTVForFixedMarkerScenario = (TextView) layoutView.findViewById(R.id.id__map_fullscreen__fixed_marker_scenario__bottom_sheet_address_text);
        this.bsAddressLayoutForFixedMarkerScenario = (FrameLayout) layoutView.findViewById(R.id.id__map_fullscreen__fixed_marker_scenario__bottom_sheet_address_layout);
        this.continueButton.setOnClickListener(onContinueButtonClickListener);
    }

    public Button getContinueButton() {
        return continueButton;
    }

    public void show() {
        // If a view lookup in the constructor failed, the resulting NullPointerException is logged
        // rather than thrown, and views made visible before the failing one stay visible.
        try {
            fixedMarker.setVisibility(View.VISIBLE);
            bsAddressLayoutForFixedMarkerScenario.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }


    public void setAddress(String address){
        if(bsAddressTVForFixedMarkerScenario != null){
            bsAddressTVForFixedMarkerScenario.setText(address);
        }
    }

    public String getAddress(){
        // Returns an empty string when the address view was not found.
        if(bsAddressTVForFixedMarkerScenario != null){
            return bsAddressTVForFixedMarkerScenario.getText().toString();
        }
        return "";
    }

    // Screen point at the bottom centre of the marker image, i.e. its tip
    public LatLng getFixedMarkerPos(GoogleMap googleMap) {
        // Returns null without a map. The width is halved in integer arithmetic before the float
        // add, and intValue truncates: x=100.5 and width 41 give 120.5, then pixel 120; y=200 and
        // height 60 give 260.
        if (googleMap != null) {
            Float xf = fixedMarker.getX() + fixedMarker.getWidth() / 2;
            Float yf = fixedMarker.getY() + fixedMarker.getHeight();
            return googleMap.getProjection().fromScreenLocation(new Point(xf.intValue(), yf.intValue()));
        }
        return null;
    }
}
