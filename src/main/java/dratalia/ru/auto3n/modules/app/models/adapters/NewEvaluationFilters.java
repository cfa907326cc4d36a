/*
 * Keeps the filter choices for a list of price offers (OEMItemERV) and narrows such a list to the
 * offers that match. Two kinds of filter share one object: simple flags held as EVType values in a
 * set, and inner filter objects for price, producer, promotion, supplier reliability, delivery
 * time, used state and warehouses, each with its own doFilter, isActive, clear, clone and Bundle
 * save/restore. doFilters runs the flags first and then each present inner filter, each step
 * taking the previous step's output. The producer and warehouse filters are non-static inner
 * classes, so they read and change the owning object's flag set and original brand.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;

/**
 * Фильтры для списка с ценами
 */
public class NewEvaluationFilters implements Serializable {
    /**
     * Flag filters such as EVT_STOCK_FILTER and EVT_BRAND_FILTER. doFilters applies each member
     * through doFilter(EVType, list), count adds one per member, and StocksFilter and
     * ProducerFilter add or remove members from inside.
     */
    private Set<EVType> mFilters;
    /**
     * Brand that doBrandFilter compares offers with; setProducerFilterByDataset adds it to the
     * available producers, and adding or removing EVT_BRAND_FILTER selects or deselects it in the
     * producer filter.
     */
    private String mOriginalBrand;
    /**
     * Set to true by restoreFromBundle; while true, a ...ByDataset setter that finds an existing
     * inner filter only refreshes its available values and keeps the restored selection instead of
     * replacing the filter.
     */
    public boolean isRestoring;
    /**
     * Each inner filter field is null when that filter is not offered; doFilters, count, clear and
     * saveToBundle skip null ones, and removeFilter sets the matching field back to null.
     */
    public PriceFilter mPriceFilter;
    public ProducerFilter mProducerFilter;
    public PromotionFilter mPromotionFilter;
    public SupplierRatingFilter mRatingFilter;
    public DeliveryFilter mDeliveryFilter;
    public UsedFilter mUsedFilter;
    public StocksFilter mStocksFilter;
    /**
     * Within this class it is only printed and carried through saveToBundle and restoreFromBundle.
     */
    public boolean isFiltering;

    /**
     * Saved in the Bundle as 0 for ALL, 1 for ONLY_USED and 2 for ONLY_NEW; ALL is the choice that
     * lets every offer through.
     */
    public enum UsedFilterType { ALL, ONLY_USED, ONLY_NEW }

    public NewEvaluationFilters() {
        // Starts with an empty flag set so addFilter, doFilters and count have a set to work with;
        // every inner filter stays null until a setter creates it.
        mFilters = new HashSet<>();
        mOriginalBrand = null;
        isFiltering = false;
    }

    /**
     * Keeps offers by the product's used state; ALL is the default and counts as inactive.
     */
    public class UsedFilter implements Serializable {
        public final UsedFilterType DEFAULT_VALUE = UsedFilterType.ALL;
        private UsedFilterType value = DEFAULT_VALUE;

        /**
         * Gives the int written to the Bundle; filterTypeValue below is its inverse, and there any
         * int other than 1 or 2 reads back as ALL.
         */
        protected int intValue(UsedFilterType value) {
            int res = 0;

            switch (value) {
                case ONLY_USED:
                    res = 1;
                    break;
                case ONLY_NEW:
                    res = 2;
                    break;
                case ALL:
                default:
                    res = 0;
            }

            return res;
        }

        protected UsedFilterType filterTypeValue(int value) {
            UsedFilterType res = UsedFilterType.ALL;

            switch (value) {
                case 1:
                    res = UsedFilterType.ONLY_USED;
                    break;
                case 2:
                    res = UsedFilterType.ONLY_NEW;
                    break;
                case 0:
                default:
                    res = UsedFilterType.ALL;
            }

            return res;
        }

        /**
         * User-facing label for each state; ALL reads "Все".
         */
        protected String stringValue(UsedFilterType value) {
            String res = "Все";

            switch (value) {
                case ONLY_USED:
                    res = "Только Б/У";
                    break;
                case ONLY_NEW:
                    res = "Только новые";
                    break;
                case ALL:
                default:
                    res = "Все";
            }

            return res;
        }

        public String getStringValue() { return stringValue(value); }

        /**
         * Empty for the default ALL so an inactive filter shows no label in the filter list;
         * otherwise the same text as getStringValue.
         */
        public String getFilterListTitle() {
            if(value == DEFAULT_VALUE)
                return "";
            else
                return stringValue(value);
        }


        /**
         * Builds from the int form saved in the Bundle; for example 2 gives ONLY_NEW and 7 gives
         * ALL.
         */
        public UsedFilter(int value) {
            this.value = filterTypeValue(value);
        }

        public UsedFilter(UsedFilterType value) {
            this.value = value;
        }

        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                bundle.putInt("E_FILTERS_USED", intValue(this.value));
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                // A missing key reads as 0 through getInt, which maps back to ALL.
                UsedFilterType type = filterTypeValue(bundle.getInt("E_FILTERS_USED"));
                this.value = type;
            }
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;

