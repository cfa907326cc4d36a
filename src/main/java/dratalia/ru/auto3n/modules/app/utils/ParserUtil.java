/*
 * Converts server data into app values: timestamps into display strings and durations, free-form
 * year text into YearMonth, dp into pixels, and a car JSON object into CarInfo. Date parsing first
 * tries the server pattern through a lazily built shared formatter, then a day, month, year
 * fallback; output uses the static patterns or Android's DateFormat with a caller-given mask.
 * Interval helpers parse with threetenbp instead and throw on text that does not match the server
 * pattern.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarCode;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Duration;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ParserUtil {

    /**
     * Display patterns chosen by the type number in format; they use the device locale, so month
     * names follow the device language. Type 7 is not reachable through format.
     */
    public static SimpleDateFormat mSimpleDateFormatType1 = new SimpleDateFormat("dd MMM", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType3 = new SimpleDateFormat("HH:mm dd MMMM", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType4 = new SimpleDateFormat("HH:mm dd MMMM yyyy", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType5 = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType6 = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    public static SimpleDateFormat mSimpleDateFormatType7 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    /**
     * Server-pattern formatter, created on the first parseDate call with an English locale so
     * parsing does not depend on device language.
     */
    private static DateFormat mServerDateFormat;

    /**
     * Parses by the server pattern, falls back to day, short month, year in the device locale,
     * then formats with pattern type 1 to 6; any other type, or text neither pattern accepts,
     * gives null. A null string parses to the current time, so format(2, null) returns today.
     */
    public static String format(int type, String string) {
        Date date;
        try {
            date = parseDate(string);
        } catch (ParseException e) {
            try {
                date = parseDate2(string);
                e.printStackTrace();
            } catch (ParseException e2) {
                Log.e("ParserUtil", "format: ", e2);
                return null;
            }
        }
        switch (type) {
            case 1:
                return mSimpleDateFormatType1.format(date);
            case 2:
                return mSimpleDateFormatType2.format(date);
            case 3:
                return mSimpleDateFormatType3.format(date);
            case 4:
                return mSimpleDateFormatType4.format(date);
            case 5:
                return mSimpleDateFormatType5.format(date);
            case 6:
                return mSimpleDateFormatType6.format(date);
            default:
                return null;
        }
    }

    public static Date parseDate(String string) throws ParseException {
        if (string != null) {
            if (mServerDateFormat == null)
                mServerDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            // The trailing Z accepts numeric offsets such as +0300.
            return mServerDateFormat.parse(string);
        } else {
            return new Date();
        }
    }

    public static Date parseDate2(String string) throws ParseException {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(string);
    }

    /**
     * Returns null if either argument is null; otherwise Android's DateFormat reads the mask in
     * its own letter syntax, in the device time zone.
     */
    public static String parseDate(Date date, String mask) {
        if (date == null || mask == null) {
            return null;
        } else {
            return android.text.format.DateFormat.format(mask, date).toString();
        }
    }

    public static String parseDate(long millis, String mask) {
        return mask != null ? android.text.format.DateFormat.format(mask, millis).toString() : null;
    }

    /**
     * Formats in Russian: the formatter works in GMT and the default zone's raw offset is added to
     * the instant, so the text shows that zone's standard time, because getRawOffset excludes
     * daylight saving. A null mask gives null.
     */
    public static String parseDateV2(long millis, String mask) {
        if (mask == null) {
            return null;
        }
        DateFormat format = new SimpleDateFormat(mask, new Locale("ru", "RU"));
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        long a = millis + tz.getRawOffset();
        Date gmtTime = new Date(a);
        return format.format(gmtTime);
    }

    /**
     * Milliseconds from dateFrom to dateTo, negative when dateTo is earlier; both strings must
     * match the server pattern or a parse exception is thrown.
     */
    public static long getIntervalMillis(String dateFrom, String dateTo) {
        Duration interval = getInterval(dateFrom, dateTo);
        return interval.toMillis();
    }

    /**
     * Each string keeps its own offset, so times written with different offsets are compared as
     * absolute instants.
     */
    private static Duration getInterval(String dateFrom, String dateTo) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        OffsetDateTime timeStampFrom = OffsetDateTime.parse(dateFrom, dtf);
        OffsetDateTime timeStampTo = OffsetDateTime.parse(dateTo, dtf);
        return Duration.between(timeStampFrom, timeStampTo);
    }

    /**
     * toMinutes truncates: 10:00:00.000+0300 to 10:01:30.000+0300 is 90000 ms but 1 minute.
     */
    public static long getMinutes(String dateFrom, String dateTo) {
        Duration interval = getInterval(dateFrom, dateTo);
        return interval.toMinutes();
    }

    /**
     * Dots are tried before slashes: 05.1998 yields 1998 from the dot split; 05/1998 stays one
     * seven-character piece there, gives null, and the slash split then finds 1998. Null input
     * gives null.
     */
    public static YearMonth parseYear(String inputYear) {
        YearMonth year = null;
        if (inputYear != null) {
            String[] data = inputYear.split("\\.");
            year = parseYear(data);
            if (year == null) {
                data = inputYear.split("/");
                year = parseYear(data);
            }
        }
        return year;
    }

    /**
     * Only the first four-character piece counts: if it is not numeric the result is null, even
     * when a later piece would be a valid year.
     */
    private static YearMonth parseYear(String[] data) {
        if (data.length > 0) {
            for (String item : data) {
                if (item.length() == 4) {
                    int year;
                    try {
                        year = Integer.parseInt(item);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    return new YearMonth(year);
                }
            }
        }
        return null;
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over 160 is pixels per dp, so 10 dp at 480 dpi gives 30 px; system resources
        // avoid needing a Context, and the rounded whole number is returned as a float.
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * A null obj gives an empty CarInfo; fullname, brand and code are required, and org.json
     * throws JSONException when one is missing.
     */
    public static CarInfo parseCarInfoJSON(JSONObject obj) throws JSONException {
        Log.i("parseCarInfoJSON", String.valueOf(obj));
        CarInfo carInfo = new CarInfo();
        if (obj != null) {
            carInfo.setFullname(obj.getString("fullname"));
            carInfo.setCarBrand(new CarBrand(obj.getString("brand")));
            // The code must hold a label and value joined by colon and space: VIN: ABC gives VIN
            // and ABC, an unknown label such as ENGINE becomes CUSTOM, and text without the
            // separator makes the method return null.
            String[] data = obj.getString("code").split(": ");
            if (data.length > 1) {
                switch (data[0]) {
                    case "VIN":
                        carInfo.setCarCode(new CarCode(data[1], CarCode.CarCodeType.VIN));
                        break;
                    case "MODEL":
                        carInfo.setCarCode(new CarCode(data[1], CarCode.CarCodeType.MODEL));
                        break;
                    case "FRAME":
                        carInfo.setCarCode(new CarCode(data[1], CarCode.CarCodeType.FRAME));
                        break;
                    case "CHASSIS":
                        carInfo.setCarCode(new CarCode(data[1], CarCode.CarCodeType.CHASSIS));
                        break;
                    default:
                        carInfo.setCarCode(new CarCode(data[1], CarCode.CarCodeType.CUSTOM));
                }
            } else {
                return null;
            }
            // The full code text, label included, is kept as well.
            carInfo.setVinFrame(obj.getString("code"));
            // A JSON error inside modification is caught and logged, so fields set before it stay
            // and later ones stay unset; each attribute needs a key but may have a null name or
            // value.
            if (obj.has("modification") && !obj.isNull("modification"))
                try {
                    JSONObject modificationObj = obj.getJSONObject("modification");
                    carInfo.setCarCatalog(modificationObj.getString("code"));
                    carInfo.setCarModificationId(modificationObj.getString("id"));
                    carInfo.setModificationName(modificationObj.getString("name"));
                    carInfo.setSSD(modificationObj.getString("oldSSD"));
                    if (modificationObj.has("attributes")) {
                        JSONArray jsonArray = modificationObj.getJSONArray("attributes");
                        List<Attribute> attributes = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String key = jsonObject.getString("key");
                            String value = jsonObject.isNull("value") ? null : jsonObject.getString("value");
                            String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                            attributes.add(
                                    new Attribute(key, name, value)
                            );
                        }
                        carInfo.setAttributes(attributes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // Extensions become ordered name to value pairs; a repeated name keeps its first
            // position with the last value, and an empty array leaves the params unset.
            if (obj.has("extensions") && !obj.isNull("extensions")) {
                try {
                    JSONArray jsonArray = obj.getJSONArray("extensions");
                    if (jsonArray.length() > 0) {
                        LinkedHashMap<String, String> customSearchParams = new LinkedHashMap<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            customSearchParams.put(
                                    jsonObject.getString("name"),
                                    jsonObject.getString("value")
                            );
                        }
                        carInfo.setCustomSearchParams(customSearchParams);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return carInfo;
    }
}
