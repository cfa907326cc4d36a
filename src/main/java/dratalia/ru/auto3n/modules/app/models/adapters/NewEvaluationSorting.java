/*
 * Reorders lists of OEMItemERV entries by product price or by delivery date, ascending or
 * descending, according to a set of sort types held in mTypes. The public sort(dataset) copies the
 * input and passes it through sort(type, list) once per stored type. That method hands the list to
 * one of four private sorters, each of which sorts a fresh copy with Collections.sort. The add,
 * set and remove methods edit the type set between calls, and getSortType reports a type only when
 * exactly one is held.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;

public class NewEvaluationSorting implements Serializable {

    public enum SortType{
        ST_UP_BY_PRICE,
        ST_DOWN_BY_PRICE,
        ST_UP_BY_DELIVERY_DATE,
        ST_DOWN_BY_DELIVERY_DATE,
        ST_UNKNOWN,
    }

    /**
     * Types applied by sort(dataset). A HashSet gives no fixed iteration order, and
     * removeSortType(null) can set this field to null, which the other methods treat as holding no
     * types.
     */
    private Set<SortType> mTypes = new HashSet<>();

    public ArrayList<OEMItemERV> sort(ArrayList<OEMItemERV> dataset){
        ArrayList<OEMItemERV> result = new ArrayList<>(dataset);
        if(mTypes == null) return result;
        // Each pass re-sorts the previous result. Collections.sort is stable, so with two types
        // the one applied last decides the order and the earlier one only breaks ties. Which type
        // runs last follows HashSet iteration, not insertion order.
        for(SortType sortType: mTypes){
            result = sort(sortType, result);
        }
        return result;
    }

    public ArrayList<OEMItemERV> sort(SortType type, ArrayList<OEMItemERV> dataset){
        switch (type){
            case ST_UP_BY_PRICE:
                return sortUpByPrice(dataset);
            case ST_DOWN_BY_PRICE:
                return sortDownByPrice(dataset);
            case ST_UP_BY_DELIVERY_DATE:
                return sortUpByDeliveryDate(dataset);
            case ST_DOWN_BY_DELIVERY_DATE:
                return sortDownByDeliveryDate(dataset);
            default:
                return null;
        }
    }

    private ArrayList<OEMItemERV> sortDownByDeliveryDate(ArrayList<OEMItemERV> dataset) {
        if(dataset == null)return dataset;
        ArrayList<OEMItemERV> stackArrayList = new ArrayList<>(dataset);
        Collections.sort(stackArrayList, new Comparator<OEMItemERV>() {
            @Override
            public int compare(OEMItemERV A, OEMItemERV B) {
                Long aDate = A.getOemItem().getProduct().getDelivery().mRDate;
                Long bDate = B.getOemItem().getProduct().getDelivery().mRDate;
                // The arguments are swapped so that larger mRDate values come first.
                // Long.compareTo compares the numeric values.
                return bDate.compareTo(aDate);
            }
        });
        return stackArrayList;
    }

    private ArrayList<OEMItemERV> sortDownByPrice(ArrayList<OEMItemERV> dataset) {
        if(dataset == null) return dataset;
        ArrayList<OEMItemERV> stackArrayList = new ArrayList<>(dataset);
        if(stackArrayList.size() == 0) return null;
        Collections.sort(stackArrayList, new Comparator<OEMItemERV>() {
            @Override
            public int compare(OEMItemERV o1, OEMItemERV o2) {
                double p1 = o1.getOemItem().getProduct().mPrice;
                double p2 = o2.getOemItem().getProduct().mPrice;
                // p2 and p1 are tested in reverse so a higher price sorts earlier: prices 5, 12, 8
                // become 12, 8, 5.
                if(p2 == p1) return 0;
                else if (p2 > p1) return 1;
                else return -1;
            }
        });
        return stackArrayList;
    }

    private ArrayList<OEMItemERV> sortUpByDeliveryDate(ArrayList<OEMItemERV> dataset) {
        if(dataset == null)return dataset;
        ArrayList<OEMItemERV> stackArrayList = new ArrayList<>(dataset);
        if(stackArrayList.size() == 0) return null;
        Collections.sort(stackArrayList, new Comparator<OEMItemERV>() {
            @Override
            public int compare(OEMItemERV o1, OEMItemERV o2) {
                Long d1 = o1.getOemItem().getProduct().getDelivery().mRDate;
                Long d2 = o2.getOemItem().getProduct().getDelivery().mRDate;
                return d1.compareTo(d2);
            }
        });
        return stackArrayList;
    }

    private ArrayList<OEMItemERV> sortUpByPrice(ArrayList<OEMItemERV> dataset) {
        if(dataset == null) return dataset;
        ArrayList<OEMItemERV> stackArrayList = new ArrayList<>(dataset);
        if(stackArrayList.size() == 0) return null;
        Collections.sort(stackArrayList, new Comparator<OEMItemERV>() {
            @Override
            public int compare(OEMItemERV o1, OEMItemERV o2) {
                double p1 = o1.getOemItem().getProduct().mPrice;
                double p2 = o2.getOemItem().getProduct().mPrice;
                // Ascending by price: returning 1 when p1 is larger moves it after p2, so prices
                // 12, 5, 8 become 5, 8, 12.
                if(p1 == p2) return 0;
                else if (p1 > p2) return 1;
                else return -1;
            }
        });
        return stackArrayList;
    }

    public void addSortType(SortType type){
        if(mTypes == null)
            mTypes = new HashSet<>();
        mTypes.add(type);
    }

    /**
     * Replaces the whole set with a new one holding only this type, so getSortType returns that
     * type afterwards.
     */
    public void setSortType(SortType type){
        if(mTypes != null)
            mTypes.clear();
        mTypes = new HashSet<>();
        mTypes.add(type);
    }

    public SortType getSortType(){
        // An empty set and a set of two or more types both report ST_UNKNOWN, since no single type
        // describes the order.
        if(mTypes == null || mTypes.size() != 1)
            return SortType.ST_UNKNOWN;
        return mTypes.iterator().next();
    }

    public void removeSortType(SortType... types){
        // A null array, as from an explicit null argument, drops the whole set to null.
        // sort(dataset) then returns an unsorted copy until addSortType or setSortType creates a
        // new set. A call with no arguments passes an empty array and removes nothing.
        if(types == null && mTypes != null){
            mTypes.clear();
            mTypes = null;
            return;
        }
        if(mTypes == null)return;
        for(SortType type: types)
            mTypes.remove(type);
    }

}
