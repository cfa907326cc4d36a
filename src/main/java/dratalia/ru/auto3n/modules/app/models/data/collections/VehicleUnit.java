/*
 * Models one unit record with its identifiers, code, name, image URIs, attributes and a list of
 * details, where each detail carries part data (brand, OEM, name), its own attributes and
 * rectangular image positions. group() turns the detail list into an insertion-ordered map keyed
 * by a detail's first image-position code, or by its OEM when it has no positions, and
 * getGroupedMap() returns that map. The map is rebuilt only when group() runs, so details added
 * later through addDetail or setDetails are not in it until group() is called again. saveToBundle
 * and restoreFromSavedState round-trip part of the state through an Android Bundle under fixed
 * string keys: the identifiers, code and name as strings, the attributes as Gson JSON, and the car
 * container through its own bundle methods.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VehicleUnit {
    private static final String LOG_TAG = "VehicleUnit";

    private String mCatalogId;

    private String mVehicleId;

    private String mGroupId;

    private String mUnitId;

    private String mSSD;

    private String mCode;

    private String mName;

    private Uri mThumbnailImage;

    private Uri mImage;

    private ArrayList<Attribute> mAttributes;

    /**
     * Source list for group(); null until set by the full constructor, setDetails or addDetail.
     */
    private ArrayList<VehicleDetail> mDetails;

    /**
     * Written into and read back from the same Bundle as this unit's own keys, through
     * CarsContainer's own save and restore methods.
     */
    private CarsContainer mCarContainer;

    private ArrayList<VehicleDetail> mVariants;

    private String detailToShowCode;

    /**
     * A LinkedHashMap keeps groups in the order their first detail appears in mDetails. It stays
     * empty until group() runs.
     */
    private Map<String, ArrayList<VehicleDetail>> groupedMap = new LinkedHashMap<String, ArrayList<VehicleDetail>>();

    // Groups details by the code of their first image position, or by OEM when they have no positions
    public void group() {
        // clear() empties the map object that a caller got from an earlier getGroupedMap(). The
        // new groups then go into a fresh map, not into that caller's reference.
        if (groupedMap.size() != 0) {
            groupedMap.clear();
            groupedMap = new LinkedHashMap<String, ArrayList<VehicleDetail>>();
        }

        // With no detail list the map is left empty after the reset above.
        if (mDetails == null)
            return;

        // The flag carries over between iterations, so the else branch below resets it after every
        // matched detail.
        boolean isPut = false;
        for (int i = 0; i < mDetails.size(); i++) {
            // Here only details with positions join an existing group, and only by their first
            // position's code. A non-empty positions list is required because get(0) on an empty
            // one throws, and a null key already in the map is compared null-safely.
            for (String key : groupedMap.keySet()) {
                if (mDetails.get(i).getImagePositions() != null &&
                        !mDetails.get(i).getImagePositions().isEmpty() &&
                        TextUtils.equals(key, mDetails.get(i).getImagePositions().get(0).getCode())) {
                    groupedMap.get(key).add(mDetails.get(i));
                    isPut = true;
                    break;
                } else
                    continue;
            }

            // Example: A (code "1"), B (no positions, OEM "X") and C (code "1") give {"1": [A, C],
            // "X": [B]}. A second position-less detail with OEM "X" joins B's list.
            if (!isPut) {
                ArrayList<VehicleDetail> list = new ArrayList<VehicleDetail>();
                list.add(mDetails.get(i));
                if (mDetails.get(i).getImagePositions() == null || mDetails.get(i).getImagePositions().isEmpty()) {
                    // A position-less detail must have a non-null Detail because its OEM is read
                    // here. A null OEM becomes a null key, which LinkedHashMap accepts. OEM keys
                    // and position codes share one key space: a position-less detail whose OEM
                    // equals an existing position code joins that group, and the inner loop above
                    // works the same way in reverse.
                    if (groupedMap.containsKey(mDetails.get(i).getDetail().getOem()))
                        groupedMap.get(mDetails.get(i).getDetail().getOem()).add(mDetails.get(i));
                    else
                        groupedMap.put(mDetails.get(i).getDetail().getOem(), list);
                } else
                    groupedMap.put(mDetails.get(i).getImagePositions().get(0).getCode(), list);
            } else
                isPut = false;

        }
    }

    /**
     * Returns the live map rather than a copy. A later group() call on a non-empty map clears this
     * object and switches to a new one.
     */
    public Map<String, ArrayList<VehicleDetail>> getGroupedMap() {
        return groupedMap;
    }

    /**
     * Gson serializes this class by its field names (mKey, mName, mValue) and restores it through
     * the no-arg constructor, so renaming a field stops older saved JSON from restoring that
     * field.
     */
    public static class Attribute {

        public Attribute() {
        }

        public Attribute(String key, String name, String value) {
            mKey = key;
            mName = name;
            mValue = value;
        }

        private String mKey;

        private String mName;

        private String mValue;

        public String getKey() {
            return mKey;
        }

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }

        public void setKey(String key) {
            mKey = key;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setValue(String value) {
            mValue = value;
        }

    }

    /**
     * group() reads getImagePositions() and getDetail().getOem() from each instance. Neither
     * equals nor hashCode is overridden, so list removal and lookups match by identity.
     */
    public static class VehicleDetail {
        private String mSSD;

        private boolean isMatch;

        private Detail mDetail;

        private ArrayList<Attribute> mAttributes;

        private ArrayList<ImagePosition> mImagePositions;

        private String mCodeOnImage;

        private String mFilter;

        /**
         * A null or empty position list gives false. Otherwise the result is true as soon as one
         * position passes isContainCoordinates().
         */
        public boolean hasCoordinates() {
            if (mImagePositions == null)
                return false;
            for (int i = 0; i < mImagePositions.size(); i++)
            {
                if (mImagePositions.get(i).isContainCoordinates())
                    return true;
            }
            return false;
        }

        public VehicleDetail() {
        }

        public VehicleDetail(String ssd, boolean isMatch, Detail detail) {
            mSSD = ssd;
            this.isMatch = isMatch;
            mDetail = detail;
        }

        public VehicleDetail(String ssd, boolean isMatch, Detail detail, ArrayList<Attribute> attributes) {
            mSSD = ssd;
            this.isMatch = isMatch;
            mDetail = detail;
            mAttributes = attributes;
        }

        public VehicleDetail(String ssd, boolean isMatch, Detail detail, ArrayList<Attribute> attributes, ArrayList<ImagePosition> imagePositions) {
            mSSD = ssd;
            this.isMatch = isMatch;
            mDetail = detail;
            mAttributes = attributes;
            mImagePositions = imagePositions;
        }

        public String getCodeOnImage() {
            return mCodeOnImage;
        }

        public void setCodeOnImage(String codeOnImage) {
            mCodeOnImage = codeOnImage;
        }

        public String getFilter() {
            return mFilter;
        }

        public void setFilter(String filter) {
            mFilter = filter;
        }

        public static class Detail {
            public Detail() {
            }

            public Detail(String brand, String oem, String name) {
                mBrand = brand;
                mOem = oem;
                mName = name;
            }

            private String mBrand;

            private String mOem;

            private String mName;


            public String getBrand() {
                return mBrand;
            }

            public String getOem() {
                return mOem;
            }

            public String getName() {
                return mName;
            }

            public void setBrand(String brand) {
                mBrand = brand;
            }

            public void setOem(String oem) {
                mOem = oem;
            }

            public void setName(String name) {
                mName = name;
            }

        }

        /**
         * The constructor takes its coordinates in the order x1, x2, y1, y2, not x1, y1, x2, y2.
         * mCode is the key group() uses for the first position of a detail.
         */
        public static class ImagePosition {


            public ImagePosition() {
            }

            public ImagePosition(int x1, int x2, int y1, int y2, String type, String code) {
                mX1 = x1;
                mX2 = x2;
                mY1 = y1;
                mY2 = y2;
                mType = type;
                mCode = code;
            }

            private int mX1;

            private int mX2;

            private int mY1;

            private int mY2;

            private String mType;

            private String mCode;

            public int getX1() {
                return mX1;
            }

            public int getX2() {
                return mX2;
            }

            public int getY1() {
                return mY1;
            }

            public int getY2() {
                return mY2;
            }

            public String getType() {
                return mType;
            }

            public String getCode() {
                return mCode;
            }

            public void setX1(int x1) {
                mX1 = x1;
            }

            public void setX2(int x2) {
                mX2 = x2;
            }

            public void setY1(int y1) {
                mY1 = y1;
            }

            public void setY2(int y2) {
                mY2 = y2;
            }

            public void setType(String type) {
                mType = type;
            }

            public void setCode(String code) {
                mCode = code;
            }

            // False only when all four coordinates are equal
            public boolean isContainCoordinates() {
                return (mX1 != mX2) || (mX2 != mY1) || (mY1 != mY2);
            }
        }

        public String getSSD() {
            return mSSD;
        }

        public boolean isMatch() {
            return isMatch;
        }

        public Detail getDetail() {
            return mDetail;
        }

        public ArrayList<Attribute> getAttributes() {
            return mAttributes;
        }

        public ArrayList<ImagePosition> getImagePositions() {
            return mImagePositions;
        }

        public void setSSD(String SSD) {
            mSSD = SSD;
        }

        public void setMatch(boolean match) {
            isMatch = match;
        }

        public void setDetail(Detail detail) {
            mDetail = detail;
        }

        public void setAttributes(ArrayList<Attribute> attributes) {
            mAttributes = attributes;
        }

        public void setImagePositions(ArrayList<ImagePosition> imagePositions) {
            mImagePositions = imagePositions;
        }

        /**
         * Creates the list on first use, so a detail built without attributes can still collect
         * them.
         */
        public void addAttribute(Attribute attr) {
            if (mAttributes == null)
                mAttributes = new ArrayList<Attribute>();

            mAttributes.add(attr);
        }

        /**
         * Returns false when no list exists yet. Attribute has no equals override, so only the
         * same instance is removed.
         */
        public boolean rmAttribute(Attribute attr) {
            if (mAttributes == null)
                return false;

            return mAttributes.remove(attr);
        }

        /**
         * Creates the position list lazily. After the first add, hasCoordinates() and group()
         * treat the detail as having positions.
         */
        public void addImagePosition(ImagePosition position) {
            if (mImagePositions == null)
                mImagePositions = new ArrayList<ImagePosition>();

            mImagePositions.add(position);
        }

        /**
         * Removal is by identity, since ImagePosition does not override equals. Removing the last
         * position leaves an empty list, which group() treats the same as no positions.
         */
        public boolean rmImagePosition(ImagePosition position) {
            if (mImagePositions == null)
                return false;

           return mImagePositions.remove(position);
        }
    }

    /**
     * Fills a string resource with the code and then the name as format arguments. A null context
     * gives null instead of throwing.
     */
    public String getFullName(Context context) {

        if (context != null)
            return context.getString(R.string.string__details_scheme_page_fragment_scheme_node_full_name, getCode(), getName());
        else
            return null;
    }

    public VehicleUnit() {
    }

    /**
     * Attributes and details stay null here, so group() produces an empty map until details are
     * added.
     */
    public VehicleUnit(String catalogId, String vehicleId, String groupId, String unitId, String SSD, String code, String name, Uri thumbImage, Uri image) {
        mCatalogId = catalogId;
        mVehicleId = vehicleId;
        mGroupId = groupId;
        mUnitId = unitId;
        mSSD = SSD;
        mCode = code;
        mName = name;
        mThumbnailImage = thumbImage;
        mImage = image;
    }

    public VehicleUnit(String catalogId, String vehicleId, String groupId, String unitId, String SSD, String code, String name, Uri thumbImage, Uri image, ArrayList<Attribute> attributes, ArrayList<VehicleDetail> details) {
        mCatalogId = catalogId;
        mVehicleId = vehicleId;
        mGroupId = groupId;
        mUnitId = unitId;
        mSSD = SSD;
        mCode = code;
        mName = name;
        mThumbnailImage = thumbImage;
        mImage = image;
        mAttributes = attributes;
        mDetails = details;
    }

    public String getDetailToShowCode() {
        return detailToShowCode;
    }

    public void setDetailToShowCode(String detailToShowCode) {
        this.detailToShowCode = detailToShowCode;
    }

    public CarsContainer getCarContainer() {
        return mCarContainer;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public String getSSD() {
        return mSSD;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public Uri getThumbnailImage() {
        return mThumbnailImage;
    }

    public Uri getImage() {
        return mImage;
    }

    public ArrayList<Attribute> getAttributes() {
        return mAttributes;
    }

    public ArrayList<VehicleDetail> getDetails() {
        return mDetails;
    }

    public ArrayList<VehicleDetail> getVariants() {
        return mVariants;
    }

    public void setCarContainer(CarsContainer carContainer) {
        mCarContainer = carContainer;
    }

    public void setVariants(ArrayList<VehicleDetail> variants) {
        mVariants = variants;
    }

    public void setCatalogId(String catalogId) {
        mCatalogId = catalogId;
    }

    public void setVehicleId(String vehicleId) {
        mVehicleId = vehicleId;
    }


    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setSSD(String SSD) {
        mSSD = SSD;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setThumbnailImage(Uri thumbnailImage) {
        mThumbnailImage = thumbnailImage;
    }

    public void setImage(Uri image) {
        mImage = image;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        mAttributes = attributes;
    }

    public void setDetails(ArrayList<VehicleDetail> details) {
        mDetails = details;
    }

    /**
     * Lazily creates the list. The grouped map does not change until group() is called again.
     */
    public void addDetail(VehicleDetail detail) {
        if (mDetails == null)
            mDetails = new ArrayList<VehicleDetail>();

        mDetails.add(detail);
    }

    /**
     * Returns false when there is no list. Matching is by identity, and the grouped map may still
     * hold the removed detail until group() runs again.
     */
    public boolean rmDetail(VehicleDetail detail) {
        if (mDetails == null)
            return false;

        return mDetails.remove(detail);

    }

    public void addAttribute(Attribute attribute) {
        if (mAttributes == null)
            mAttributes = new ArrayList<Attribute>();

        mAttributes.add(attribute);
    }

    public boolean rmAttribute(Attribute attribute) {
        if (mAttributes == null)
            return false;

        return mAttributes.remove(attribute);

    }

    /**
     * A null bundle is ignored. The URIs, details, variants and detailToShowCode are not written,
     * so they come back null after restoreFromSavedState.
     */
    public void saveToBundle(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        savedState.putString("CATALOG_ID", mCatalogId);
        savedState.putString("VEHICLE_ID", mVehicleId);
        savedState.putString("GROUP_ID", mGroupId);
        savedState.putString("UNIT_ID", mUnitId);
        savedState.putString("DETAIL_SCHEME_SSD", mSSD);
        savedState.putString("DETAIL_SCHEME_CODE", mCode);
        savedState.putString("DETAIL_SCHEME_NAME", mName);

        // An empty or null attribute list writes nothing, so restoring gives a null list, not an
        // empty one.
        if (mAttributes != null && !mAttributes.isEmpty())
        {
            final String serializedAttrs = new Gson().toJson(mAttributes);
            savedState.putString("CAR_ATTRIBUTES", serializedAttrs);
        }

        // CarsContainer writes into this same bundle, so its keys share the namespace with the
        // ones above.
        if (mCarContainer != null)
        {
            mCarContainer.saveToBundle(savedState);
        }
    }

    /**
     * Must read exactly the keys saveToBundle writes. A null bundle gives null rather than an
     * empty unit.
     */
    public static VehicleUnit restoreFromSavedState(Bundle savedState)
    {
        if (savedState == null) return null;

        VehicleUnit restored = new VehicleUnit();

        restored.setCatalogId(savedState.getString("CATALOG_ID"));
        restored.setVehicleId(savedState.getString("VEHICLE_ID"));
        restored.setGroupId(savedState.getString("GROUP_ID"));
        restored.setUnitId(savedState.getString("UNIT_ID"));
        restored.setSSD(savedState.getString("DETAIL_SCHEME_SSD"));
        restored.setCode(savedState.getString("DETAIL_SCHEME_CODE"));
        restored.setName(savedState.getString("DETAIL_SCHEME_NAME"));

        // Called whether or not a container was saved. Its result is stored as returned.
        final CarsContainer restoredContainer = CarsContainer.restoreFromSavedState(savedState);
        restored.setCarContainer(restoredContainer);

        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds Attribute objects and not generic maps.
        final Type attrsType = new TypeToken<ArrayList<VehicleUnit.Attribute>>() {}.getType();
        // A missing CAR_ATTRIBUTES key gives a null string, and Gson returns null for it, leaving
        // the attributes null.
        final ArrayList<VehicleUnit.Attribute> attrs = gson.fromJson(savedState.getString("CAR_ATTRIBUTES"), attrsType);
        restored.setAttributes(attrs);

        return restored;
    }
}