            // With ALL a copy is returned, so later steps in doFilters never change the caller's
            // list; a null input stays null.
            if (this.value == DEFAULT_VALUE) {
                return evList == null ? null : new ArrayList<>(evList);
            } else if (evList != null) {
                tevList = new ArrayList<>();

                for (OEMItemERV oemItemERV : evList) {
                    // Offers without an OEM item are dropped whenever ONLY_USED or ONLY_NEW is
                    // chosen.
                    if (oemItemERV.getOemItem() == null) {
                        continue;
                    }

                    if(value == UsedFilterType.ONLY_USED && oemItemERV.getOemItem().getProduct().isUsed()) {
                        tevList.add(oemItemERV);
                    }
                    else if(value == UsedFilterType.ONLY_NEW && !oemItemERV.getOemItem().getProduct().isUsed()) {
                        tevList.add(oemItemERV);
                    }
                }

                // An empty result becomes null; doFilters passes that null on, and every later
                // filter returns null for a null input.
                tevList = tevList.size() > 0 ? tevList : null;
            }
            return tevList;
        }

        public UsedFilterType getValue() {
            return value;
        }

        public void setValue(UsedFilterType value) {
            this.value = value;
        }

        public boolean isActive() {
            return value != DEFAULT_VALUE;
        }

        public void clear() {
            value = DEFAULT_VALUE;
        }

        /**
         * The copy is created through the same outer instance as this filter and keeps the chosen
         * state.
         */
        public UsedFilter clone() {
            return new UsedFilter(value);
        }
    }

    /**
     * Keeps offers whose delivery time is at most the chosen number of days; mDays of -1 means
     * nothing is chosen, and mMaxDays is the largest value on offer.
     */
    public class DeliveryFilter implements Serializable {
        private int mDays = DEFAULT_VALUE;
        private int mMaxDays;
        public static final int DEFAULT_VALUE = -1;

        public DeliveryFilter(int maxDays) {
            mMaxDays = maxDays;
        }

        /**
         * Both the upper bound and the choice are written, but restoreFromBundle reads back only
         * the choice; the outer restoreFromBundle passes the saved bound to the constructor.
         */
        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                bundle.putInt("E_FILTERS_MAX_DAYS", mMaxDays);
                bundle.putInt("E_FILTERS_DAYS", mDays);
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                mDays = bundle.getInt("E_FILTERS_DAYS", DEFAULT_VALUE);
            }
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            // Filters only when a day count is chosen and it does not exceed mMaxDays. Example:
            // with mMaxDays 10 and mDays 3, an offer delivered in 5 days is dropped and one
            // delivered in 3 days is kept; with mDays 12 the list is copied unchanged.
            if (mDays != DEFAULT_VALUE && mDays <= mMaxDays && evList != null) {
                tevList = new ArrayList<>();
                for (OEMItemERV ev : evList) {
                    // While filtering, offers with no OEM item or no delivery data are dropped.
                    if (ev.getOemItem() == null || ev.getOemItem().getProduct().getDelivery() == null) {
                        continue;
                    }
                    if (ev.getOemItem().getProduct().getDelivery().getDays()
                            <= mDays) {
                        tevList.add(ev);
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        /**
         * A choice equal to mMaxDays counts as inactive here, so count leaves it out, while
         * doFilter still drops offers slower than that bound or without delivery data.
         */
        public boolean isActive() {
            return mDays != DEFAULT_VALUE && mDays != mMaxDays;
        }

        public void setMaxDays(int maxDays) {
            mMaxDays = maxDays;
        }

        public int getMaxDays() {
            return mMaxDays;
        }

        public int getDays() {
            return mDays;
        }

        public void setDays(int days) {
            mDays = days;
        }

        public void clear() {
            mDays = DEFAULT_VALUE;
        }

        /**
         * The copy keeps both the upper bound and the chosen days.
         */
        public DeliveryFilter clone() {
            DeliveryFilter f = new DeliveryFilter(mMaxDays);
            f.setDays(mDays);
            return f;
        }
    }

    /**
     * Keeps offers whose price lies in an inclusive range. Each chosen bound is -1 when unset, and
     * mMinPrice and mMaxPrice hold the range on offer, used in place of an unset bound.
     */
    public class PriceFilter implements Serializable {
        private int mPriceFrom = DEFAULT_VALUE;
        private int mPriceTo = DEFAULT_VALUE;
        private int mMinPrice;
        private int mMaxPrice;
        public static final int DEFAULT_VALUE = -1;

        public PriceFilter(int min, int max) {
            mMaxPrice = max;
            mMinPrice = min;
        }

        /**
         * Writes both the range on offer and the chosen bounds; restoreFromBundle reads only the
         * chosen bounds, and the outer restoreFromBundle rebuilds the range from the saved min and
         * max.
         */
        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                bundle.putInt("E_FILTERS_MAX_PRICE", mMaxPrice);
                bundle.putInt("E_FILTERS_MIN_PRICE", mMinPrice);
                bundle.putInt("E_FILTERS_PRICE_FROM", mPriceFrom);
                bundle.putInt("E_FILTERS_PRICE_TO", mPriceTo);
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                mPriceFrom = bundle.getInt("E_FILTERS_PRICE_FROM", DEFAULT_VALUE);
                mPriceTo = bundle.getInt("E_FILTERS_PRICE_TO", DEFAULT_VALUE);
            }
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            // Filters when at least one bound is set; the other falls back to the range on offer.
            // Example: min 100, max 5000, from unset and to 2000 give a kept range of 100 to 2000,
            // so prices 100 and 2000 pass and 2001 does not.
            if ((mPriceFrom != DEFAULT_VALUE || mPriceTo != DEFAULT_VALUE) && evList != null) {
                tevList = new ArrayList<>();
                int priceFrom = mPriceFrom == DEFAULT_VALUE ? mMinPrice : mPriceFrom;
                int priceTo = mPriceTo == DEFAULT_VALUE ? mMaxPrice : mPriceTo;
                for (OEMItemERV ev : evList) {
                    if (ev.getOemItem() == null) {
                        continue;
                    }
                    // The price is cast to int before comparing; if getPrice yields a fractional
                    // value the fraction is dropped, so 2000.9 passes an upper bound of 2000.
                    int price = (int) ev.getOemItem().getProduct().getPrice();
                    if ((price >= priceFrom && price <= priceTo)) {
                        tevList.add(ev);
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        public int getPriceFrom() {
            return mPriceFrom;
        }

        public int getPriceTo() {
            return mPriceTo;
        }

        public void setMaxPrice(int maxPrice) {
            mMaxPrice = maxPrice;
        }

        public int getMaxPrice() {
            return mMaxPrice;
        }

        public void setMinPrice(int minPrice) {
            mMinPrice = minPrice;
        }

        public int getMinPrice() {
            return mMinPrice;
        }

        public void setPriceFrom(int priceFrom) {
            mPriceFrom = priceFrom;
        }

        public void setPriceTo(int priceTo) {
            mPriceTo = priceTo;
        }

        /**
         * Active when either bound is set, even if it equals the minimum or maximum on offer.
         */
        public boolean isActive() {
            return mPriceFrom != DEFAULT_VALUE || mPriceTo != DEFAULT_VALUE;
        }

        public void clear() {
            mPriceFrom = DEFAULT_VALUE;
            mPriceTo = DEFAULT_VALUE;
        }

        public PriceFilter clone() {
            PriceFilter f = new PriceFilter(mMinPrice, mMaxPrice);
            f.setPriceFrom(mPriceFrom);
            f.setPriceTo(mPriceTo);
            return f;
        }
    }

    /**
     * Keeps offers whose brand is one of the selected producers. mProducersList is every producer
     * on offer and mProducers is the user's selection; only the selection affects doFilter and
     * isActive.
     */
    public class ProducerFilter implements Serializable {
        private Set<String> mProducersList = new HashSet<>();
        private ArrayList<String> mProducers = new ArrayList<>();

        public ProducerFilter(Set<String> producers) {
            mProducersList = producers;
        }

        /**
         * Creates the available set when it is null before merging; producers must not be null.
         */
        public void addToList(Set<String> producers) {
            if (mProducersList == null) {
                mProducersList = new HashSet<>();
            }
            mProducersList.addAll(producers);
        }

        public void setProducersList(Set<String> producers) {
            mProducersList = producers;
        }

        /**
         * Each part is written only when non-null; restoreFromBundle below reads the selection
         * back, and the outer restoreFromBundle reads the available list.
         */
        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                if (mProducers != null) {
                    bundle.putStringArrayList("E_FILTERS_SELECTED_PRODUCERS", mProducers);
                }
                if (mProducersList != null) {
                    bundle.putStringArray("E_FILTERS_PRODUCERS", mProducersList.toArray(new String[0]));
                }
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                // getStringArrayList gives null when the key is missing, which doFilter and
                // isActive treat as no selection.
                mProducers = bundle.getStringArrayList("E_FILTERS_SELECTED_PRODUCERS");
            }
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            // A null or empty selection lets every offer through as a copy.
            if (mProducers != null && mProducers.size() != 0 && evList != null) {
                tevList = new ArrayList<>();
                for (OEMItemERV ev : evList) {
                    if (ev.getOemItem() == null) {
                        continue;
                    }
                    // Brands are matched by exact, case-sensitive equals; an offer is added once
                    // per matching selected entry, and addProducers never adds an entry twice.
                    for (String producer : mProducers) {
                        if (ev.getOemItem().getProduct().getBrand().equals(producer)) {
                            tevList.add(ev);
                        }
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        public boolean isActive() {
            return mProducers != null && mProducers.size() != 0;
        }

        public boolean isSelected(String producer) {
            if (mProducers != null) {
                return mProducers.contains(producer);
            } else {
                return false;
            }
        }

        /**
         * Appends only names not yet selected, so repeating a call changes nothing; a null array
         * is ignored.
         */
        public void addProducers(String... producers) {
            if (producers == null) {
                return;
            }
            if (mProducers == null) {
                mProducers = new ArrayList<>();
            }
            for (String producer : producers) {
                if (!mProducers.contains(producer)) {
                    mProducers.add(producer);
                }
            }
        }

        /**
         * Removing the original brand also drops EVT_BRAND_FILTER from the owning flag set, so the
         * brand flag and the producer selection stay in step.
         */
        public void removeProducers(String... producers) {
            if (mProducers == null || producers == null) {
                return;
            }
            for (String producer : producers) {
                mProducers.remove(producer);
                // mOriginalBrand and mFilters belong to the outer object this filter was created
                // on.
                if (mOriginalBrand != null && producer.equals(mOriginalBrand) && containFilter(EVType.EVT_BRAND_FILTER))
                    mFilters.remove(EVType.EVT_BRAND_FILTER);
            }
        }

        /**
         * Empties the selection but keeps the list of producers on offer.
         */
        public void clear() {
            if (mProducers != null) {
                mProducers.clear();
            }
        }

        /**
         * Keeps the given list itself as the selection; null becomes an empty selection.
         */
        public void set(ArrayList<String> producers) {
            if (producers == null) {
                mProducers = new ArrayList<>();
            } else {
                mProducers = producers;
            }
        }

        public Set<String> getProducerList() {
            return mProducersList;
        }

        public ArrayList<String> getSelected() {
            return mProducers;
        }

        public boolean contains(String producer) {
            if (mProducers == null) {
                return false;
            }
            return mProducers.contains(producer);
        }

        /**
         * Builds a short label of the selection that stops once the text reaches 30 characters and
         * appends how many names are left. Example with four 12-character names: lengths go 12,
         * 26, then 40 at the third name, and since one name remains the label ends with " и еще
         * 1".
         */
        public String toString() {
            if (mProducers != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mProducers.size(); i++) {
                    if (i == 0) {
                        builder.append(mProducers.get(i));
                    } else {
                        builder.append(", ").append(mProducers.get(i));
                    }
                    if (builder.length() >= 30 && i < mProducers.size() - 1 && !builder.toString().contains(" и еще ")) {
                        builder.append(" и еще ").append(mProducers.size() - i - 1);
                        break;
                    }
                }
                return builder.toString();
            } else {
                return "";
            }
        }

        /**
         * Returns null when there is no list of producers on offer; otherwise both the list and
         * the selection go into new collections.
         */
        public ProducerFilter clone() {
            if (mProducersList != null) {
                ProducerFilter f = new ProducerFilter(new HashSet<>(mProducersList));
                if (mProducers != null) {
                    f.set(new ArrayList<>(mProducers));
                }
                return f;
            }
            return null;
        }
    }

    /**
     * Keeps only offers with a promotion; off by default.
     */
    public class PromotionFilter implements Serializable {
        public static final boolean DEFAULT_VALUE = false;
        private boolean isActive = DEFAULT_VALUE;

        public void saveToBundle(Bundle bundle) {
            if(bundle != null) {
                bundle.putBoolean("E_FILTERS_PROMOTION",
                        isActive);
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if(bundle != null) {
                isActive = bundle.getBoolean("E_FILTERS_PROMOTION", DEFAULT_VALUE);
            }
        }

        /**
         * While active, offers with no OEM item, no marketing action info, or info for which
         * isNotEmpty is false are dropped.
         */
        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            if (isActive && evList != null) {
                tevList = new ArrayList<>();
                for (OEMItemERV ev : evList) {
                    if (ev.getOemItem() != null
                            && ev.getOemItem().getProduct().getMarketingActionInfo() != null
                            && ev.getOemItem().getProduct().getMarketingActionInfo().isNotEmpty()) {
                        tevList.add(ev);
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public boolean getActive() {
            return isActive;
        }

        public void clear() {
            isActive = DEFAULT_VALUE;
        }

        public PromotionFilter clone() {
            PromotionFilter f = new PromotionFilter();
            f.setActive(isActive);
            return f;
        }
    }

    /**
     * Keeps offers whose supplier reliability is at least the chosen percentage. mRatings holds
     * the values on offer and is only stored, copied and saved; mRatingPercent alone drives
     * doFilter and isActive.
     */
    public class SupplierRatingFilter implements Serializable {
        private Set<Integer> mRatings;
        private int mRatingPercent = DEFAULT_VALUE;
        //проценты - значение надежности от 0 до 100
        public static final int DEFAULT_VALUE = -1;
        public static final int MAX_VALUE = 100;

        public SupplierRatingFilter(Set<Integer> ratings) {
            mRatings = new HashSet<>();
            mRatings = ratings;
        }

        public void setRatings(Set<Integer> ratings) {
            mRatings = ratings;
        }

        /**
         * Writes the values on offer as an int array in the set's iteration order, and the chosen
         * percentage even when that set is null.
         */
        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                if (mRatings != null) {
                    int[] array = new int[mRatings.size()];
                    int i = 0;
                    for (Iterator<Integer> it = mRatings.iterator(); it.hasNext(); ) {
                        array[i] = it.next();
                        i++;
                    }
                    bundle.putIntArray("E_FILTERS_RATINGS", array);
                }
                bundle.putInt("E_FILTERS_RATING_PERCENT", mRatingPercent);
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                mRatingPercent = bundle.getInt("E_FILTERS_RATING_PERCENT", DEFAULT_VALUE);
            }
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            // Example: with mRatingPercent 80, offers with reliability 80 or 95 pass and one with
            // 79 is dropped; offers without an OEM item are dropped too.
            if (mRatingPercent != DEFAULT_VALUE && evList != null) {
                tevList = new ArrayList<>();
                for (OEMItemERV ev : evList) {
                    if (ev.getOemItem() == null) {
                        continue;
                    }
                    if (ev.getOemItem().getProduct().getSupplierReliability() >= mRatingPercent) {
                        tevList.add(ev);
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        public boolean isActive() {
            return mRatingPercent != DEFAULT_VALUE;
        }

        public void setRating(int rating) {
            mRatingPercent = rating;
        }

        public void clear() {
            mRatingPercent = DEFAULT_VALUE;
        }

        public int getRating() {
            return mRatingPercent;
        }

        /**
         * Returns null when mRatings is null, so no copy of the chosen percentage is made in that
         * case.
         */
        public SupplierRatingFilter clone() {
            SupplierRatingFilter f;
            if (mRatings != null) {
                f = new SupplierRatingFilter(new HashSet<>(mRatings));
                f.setRating(mRatingPercent);
                return f;
            }
            return null;
        }
    }

    /**
     * Class-backed types report whether their inner filter object exists, not whether it filters
     * anything; every other type, such as EVT_STOCK_FILTER and EVT_BRAND_FILTER, is looked up in
     * the flag set.
     */
    public boolean containFilter(EVType filterType) {
        switch (filterType) {
            case EVT_PRODUCER_FILTER:
                return mProducerFilter != null;
            case EVT_PROMOTION_FILTER:
                return mPromotionFilter != null;
            case EVT_STOCKS_FILTER:
                return mStocksFilter != null;
            case EVT_DELIVERY_FILTER:
                return mDeliveryFilter != null;
            case EVT_PRICE_FILTER:
                return mPriceFilter != null;
            case EVT_SUPPLIER_RATING_FILTER:
                return mRatingFilter != null;
            case EVT_USED_STATE_FILTER:
                return mUsedFilter != null;
            default:
                return mFilters.contains(filterType);
        }
    }

    /**
     * Добавить фильтр
     *
     * @param filterType фильтр
     */
    public void addFilter(EVType filterType) {
        // Null types are ignored. Adding EVT_BRAND_FILTER also selects the original brand in the
        // producer filter, and adding EVT_STOCK_FILTER selects every warehouse, so each flag and
        // its inner filter agree.
        if (filterType != null && mFilters != null) {
            mFilters.add(filterType);
            if (filterType == EVType.EVT_BRAND_FILTER && mProducerFilter != null && mOriginalBrand != null) {
                mProducerFilter.addProducers(mOriginalBrand);
            }
            if (filterType == EVType.EVT_STOCK_FILTER && mStocksFilter != null) {
                mStocksFilter.selectAll();
            }
        }
    }

    /**
     * Убрать фильтр
     *
     * @param filterType фильтр
     */
    public void removeFilter(EVType filterType) {
        if (filterType == null || mFilters == null) {
            return;
        }
        mFilters.remove(filterType);
        // Mirrors addFilter: removing the brand flag deselects the original brand, which also runs
        // the flag-set removal inside removeProducers.
        if (filterType == EVType.EVT_BRAND_FILTER && mProducerFilter != null && mOriginalBrand != null) {
            mProducerFilter.removeProducers(mOriginalBrand);
        }
        //если выбраны все склады, снимаем выбор со всех
        if (filterType == EVType.EVT_STOCK_FILTER && mStocksFilter != null
                && mStocksFilter.getStocksList() != null
                && mStocksFilter.getSelected() != null
                && mStocksFilter.getSelected().size() == mStocksFilter.getStocksList().size()
                && mStocksFilter.getStocksList().size() != 0) {
            mStocksFilter.unselectAll();
        }
        // For class-backed types the inner filter is cleared and then dropped, so containFilter
        // reports it gone and doFilters and count skip it; flag-only types end after the set
        // removal above.
        switch (filterType) {
            case EVT_PRODUCER_FILTER:
                if (mProducerFilter != null) {
                    mProducerFilter.clear();
                    mProducerFilter = null;
                }
                break;
            case EVT_PROMOTION_FILTER:
                if (mPromotionFilter != null) {
                    mPromotionFilter.clear();
                    mPromotionFilter = null;
                }
                break;
            case EVT_STOCKS_FILTER:
                if (mStocksFilter != null) {
                    mStocksFilter.clear();
                    mStocksFilter = null;
                }
                break;
            case EVT_DELIVERY_FILTER:
                if (mDeliveryFilter != null) {
                    mDeliveryFilter.clear();
                    mDeliveryFilter = null;
                }
                break;
            case EVT_PRICE_FILTER:
                if (mPriceFilter != null) {
                    mPriceFilter.clear();
                    mPriceFilter = null;
                }
                break;
            case EVT_SUPPLIER_RATING_FILTER:
                if (mRatingFilter != null) {
                    mRatingFilter.clear();
                    mRatingFilter = null;
                }
                break;
            case EVT_USED_STATE_FILTER:
                if (mUsedFilter != null) {
                    mUsedFilter.clear();
                    mUsedFilter = null;
                }
                break;
            default:
                break;
        }
    }


    /**
     * фильтры EVType, где выбор определяется, как логическое "ИЛИ" (в отличие от бренда, цены и пр...)
     *
     * @param type фильтр
     * @param list список цен
     * @return новый список, содержащий еле, подходящие под условие
     */
    public ArrayList<OEMItemERV> doFilter(EVType type, ArrayList<OEMItemERV> list) {
        // Only the two flag types change the list; any other type returns the input as the same
        // list object.
        ArrayList<OEMItemERV> tevList = list;

        switch (type) {
            case EVT_STOCK_FILTER:
                tevList = doStockFilter(tevList);
                break;
            case EVT_BRAND_FILTER:
                tevList = doBrandFilter(tevList);
                break;
        }
        return tevList;
    }

    /**
     * Keeps offers whose product is marked as locally available and, like the inner filters,
     * returns null rather than an empty list.
     */
    private ArrayList<OEMItemERV> doStockFilter(ArrayList<OEMItemERV> evList) {
        if (evList == null) {
            return null;
        }
        ArrayList<OEMItemERV> result = new ArrayList<>();
        for (OEMItemERV ev : evList) {
            if (ev.getOemItem() != null && ev.getOemItem().getProduct().isLocalAvailability()) {
                result.add(ev);
            }
        }
        return result.size() > 0 ? result : null;
    }

    /**
     * Keeps offers whose brand equals the original brand; with no original brand set nothing
     * matches, so the result is null.
     */
    private ArrayList<OEMItemERV> doBrandFilter(ArrayList<OEMItemERV> evList) {
        if (evList == null) {
            return null;
        }
        ArrayList<OEMItemERV> result = new ArrayList<>();
        for (OEMItemERV ev : evList) {
            if (mOriginalBrand != null &&
                    ev.getOemItem() != null &&
                    ev.getOemItem().getProduct().getBrand().equals(mOriginalBrand)) {
                result.add(ev);
            }
        }
        return result.size() > 0 ? result : null;
    }


    //*******************************************************************

    /**
     * Простые фильтры (цена/производитель/поставщик/ и пр.), где выбор определяется
     * как логическое "И" (а не "ИЛИ" как например бренд и прочее)
     *
     * @param evList исходный список
     * @return новый список, с урезанными еле
     */
    public ArrayList<OEMItemERV> doFilters(ArrayList<OEMItemERV> evList) {
        // The input is copied first so that no step changes the caller's list; a null input gives
        // null.
        if (evList == null) {
            return null;
        }
        ArrayList<OEMItemERV> tevList = new ArrayList<>(evList);

        //фильтр "Бренд" пропускается, если есть фильтр по производителю:
        //оригинальный бренд тогда отбирается им
        if (mFilters != null) {
            // Set iteration order is not fixed, but each flag step only removes offers and keeps
            // the order of the rest, so the result does not depend on it.
            for (EVType type : mFilters) {
                if (type == EVType.EVT_BRAND_FILTER && mProducerFilter != null) continue;
                tevList = doFilter(type, tevList);
            }
        }

        // The inner filters run in a fixed order and all must pass; once a step returns null, each
        // later step also returns null.
        if (mDeliveryFilter != null) {
            tevList = mDeliveryFilter.doFilter(tevList);
        }

        if (mPriceFilter != null) {
            tevList = mPriceFilter.doFilter(tevList);
        }

        if (mProducerFilter != null) {
            tevList = mProducerFilter.doFilter(tevList);
        }

        if (mPromotionFilter != null) {
            tevList = mPromotionFilter.doFilter(tevList);
        }

        if (mStocksFilter != null) {
            tevList = mStocksFilter.doFilter(tevList);
        }

        if (mRatingFilter != null) {
            tevList = mRatingFilter.doFilter(tevList);
        }

        if(mUsedFilter != null) {
            tevList = mUsedFilter.doFilter(tevList);
        }

        return tevList;
    }

    public String getOriginal() {
        return mOriginalBrand;
    }

    public void setOriginal(String original) {
        mOriginalBrand = original;
    }

    /**
     * Null-safe check of the stock flag.
     */
    public boolean isFFInStockChecked() {
        return mFilters != null && mFilters.contains(EVType.EVT_STOCK_FILTER);
    }

    public boolean isFFBrandChecked() {
        return mFilters.contains(EVType.EVT_BRAND_FILTER);
    }

    //число выставленных фильтров
    public int count() {
        // Example: flags {EVT_BRAND_FILTER, EVT_STOCK_FILTER}, a price filter with only an upper
        // bound and a producer filter with nothing selected give 3, two flags plus the price
        // filter; null or inactive inner filters add nothing.
        int result = 0;
        //простые фильтры
        if (mFilters != null) {
            result += mFilters.size();
        }
        //Фильтры в виде классов
        if (mDeliveryFilter != null && mDeliveryFilter.isActive()) result++;
        if (mPriceFilter != null && mPriceFilter.isActive()) result++;
        if (mProducerFilter != null && mProducerFilter.isActive()) result++;
        if (mPromotionFilter != null && mPromotionFilter.isActive) result++;
        if (mStocksFilter != null && mStocksFilter.isActive()) result++;
        if (mRatingFilter != null && mRatingFilter.isActive()) result++;
        if (mUsedFilter != null && mUsedFilter.isActive()) result++;

        return result;
    }

    public boolean isSomeFiltersActive() {
        return count() != 0;
    }

    /**
     * Фильтр на производителя
     *
     * @param producers список допустимых значений
     */
    public void setProducerFilterByDataset(Set<String> producers) {
        // The original brand is added to the caller's set itself, so it is always among the
        // producers on offer. When restoring and a filter exists, only the available list is
        // replaced and the restored selection stays; otherwise a new filter replaces the old one.
        if (mOriginalBrand != null) {
            producers.add(mOriginalBrand);
        }
        if (isRestoring && mProducerFilter != null) {
            mProducerFilter.setProducersList(producers);
        } else {
            if (mProducerFilter != null) {
                mProducerFilter.clear();
            }
            mProducerFilter = new ProducerFilter(producers);
            //Сам фильтр (до этого стоял фильтр "Бренд", но его не обрабатыввали т.к. ProducerFilter==null)
            if (mOriginalBrand != null && isFFBrandChecked()) {
                mProducerFilter.addProducers(mOriginalBrand);
            }
        }
    }


    /**
     * Фильтр на акции
     */
    public void setPromotionFilter() {
        // Replaces any existing promotion filter with a new one that is off.
        mPromotionFilter = new PromotionFilter();
    }

    public void setProducerFilter(ProducerFilter filter) {
        mProducerFilter = filter;
    }

    /**
     * Фильтр на склады
     *
     * @param stocks список допустимых значений
     */
    public void setStocksFilterByDataset(Set<Warehouse> stocks) {
        // When restoring, setWarehouses also applies the warehouse IDs read from the Bundle;
        // otherwise a new filter with no selection replaces the old one.
        if (isRestoring && mStocksFilter != null) {
            mStocksFilter.setWarehouses(stocks);
        } else {
            if (mStocksFilter != null) {
                mStocksFilter.clear();
            }
            mStocksFilter = new StocksFilter(stocks);
        }
    }

    public void setPromotionFilter(PromotionFilter filter) {
        mPromotionFilter = filter;
    }

    public void setStocksFilterFilter(StocksFilter filter) {
        mStocksFilter = filter;
    }

    /**
     * Фильтр на рейтинг поставщика
     *
     * @param ratings список допустимых значений
     */
    public void setSupplierRatingFilterByDataset(Set<Integer> ratings) {
        // When restoring, only the values on offer change and the restored percentage stays;
        // otherwise a new filter with no chosen percentage replaces the old one.
        if (isRestoring && mRatingFilter != null) {
            mRatingFilter.setRatings(ratings);
        } else {
            if (mRatingFilter != null) {
                mRatingFilter.clear();
            }
            mRatingFilter = new SupplierRatingFilter(ratings);
        }
    }

    public void setSupplierRatingFilter(SupplierRatingFilter filter) {
        mRatingFilter = filter;
    }

    /**
     * Фильтр на цену
     *
     * @param minPrice минимальная цена
     * @param maxPrice максимальная цена
     */
    public void setPriceFilterByPrices(int minPrice, int maxPrice) {
        // When restoring, only the range on offer changes, so restored bounds are kept even if
        // they now lie outside it.
        if (isRestoring && mPriceFilter != null) {
            mPriceFilter.setMinPrice(minPrice);
            mPriceFilter.setMaxPrice(maxPrice);
        } else {
            if (mPriceFilter != null) {
                mPriceFilter.clear();
            }
            mPriceFilter = new PriceFilter(minPrice, maxPrice);
        }
    }

    public void setPriceFilter(PriceFilter filter) {
        mPriceFilter = filter;
    }

    public void setUsedFilter(UsedFilter filter) { mUsedFilter = filter; }

    public void setUsedFilterByType(UsedFilterType usedType) {
        // When restoring, the existing filter is kept and gets the new state; otherwise a new
        // filter replaces the old one.
        if (isRestoring && mUsedFilter != null) {
            mUsedFilter.setValue(usedType);
        } else {
            if (mUsedFilter != null) {
                mUsedFilter.clear();
            }
            mUsedFilter = new UsedFilter(usedType);
        }
    }
    /**
     * Фильтр на срок доставки
     *
     * @param maxDays день
     */
    public void setDeliveryFilterByDays(int maxDays) {
        // When restoring, only the upper bound changes; a restored day choice above the new bound
        // makes DeliveryFilter.doFilter let every offer through.
        if (isRestoring && mDeliveryFilter != null) {
            mDeliveryFilter.setMaxDays(maxDays);
        } else {
            if (mDeliveryFilter != null) {
                mDeliveryFilter.clear();
            }
            mDeliveryFilter = new DeliveryFilter(maxDays);
        }
    }

    public void setDeliveryFilter(DeliveryFilter filter) {
        mDeliveryFilter = filter;
    }

    /**
     * @param filters список (фильтров)
     */
    public void setFilters(HashSet<EVType> filters) {
        // Keeps the given set itself, so later flag changes also show in the caller's set.
        mFilters = filters;
    }

    /**
     * Copies flags, available lists and selections into new collections, so changing the copy's
     * selections leaves this object as it was; warehouse IDs pending from a restore are passed on
     * as the same array.
     */
    public NewEvaluationFilters clone() {
        NewEvaluationFilters f = new NewEvaluationFilters();
        f.setOriginal(mOriginalBrand);
        f.setFilters(new HashSet<>(mFilters));
        if (mProducerFilter != null && mProducerFilter.getProducerList() != null) {
            // The producer and warehouse copies are created on f, so any mFilters or
            // mOriginalBrand they later read or change belongs to f. The other copies read no
            // outer state.
            ProducerFilter pf = f.new ProducerFilter(new HashSet<>(mProducerFilter.getProducerList()));
            if (mProducerFilter.getSelected() != null) {
                pf.set(new ArrayList<>(mProducerFilter.getSelected()));
            }
            f.setProducerFilter(pf);
        }
        if (mPromotionFilter != null) {
            f.setPromotionFilter(mPromotionFilter.clone());
        }
        if (mStocksFilter != null && mStocksFilter.getStocksList() != null) {
            StocksFilter sf = f.new StocksFilter(new HashSet<>(mStocksFilter.getStocksList()));
            if (mStocksFilter.getSelected() != null) {
                sf.set(new ArrayList<>(mStocksFilter.getSelected()));
            }
            sf.setSelectedWHIds(mStocksFilter.selectedWHIds);
            f.setStocksFilterFilter(sf);
        }
        if (mRatingFilter != null) {
            f.setSupplierRatingFilter(mRatingFilter.clone());
        }
        if (mPriceFilter != null) {
            f.setPriceFilter(mPriceFilter.clone());
        }
        if (mDeliveryFilter != null) {
            f.setDeliveryFilter(mDeliveryFilter.clone());
        }
        if (mUsedFilter != null) {
            f.setUsedFilter(mUsedFilter.clone());
        }
        return f;
    }

    @Override
    public String toString() {
        // Debug text; the inner filters other than producer and warehouse print through
        // Object.toString since they define no toString of their own.
        StringBuilder builder = new StringBuilder();
        if (mFilters != null && !mFilters.isEmpty()) {
            builder.append("Filters: \n");
            for (EVType filter : mFilters) {
                builder.append(filter).append(", ");
            }
        }

        builder.append("\nOriginalBrand: ").append(mOriginalBrand);
        if (mProducerFilter != null) {
            builder.append("\nmProducerFilter: \n").append(mProducerFilter.toString());
        }
        if (mPromotionFilter != null) {
            builder.append("\nmPromotionFilter: \n").append(mPromotionFilter.toString());
        }
        if (mRatingFilter != null) {
            builder.append("\nmRatingFilter: \n").append(mRatingFilter.toString());
        }
        if (mPriceFilter != null) {
            builder.append("\nmPriceFilter: \n").append(mPriceFilter.toString());
        }
        if(mUsedFilter != null) {
            builder.append("\nmUsedFilter: \n").append(mUsedFilter.toString());
        }
        if (mDeliveryFilter != null) {
            builder.append("\nmDeliveryFilter: \n").append(mDeliveryFilter.toString());
        }
        if (mStocksFilter != null) {
            builder.append("\nmStocksFilter: \n").append(mStocksFilter.toString());
        }
        builder.append("\nisFiltering = ").append(isFiltering);
        builder.append("\nisRestoring = ").append(isRestoring);
        return builder.toString();
    }

    /**
     * Resets each present inner filter to its default and empties the flag set, but keeps the
     * inner filter objects and their values on offer, whereas removeFilter drops the object.
     */
    public void clear() {
        if (mPriceFilter != null) {
            mPriceFilter.clear();
        }
        if (mProducerFilter != null) {
            mProducerFilter.clear();
        }
        if (mPromotionFilter != null) {
            mPromotionFilter.clear();
        }
        if (mStocksFilter != null) {
            mStocksFilter.clear();
        }
        if (mRatingFilter != null) {
            mRatingFilter.clear();
        }
        if (mDeliveryFilter != null) {
            mDeliveryFilter.clear();
        }
        if (mUsedFilter != null) {
            mUsedFilter.clear();
        }
        mFilters.clear();
    }

    public Set<EVType> getFilters() {
        return mFilters;
    }

    public void updateBy(NewEvaluationFilters filters) {
        // Takes references, not copies: afterwards both objects share the same flag set and inner
        // filter objects. Those inner filters stay bound to filters, so their producer and
        // warehouse actions work on filters' flag set and original brand. isRestoring and
        // isFiltering are not taken.
        if (filters == null) {
            return;
        }
        mFilters = filters.getFilters();
        mOriginalBrand = filters.getOriginal();
        mPromotionFilter = filters.mPromotionFilter;
        mProducerFilter = filters.mProducerFilter;
        mRatingFilter = filters.mRatingFilter;
        mPriceFilter = filters.mPriceFilter;
        mDeliveryFilter = filters.mDeliveryFilter;
        mStocksFilter = filters.mStocksFilter;
        mUsedFilter = filters.mUsedFilter;
    }

    public void saveToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The flags go in as JSON; each present inner filter writes under its own keys, and a null
        // one writes nothing.
        bundle.putString("E_FILTERS_FILTERS", new Gson().toJson(mFilters));
        bundle.putString("E_FILTERS_ORIGINAL_BRAND", mOriginalBrand);
        if (mProducerFilter != null) {
            mProducerFilter.saveToBundle(bundle);
        }
        if (mPromotionFilter != null) {
            mPromotionFilter.saveToBundle(bundle);
        }
        if (mRatingFilter != null) {
            mRatingFilter.saveToBundle(bundle);
        }
        if (mPriceFilter != null) {
            mPriceFilter.saveToBundle(bundle);
        }
        if (mUsedFilter != null) {
            mUsedFilter.saveToBundle(bundle);
        }
        if (mDeliveryFilter != null) {
            mDeliveryFilter.saveToBundle(bundle);
        }
        if (mStocksFilter != null) {
            mStocksFilter.saveToBundle(bundle);
        }
        bundle.putBoolean("E_FILTERS_IS_FILTERING", isFiltering);
    }

    public void restoreFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Set first so the ...ByDataset setters called after a restore keep the restored
        // selections.
        isRestoring = true;
        // A missing key gives null from getString, which Gson turns into a null set, replaced
        // below with an empty one.
        mFilters = new Gson().fromJson(bundle.getString("E_FILTERS_FILTERS"),
                new TypeToken<Set<EVType>>() {}.getType());
        if (mFilters == null) {
            mFilters = new HashSet<>();
        }
        mOriginalBrand = bundle.getString("E_FILTERS_ORIGINAL_BRAND");

        // The producer filter is rebuilt only when its list of producers on offer was saved.
        String[] producers = bundle.getStringArray("E_FILTERS_PRODUCERS");
        if (producers != null) {
            mProducerFilter = new ProducerFilter(new HashSet<>(Arrays.asList(producers)));
            mProducerFilter.restoreFromBundle(bundle);
        }

        if (Boolean.valueOf(bundle.getBoolean("E_FILTERS_PROMOTION")) != null) {
            mPromotionFilter = new PromotionFilter();
            mPromotionFilter.restoreFromBundle(bundle);
        }

        // The reliability filter is rebuilt only when its values on offer were saved.
        int[] ratingsArray = bundle.getIntArray("E_FILTERS_RATINGS");
        if (ratingsArray != null) {
            Set<Integer> ratings = new HashSet<>();
            for (int rating : ratingsArray) {
                ratings.add(rating);
            }
            mRatingFilter = new SupplierRatingFilter(ratings);
            mRatingFilter.restoreFromBundle(bundle);
        }

        // Missing keys read as 0 through getInt, so the range on offer becomes 0 to 0 while the
        // chosen bounds read as -1, that is unset.
        int minPrice = bundle.getInt("E_FILTERS_MIN_PRICE");
        int maxPrice = bundle.getInt("E_FILTERS_MAX_PRICE");
        mPriceFilter = new PriceFilter(minPrice, maxPrice);
        mPriceFilter.restoreFromBundle(bundle);

        // The constructor and restoreFromBundle read the same key, so both give the same state.
        int used = bundle.getInt("E_FILTERS_USED");
        mUsedFilter = new UsedFilter(used);
        mUsedFilter.restoreFromBundle(bundle);

        // A missing bound reads as 0 and a missing choice as -1, leaving the delivery filter
        // inactive.
        int maxDays = bundle.getInt("E_FILTERS_MAX_DAYS");
        mDeliveryFilter = new DeliveryFilter(maxDays);
        mDeliveryFilter.restoreFromBundle(bundle);

        // The warehouse filter starts with nothing on offer; its saved IDs wait in selectedWHIds
        // until setWarehouses receives the warehouses.
        mStocksFilter = new StocksFilter();
        mStocksFilter.restoreFromBundle(bundle);

        isFiltering = bundle.getBoolean("E_FILTERS_IS_FILTERING");
    }

    //***********************************************************************

    public class StocksFilter implements Serializable {
        //Весь список складов
        private Set<Warehouse> mDPList = new HashSet<>();

        /**
         * Выбранные склады
         */
        private ArrayList<Warehouse> mDPs = new ArrayList<>();

        /**
         * Идентификаторы выбранных складов, восстановленные из Bundle;
         * применяются в setWarehouses
         */
        private int[] selectedWHIds;

        /**
         * Empty list and selection; restoreFromBundle uses this before the warehouses are known.
         */
        public StocksFilter() {
        }

        /**
         * Keeps the given set itself as the list on offer, with nothing selected.
         */
        public StocksFilter(Set<Warehouse> warehouses) {
            mDPList = warehouses;
        }

        /**
         * Only IDs of the selected warehouses are saved; the list on offer comes back later
         * through setWarehouses.
         */
        public void saveToBundle(Bundle bundle) {
            if (bundle != null) {
                if (mDPs != null) {
                    int[] warehousesIds = new int[mDPs.size()];
                    for (int i = 0; i < mDPs.size(); i++) {
                        warehousesIds[i] = mDPs.get(i).getWhId();
                    }
                    bundle.putIntArray("E_FILTERS_SELECTED_WAREHOUSES_IDS", warehousesIds);
                }
            }
        }

        public void restoreFromBundle(Bundle bundle) {
            if (bundle != null) {
                selectedWHIds = bundle.getIntArray("E_FILTERS_SELECTED_WAREHOUSES_IDS");
            }
        }

        /*
         * весь список складов; восстанавливает выбор по selectedWHIds
         */
        public void setWarehouses(Set<Warehouse> warehouses) {
            mDPList = warehouses;
            // Pending IDs are applied once and then cleared, so a later call only replaces the
            // list on offer. Example: IDs {3, 7} with warehouses 3, 5 and 7 on offer appends
            // warehouses 3 and 7 to the selection.
            if (selectedWHIds != null && selectedWHIds.length > 0) {
                ArrayList<Integer> selectedWHIdsList = new ArrayList<>();
                for (int i : selectedWHIds) {
                    selectedWHIdsList.add(i);
                }

                for (Warehouse warehouse : warehouses) {
                    if (selectedWHIdsList.contains(warehouse.getWhId())) {
                        mDPs.add(warehouse);
                    }
                }

                selectedWHIds = null;
            }
        }

        public void setSelectedWHIds(int[] ids) {
            selectedWHIds = ids;
        }

        /**
         * Does nothing when no warehouses are on offer; otherwise selects all of them in a new
         * list and adds EVT_STOCK_FILTER to the owning flag set.
         */
        public void selectAll() {
            if (mDPList == null || mDPList.size() == 0) {
                return;
            }
            if (mDPs != null && mDPs.size() > 0) {
                mDPs.clear();
            }

            mDPs = new ArrayList<>(mDPList);
            if (!containFilter(EVType.EVT_STOCK_FILTER)) {
                mFilters.add(EVType.EVT_STOCK_FILTER);
            }
        }

        /**
         * Empties the selection and removes EVT_STOCK_FILTER from the owning flag set, which also
         * turns off the local availability flag.
         */
        public void unselectAll() {
            if (mDPs != null && mDPs.size() > 0) {
                mDPs.clear();
            }

            mDPs = new ArrayList<>();
            if (containFilter(EVType.EVT_STOCK_FILTER)) {
                mFilters.remove(EVType.EVT_STOCK_FILTER);
            }
        }

        /**
         * Creates the list on offer when null before merging; warehouses must not be null.
         */
        public void addToList(Set<Warehouse> warehouses) {
            if (mDPList == null) {
                mDPList = new HashSet<>();
            }
            mDPList.addAll(warehouses);
        }

        public ArrayList<OEMItemERV> doFilter(ArrayList<OEMItemERV> evList) {
            ArrayList<OEMItemERV> tevList = evList;
            // Example: an offer held in warehouses 4 and 9 passes when warehouse 9 is selected;
            // while active, offers with no warehouse IDs are dropped.
            if (mDPs != null && mDPs.size() != 0 && evList != null) {
                tevList = new ArrayList<>();
                boolean condition;
                for (OEMItemERV oemItemERV : evList) {
                    if (oemItemERV.getWarehousesIds() == null) {
                        continue;
                    }

                    condition = false;
                    // The search stops at the first match, since one selected warehouse is enough
                    // to keep the offer.
                    for (Integer whId : oemItemERV.getWarehousesIds()) {
                        for (Warehouse selected : mDPs) {
                            if (whId.equals(selected.getWhId())) {
                                condition = true;
                                break;
                            }
                        }
                        if (condition) {
                            break;
                        }
                    }

                    if (condition) {
                        tevList.add(oemItemERV);
                    }
                }
                tevList = tevList.size() > 0 ? tevList : null;
            } else if (evList == null) {
                return null;
            } else {
                return new ArrayList<>(evList);
            }
            return tevList;
        }

        public boolean isActive() {
            return mDPs != null && mDPs.size() != 0;
        }

        public boolean isSelected(Warehouse dp) {
            if (mDPs != null) {
                return mDPs.contains(dp);
            } else {
                return false;
            }
        }

        /**
         * Skips a warehouse whose ID is already selected, so duplicates are judged by ID, not by
         * object; a null array is ignored.
         */
        public void addStocks(Warehouse... depositions) {
            if (depositions == null) {
                return;
            }
            if (mDPs == null) {
                mDPs = new ArrayList<>();
            }
            boolean exist;
            for (Warehouse dp : depositions) {
                exist = false;
                for (Warehouse dep : mDPs) {
                    if (dep.getWhId() == dp.getWhId()) {
                        exist = true;
                    }
                }
                if (!exist) {
                    mDPs.add(dp);
                }
            }
        }

        public void removeStocks(Warehouse... depositions) {
            if (mDPs == null || depositions == null) {
                return;
            }
            for (Warehouse dp : depositions) {
                // Stepping i back after a removal rechecks the entry that moved into slot i, so
                // every entry with that ID is removed.
                for (int i = 0; i < mDPs.size(); i++) {
                    if (mDPs.get(i).getWhId() == dp.getWhId()) {
                        mDPs.remove(i);
                        i--;
                    }
                }
            }
        }

        public void clear() {
            if (mDPs != null) {
                mDPs.clear();
            }
        }

        /**
         * Keeps the given list itself as the selection; null becomes an empty selection.
         */
        public void set(ArrayList<Warehouse> deps) {
            if (deps == null) {
                mDPs = new ArrayList<>();
            } else {
                mDPs = deps;
            }
        }


        public Set<Warehouse> getStocksList() {
            return mDPList;
        }

        public ArrayList<Warehouse> getSelected() {
            return mDPs;
        }

        /**
         * Names of the selected warehouses in selection order; an empty list when there is no
         * selection.
         */
        public ArrayList<String> getSelectedString() {
            ArrayList<String> list = new ArrayList<>();
            if (mDPs == null) {
                return list;
            }

            for (Warehouse dp : mDPs) {
                list.add(dp.getName());
            }

            return list;
        }

        public boolean contains(Warehouse dp) {
            if (mDPs == null) {
                return false;
            } else {
                return mDPs.contains(dp);
            }
        }

        /**
         * Same 30-character cut-off and remaining count as the producer label.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (mDPs != null) {
                for (int i = 0; i < mDPs.size(); i++) {
                    if (i == 0) {
                        builder.append(mDPs.get(i).getName());
                    } else {
                        builder.append(", ").append(mDPs.get(i).getName());
                    }
                    if (builder.length() >= 30 && i < mDPs.size() - 1 && !builder.toString().contains(" и еще ")) {
                        builder.append(" и еще ").append(mDPs.size() - i - 1);
                        break;
                    }
                }
                return builder.toString();
            } else {
                return "";
            }
        }

        /**
         * Returns null when there is no list on offer; otherwise the list and selection go into
         * new collections, and pending restore IDs are passed as the same array.
         */
        public StocksFilter clone() {
            if (mDPList != null) {
                StocksFilter f = new StocksFilter(new HashSet<>(mDPList));
                if (mDPs != null) {
                    f.set(new ArrayList<>(mDPs));
                }
                f.setSelectedWHIds(selectedWHIds);
                return f;
            }
            return null;
        }
    }
}
