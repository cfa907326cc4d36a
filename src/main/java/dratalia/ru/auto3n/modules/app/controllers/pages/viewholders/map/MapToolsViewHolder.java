/*
 * Connects the map's floating tool buttons (zoom in, zoom out, my location and get to point) to
 * one shared click listener and shows or hides their container. The my-location button keeps its
 * state as an Integer tag. That tag lets deactivateMyLocationButton move it from ACTIVATED back to
 * ENABLED without a separate field.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.view.View;

import androidx.annotation.IntDef;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import dratalia.ru.auto3n.R;

public class MapToolsViewHolder {
    /**
     * SOURCE retention means this annotation exists only for compile-time checks on arguments to
     * setMyLocationButtonState.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DISABLED, ENABLED, ACTIVATED})
    @interface ButtonStates {
    }

    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public static final int ACTIVATED = 2;


    private View itemView;
    private FloatingActionButton getToPointButton;
    private FloatingActionButton myLocationButton;

    public MapToolsViewHolder(View itemView, View.OnClickListener callback) {
        this.itemView = itemView;
        final FloatingActionButton zoomInBtn = itemView.findViewById(R.id.id__map_fullscreen__zoom_in_button);
        final FloatingActionButton zoomOutBtn = itemView.findViewById(R.id.id__map_fullscreen__zoom_out_button);
        myLocationButton = itemView.findViewById(R.id.id__map_fullscreen__my_location_button);
        getToPointButton = itemView.findViewById(R.id.id__map_fullscreen__get_to_point_button);
        // All four buttons share one listener, so that listener has to tell them apart by view id.
        zoomInBtn.setOnClickListener(callback);
        zoomOutBtn.setOnClickListener(callback);
        getToPointButton.setOnClickListener(callback);
        myLocationButton.setOnClickListener(callback);
    }

    public void hide() {
        itemView.setVisibility(View.INVISIBLE);
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }

    public void hideGetToPointButton() {
        getToPointButton.setVisibility(View.GONE);
    }

    public void deactivateMyLocationButton() {
        // A button never passed through setMyLocationButtonState has no Integer tag and is left
        // unchanged. Only ACTIVATED is downgraded, so a disabled button stays as it is.
        if (myLocationButton != null
                && myLocationButton.getTag() instanceof Integer
                && ((int) myLocationButton.getTag() == ACTIVATED)) {
            setMyLocationButtonState(ENABLED);
        }
    }

    public void setMyLocationButtonState(@ButtonStates int state) {
        int resource;
        switch (state) {
            // DISABLED and ENABLED use the same drawable; only the stored tag differs.
            case DISABLED:
            case ENABLED:
                resource = R.drawable.drawable__button__map_my_location;
                break;
            case ACTIVATED:
                resource = R.drawable.drawable__button__map_my_location_clicked;
                break;
            default:
                resource = -1;
        }


        myLocationButton.setImageResource(resource);
        // deactivateMyLocationButton reads this tag back to learn the current state.
        myLocationButton.setTag(state);
    }


}
