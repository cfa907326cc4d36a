/*
 * Keeps the list of photo URLs attached in the car selection step. The list is created lazily on
 * the first add, and the item type is PHOTO_ATTACHMENT.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class PhotosItem implements BaseViewHolderItem {

    private ArrayList<String> mUrls;

    public PhotosItem(){
        mUrls = null;
    }

    public PhotosItem(ArrayList<String> urls){
        mUrls = urls;
    }

    public ArrayList<String> getUrls() {
        return mUrls;
    }

    /**
     * A null list counts as empty, so size is 0 before any URL is added.
     */
    public int size(){
        return mUrls == null ? 0 : mUrls.size();
    }

    public void setUrls(ArrayList<String> urls) {
        mUrls = urls;
    }

    public boolean add(String url){
        if(mUrls == null){
            mUrls = new ArrayList<>();
        }

        // Duplicates are refused by equality: adding "a" twice stores it once, and the second call
        // returns false.
        if(!mUrls.contains(url)) return mUrls.add(url);
        else return false;
    }

    public boolean remove(String url){
        if(mUrls == null){
            return false;
        }

        return mUrls.remove(url);
    }

    @Override
    public int getItemType() {
        return VinRequestCarSelectionItemIds.PHOTO_ATTACHMENT;
    }
}
