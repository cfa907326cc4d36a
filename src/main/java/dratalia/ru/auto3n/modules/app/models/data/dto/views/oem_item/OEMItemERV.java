/*
 * Serializable wrapper that puts an OEMItem, or no item at all, into a list element with a display
 * state, a view height, a success flag and an error message. With the no-argument constructor the
 * state defaults to SIMPLE_DATA_STATE and the item to null. Warehouse id calls pass through to the
 * wrapped item. Equality and hashing depend only on the item when one is present, and otherwise on
 * the state.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item;

import java.io.Serializable;
import java.util.HashSet;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

// oem item element recycler view
public class OEMItemERV implements Serializable {

    private boolean isSuccess;


    private String mErrorMessage;


    /**
     * Each state carries an int that toInt returns and byInt maps back; the values are all
     * distinct, so the round trip gives back the same constant.
     */
    public enum States {

        DESCRIPTION_HEADER_STATE(0x00000000),
        CHEAP_HEADER_STATE(0x00000001),

        FAST_HEADER_STATE(0x00000010),
        REQUESTED_HEADER_STATE(0x00000011),

        PROPOSALS_HEADER_STATE(0x00000100),
        SIMPLE_DATA_STATE(0x00000101),
        IN_PROGRESS_STATE(0x00000110),
        RESULT_STATE(0x00000111),

        FEATURED_HEADER_STATE(0x00001000),
        MORE_STATE(0x00001001),

        ADDITIONAL_HEADER_STATE(0x00001010),
        FAST_FILTERS_STATE(0x00001011),

        NO_RESULTS_STATE(0x00001100),

        UNDEFINED(0x11111111);


        private final int value;

        States(int i) {
            this.value = i;
        }

        public int toInt() {
            return value;
        }

        public static States byInt(int i) {
            switch (i) {
                case 0x00000000:
                    return DESCRIPTION_HEADER_STATE;
                case 0x00000001:
                    return CHEAP_HEADER_STATE;

                case 0x00000010:
                    return FAST_HEADER_STATE;
                case 0x00000011:
                    return REQUESTED_HEADER_STATE;

                case 0x00000100:
                    return PROPOSALS_HEADER_STATE;
                case 0x00000101:
                    return SIMPLE_DATA_STATE;
                case 0x00000110:
                    return IN_PROGRESS_STATE;
                case 0x00000111:
                    return RESULT_STATE;

                case 0x00001000:
                    return FEATURED_HEADER_STATE;
                case 0x00001001:
                    return MORE_STATE;

                case 0x00001010:
                    return ADDITIONAL_HEADER_STATE;
                case 0x00001011:
                    return FAST_FILTERS_STATE;

                case 0x00001100:
                    return NO_RESULTS_STATE;

                // Any int not listed lands here, including the value of UNDEFINED itself, so
                // byInt(UNDEFINED.toInt()) still returns UNDEFINED.
                default:
                    return UNDEFINED;
            }
        }
    }

    private int mViewHeight = 0;
    private States mState = States.SIMPLE_DATA_STATE;
    private OEMItem mOemItem;


    public OEMItemERV() {
    }
    public OEMItemERV(States state, OEMItem item) {
        mState = state;
        mOemItem = item;
    }


    public int getViewHeight() {
        return mViewHeight;
    }

    public void setViewHeight(int height) {
        mViewHeight = height;
    }


    public States getState() {
        return mState;
    }

    public void setState(States state) {
        mState = state;
    }


    public OEMItem getOemItem() {
        return mOemItem;
    }

    public void setOemItem(OEMItem item) {
        mOemItem = item;
    }


    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String message) {
        mErrorMessage = message;
    }


    /**
     * Returns null rather than an empty set when no item is wrapped, so callers must check for
     * null.
     */
    public HashSet<Integer> getWarehousesIds() {
        return mOemItem != null ? mOemItem.getWarehousesIds() : null;
    }

    /**
     * With no wrapped item the id is silently dropped and nothing is stored on this element.
     */
    public void addWarehouseId(Integer id) {
        if (mOemItem != null) {
            mOemItem.addWarehouseId(id);
        }
    }


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }


    /**
     * The height, success flag and error message play no part in equality, so two elements that
     * differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        // elements without an OEM item are compared by their state
        if (this == o) return true;
        if (!(o instanceof OEMItemERV)) return false;
        OEMItemERV that = (OEMItemERV) o;
        return mOemItem != null
                ? mOemItem.equals(that.mOemItem)
                : that.mOemItem == null && this.mState == that.mState;
    }

    /**
     * Mirrors equals: item-backed elements hash like their item, and item-less ones hash by state.
     * Because mState is mutable, changing the state of an item-less element while it sits in a
     * hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        if (mOemItem != null) {
            return mOemItem.hashCode();
        }
        return mState != null ? mState.hashCode() : 0;
    }
}
