/*
 * Static helpers that turn counts, phone numbers, addresses, production years, delivery times and
 * bonus balances into display strings for a Russian-language UI. Many methods share one plural
 * rule: counts above 100 are reduced mod 100, then the last digit and the 10–20 range pick one of
 * three word forms. The phone helpers form a chain: transform cleans an edited field and, on
 * deletion, calls removeSymbol; tryToAddPlusSeven and canFormatLikeAPhone then decide between
 * mFormatPhone and mFormatEmail. Several Context-taking methods return null when the context is
 * null, and the delivery helpers read day counts and times from Delivery and ParserUtil.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Balance;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class TextUtils {

    /**
     * Appends the Russian ending "ов" or "а" to word, or returns it bare, chosen from number.
     * Values above 100 are first reduced mod 100, so 111 behaves like 11 and gives "ов", while 100
     * stays 100 and its last digit 0 gives "ов". 21 ends in 1 and returns word unchanged. Negative
     * numbers give a negative last digit and also return word unchanged.
     */
    public static String changeEndOfWord(int number, String word){
        if (number>100){
            number = number%100;
        }

        long lastDigit = number%10;
        // The 10–20 test overrides the last digit, so 12 takes "ов" although its last digit 2
        // would pick "а"; 3 gives "заказа", 5 gives "заказов".
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((number <= 20) && (number >= 10))){
            return word + "ов";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return word + "а";
        }
        return word;
    }

    /**
     * Replaces the last two letters of an adjective with "ых" for every count except those ending
     * in 1 (other than 11), which keep word as given. For example, 3 with "новый" gives "нов" +
     * "ых" = "новых", while 21 keeps "новый". word needs at least two characters on the "ых" paths
     * or substring throws.
     */
    public static String changeEndOfWord2(int number, String word){
        if (number>100){
            number = number%100;
        }

        long lastDigit = number%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((number <= 14) && (number >= 11))){
            return word.substring(0, word.length()-2) + "ых";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return word.substring(0, word.length()-2) + "ых";
        }

        return word;
    }

    /**
     * Picks the verb ending by the last digit alone: 1, 21 and also 11 give "ит", every other
     * count gives "ят".
     */
    public static String changeEndOfWord3(int number, String word){

        if (number%10 == 1){
            return word + "ит";
        }else {
            return word + "ят";
        }
    }

    /**
     * Builds the amount-due line from the payable order count and sum; a count of 3 yields "За 3
     * новых заказа" followed by the currency-formatted sum. Returns null when balance or context
     * is null or the sum is exactly 0. The sum is cast to int, so any fraction is dropped.
     */
    public static String buildNeedToPayString(Context context, Balance balance){
        String result = null;
        if (balance != null && balance.getPayableOrdersSum() != 0 && context != null){
            result = "За "
                    + balance.getPayableOrdersCount() + " "
                    + changeEndOfWord2(balance.getPayableOrdersCount(),"новый")
                    + " " + changeEndOfWord(balance.getPayableOrdersCount(),"заказ")
                    + " " + context.getString(R.string.string__price_currency, (int) balance.getPayableOrdersSum());
        }
        return result;
    }

    public static String getNewText(int needToPayCount, Context context){
        // Singular only for 1 and for counts above 20 ending in 1, so 11 takes the plural resource
        // while 21 and 31 take the singular.
        if ((needToPayCount%10 == 1 && needToPayCount > 20) || needToPayCount == 1){
            return context.getString(R.string.string__new);
        }else {
            return context.getString(R.string.string__new_plural);
        }
    }

    /**
     * Same three-way rule as changeEndOfWord, but returns the whole word: 1 gives "минута", 3
     * gives "минуты", and 12 or 25 give "минут".
     */
    public static String getMinutesText(long minutesAmount){
        if (minutesAmount>100){
            minutesAmount = minutesAmount%100;
        }

        long lastDigit = minutesAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((minutesAmount <= 20) && (minutesAmount >= 10))){
            return "минут";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "минуты";
        }else {
            return "минута";
        }
    }

    /**
     * 101 is reduced to 1 and gives "офис"; 14 falls in the 10–20 range and gives "офисов".
     */
    public static String getOfficeText(int officeAmount){
        if (officeAmount>100){
            officeAmount = officeAmount%100;
        }

        long lastDigit = officeAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((officeAmount <= 20) && (officeAmount >= 10))){
            return "офисов";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "офиса";
        }else {
            return "офис";
        }
    }

    /**
     * 22 ends in 2 and gives "сообщения"; 0 gives "сообщений".
     */
    public static String getMessagesText(int messagesAmount){
        if (messagesAmount>100){
            messagesAmount = messagesAmount%100;
        }

        long lastDigit = messagesAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((messagesAmount <= 20) && (messagesAmount >= 10))){
            return "сообщений";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "сообщения";
        }else {
            return "сообщение";
        }
    }

    /**
     * 5 gives "отзывов", 3 gives "отзыва", 1 gives "отзыв".
     */
    public static String getReviewsText(long reviewsAmount){
        if (reviewsAmount>100){
            reviewsAmount = reviewsAmount%100;
        }

        long lastDigit = reviewsAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((reviewsAmount <= 20) && (reviewsAmount >= 10))){
            return "отзывов";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "отзыва";
        }else {
            return "отзыв";
        }
    }

    /**
     * 11 gives "предложений", 21 gives "предложение".
     */
    public static String getOffersText(long offersAmount){
        if (offersAmount>100){
            offersAmount = offersAmount%100;
        }

        long lastDigit = offersAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((offersAmount <= 20) && (offersAmount >= 10))){
            return "предложений";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "предложения";
        }else {
            return "предложение";
        }
    }

    /**
     * 1 gives "день", 2 gives "дня", 5 or 15 give "дней".
     */
    public static String getShipmentIntervalDays(long offersAmount){
        if (offersAmount>100){
            offersAmount = offersAmount%100;
        }

        long lastDigit = offersAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((offersAmount <= 20) && (offersAmount >= 10))){
            return "дней";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "дня";
        }else {
            return "день";
        }
    }

    /**
     * 112 is reduced to 12 and gives "результатов".
     */
    public static String getResultsText(long resultsAmount){
        if (resultsAmount>100){
            resultsAmount = resultsAmount%100;
        }

        long lastDigit = resultsAmount%10;
        if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((resultsAmount <= 20) && (resultsAmount >= 10))){
            return "результатов";
        }else if (lastDigit >= 2 && lastDigit <= 4){
            return "результата";
        }else {
            return "результат";
        }
    }

    /**
     * The button text is formatted with the full amount before the amount is reduced mod 100. The
     * number shown stays intact, and only the appended ending follows the reduced value: 121 shows
     * 121 but gets "ь", as for 1. Returns null without a context.
     */
    public static String getVehiclesText(Context context, long vehiclesAmount){
        if (context != null){
            String result = context.getString(R.string.string__vin_frame_page_fragment__search__all_vehicles_button,vehiclesAmount);

            if (vehiclesAmount>100){
                vehiclesAmount = vehiclesAmount%100;
            }

            long lastDigit = vehiclesAmount%10;
            if (lastDigit == 0 || (lastDigit >=5 && lastDigit <=9) || ((vehiclesAmount <= 20) && (vehiclesAmount >= 10))){
                result += "ей";
            }else if (lastDigit >= 2 && lastDigit <= 4){
                result += "я";
            }else {
                result += "ь";
            }
            return result;
        }else {
            return null;
        }
    }

    /**
     * Formats the plus or minus bonus resource with number, then runs the whole formatted text
     * through changeEndOfWord, so the plural ending lands at its very end. Zero, negative counts
     * or a null context give null.
     */
    public static String getBonusesText(Context context, int number, boolean plus){
        if (context != null && number > 0){
            return changeEndOfWord(number, context.getString(plus ? R.string.string__bonuses_plus :  R.string.string__bonuses_minus, number));
        }else {
            return null;
        }
    }


    /**
     * Returns null unless InputValidatorUtil reports CORRECT. It drops the country prefix, removes
     * brackets, dashes and spaces, and lays out the remaining digits as 3-3-2-rest: "89161234567"
     * becomes "+7 916 123-45-67". Fewer than eight remaining digits would make substring throw.
     */
    public static String formatPhone(String phone) {

        if (InputValidatorUtil.validatePhoneNumber(phone) != InputValidatorUtil.PhoneValidityState.CORRECT) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder("+7").append(" ");
        // Only the first character is examined: input starting with 8 or 7 loses one character,
        // and anything else, such as "+7…", loses two.
        final String exceptCountryCode = phone.startsWith("8") || phone.startsWith("7") ?
                phone.substring(1, phone.length()) :
                phone.substring(2, phone.length());

        final String onlyNumbers = exceptCountryCode.replaceAll("\\(", "")
                .replaceAll("\\)", "")
                .replaceAll("-", "")
                .replaceAll(" ", "");

        stringBuilder.append(onlyNumbers.substring(0, 3)).append(" ");

        stringBuilder.append(onlyNumbers.substring(3, 6)).append("-");

        stringBuilder.append(onlyNumbers.substring(6, 8)).append("-");

        stringBuilder.append(onlyNumbers.substring(8));

        return stringBuilder.toString();
    }

    /**
     * Prepends "+7" only when it is absent, so repeated calls do not stack prefixes. A null
     * argument throws.
     */
    public static String tryToAddPlusSeven(String str) {

        if (!str.startsWith("+7")) str = "+7" + str;

        return str;
    }

    /**
     * Rebuilds the phone mask from however many characters remain after stripping separators, so
     * partial input is formatted while typing. Up to 2 characters returns s untouched, separators
     * included. The first two characters are always treated as the prefix: "+7916" becomes "+7
     * (916)", and "+79161234567" becomes "+7 (916) 123 45-67".
     */
    public static String mFormatPhone(String s) {

        String temp = s;
        temp = temp.replace(" ", "");
        temp = temp.replace("-", "");
        temp = temp.replace("(", "");
        temp = temp.replace(")", "");

        if (temp.length() <= 2) return s;
        if (temp.length() <= 5) {
            s = temp.substring(0, 2) + " ";
            s += "(";
            s += temp.substring(2);
            s += ")";
        } else if (temp.length() <= 8) {
            s = temp.substring(0, 2) + " ";
            s += "(";
            s += temp.substring(2, 5);
            s += ")";
            s += " ";
            s += temp.substring(5);
        } else if (temp.length() <= 10) {
            s = temp.substring(0, 2) + " ";
            s += "(";
            s += temp.substring(2, 5);
            s += ")";
            s += " ";
            s += temp.substring(5, 8);
            s += " ";
            s += temp.substring(8);
        }
        else {
            s = temp.substring(0, 2) + " ";
            s += "(";
            s += temp.substring(2, 5);
            s += ")";
            s += " ";
            s += temp.substring(5, 8);
            s += " ";
            s += temp.substring(8, 10);
            s += "-";
            // Characters past index 12 are cut off, so the mask never holds more than ten
            // characters after the two-character prefix.
            s = temp.length() <= 12 ? s + temp.substring(10) : s + temp.substring(10, 12);
        }

        return s;
    }

    /**
     * Strips "+7" before removing a lone "+"; in the other order the 7 of the prefix would
     * survive. Brackets, dashes and spaces are also removed.
     */
    public static String mFormatEmail(String s)
    {

        String temp = s;
        temp = temp.replace("+7", "");
        temp = temp.replace("+", "");
        temp = temp.replace("(", "");
        temp = temp.replace(")", "");
        temp = temp.replace("-", "");
        temp = temp.replace(" ", "");

        return temp;
    }

    public static boolean canFormatLikeAPhone(String string) {
        String temp = string.replace("(", "");
        temp = temp.replace(")", "");
        temp = temp.replace("-", "");
        temp = temp.replace(" ", "");
        // Pattern.matches must match the whole cleaned string: up to ten bare digits, or "+7"
        // followed by one to ten digits. "+7" alone and eleven-digit strings both fail.
        return Pattern.matches("^[0-9]{1,10}", temp) || Pattern.matches("^[+][7][0-9]{1,10}", temp);
    }

    /**
     * Handles a deletion that hit a mask character at index start of oldString by also deleting
     * what precedes it, so the user removes real content rather than a separator the mask would
     * restore. A space after ')' also removes ')' and the digit before it. '(' removes itself and
     * the three characters before it. ')' and '-' remove themselves and the preceding character.
     * Any other character returns stringToCut unchanged, and start must leave enough characters
     * before it or substring throws.
     */
    public static String removeSymbol(String stringToCut, String oldString, int start)
    {
        // удаляем
        char symbol = oldString.charAt(start);
        switch (symbol) {
            case ' ':
                if (oldString.charAt(start - 1) != ')')
                    stringToCut = oldString.substring(0, start - 1) + oldString
                            .substring(start + 1);
                else
                    stringToCut = oldString.substring(0, start - 2) + oldString
                            .substring(start + 1);
                break;
            case '(':
                stringToCut = oldString.substring(0, start - 3) + oldString
                        .substring(start + 1);
                break;
            case ')':
                stringToCut = oldString.substring(0, start - 1) + oldString
                        .substring(start + 1);
                break;
            case '-':
                stringToCut = oldString.substring(0, start - 1) + oldString
                        .substring(start + 1);
                break;
        }

        return stringToCut;
    }

    /**
     * Reformats a phone-or-email field after each edit: s is the new text, old is the previous
     * text, and start is the edit position. A deletion (old longer than s) is redone through
     * removeSymbol. For example, deleting ')' at index 7 of "+7 (916)" yields "+7 (91", which
     * cleans to "+791" and is returned as "+7 (91)".
     */
    public static String transform(String s, String old, int start)
    {
        String result = s;
        result = result.replace("(", "");
        result = result.replace(")", "");
        result = result.replace("-", "");
        result = result.replace(" ", "");

        // start is range-checked only against old; removeSymbol still needs characters before it.
        if (old.length() > s.length() && start >= 0 && start < old.length())
        {
            result = removeSymbol(s, old, start);
            result = result.replace("(", "");
            result = result.replace(")", "");
            result = result.replace("-", "");
            result = result.replace(" ", "");
        }

        String withCode = tryToAddPlusSeven(result);

        if (canFormatLikeAPhone(withCode))
            return mFormatPhone(withCode);
        else
        {
            // Eleven bare digits such as "89161234567" become "+789161234567", which fails
            // canFormatLikeAPhone. The edit is then rejected by returning the previous text, and
            // any other non-phone input is cleaned by mFormatEmail.
            if (Pattern.matches("[0-9]{11}", result))
                return old;
            else
                return mFormatEmail(result);
        }
    }

    public static String getFormattedIntervalText(String start, String end) {
        // ParserUtil supplies the minute count between the two values, and the word form follows
        // from that count.
        long minutes = ParserUtil.getMinutes(start, end);
        return minutes + " " + getMinutesText(minutes);
    }

    /**
     * Duration.toMinutes truncates, so 150000 ms gives "2 минуты"; negative durations are shown as
     * 0 minutes.
     */
    public static String getFormattedIntervalText(long duration) {
        long minutes = Duration.ofMillis(duration).toMinutes();
        if (duration < 0) minutes = 0;
        return minutes + " " + getMinutesText(minutes);
    }

    /**
     * Remaining time as minutes and seconds, e.g. 90000 ms gives "1:30".
     */
    public static String getMinutesWithSecondsText(long duration) {
        long seconds = Duration.ofMillis(duration).getSeconds();
        // Minutes are not capped at 59, and seconds are zero-padded: 3700000 ms is 3700 s and
        // gives "61:40".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reorders comma-separated address parts. With fewer than three parts the order is simply
     * reversed: "A, B" gives "B, A", and a single part or an empty string comes back as is. With
     * three or more, every part after the second is reversed, and the first two follow in their
     * original order: "A, B, C, D" gives "D, C, A, B". Null returns null.
     */
    public static String formatGoogleAddress(String address) {
        if (address == null) return null;

        String[] split = address.split(", ");
        StringBuilder result = new StringBuilder();

        if (split.length < 3) {
            for (int i = split.length - 1; i >= 0; i--) {
                result.append(split[i]);
                if (i > 0) result.append(", ");
            }
        } else {
            for (int i = split.length - 1; i > 1; i--) {
                result.append(split[i]);
                result.append(", ");
            }
            result.append(split[0]).append(", ");
            result.append(split[1]);
        }

        return result.toString();
    }

    /**
     * A null model gives null; otherwise the call delegates with the model's production bounds.
     */
    public static String getYearsRange(MaintenanceModel model, Context context) {
        if (model == null) return null;
        return getYearsRange(model.getProductionFrom(), model.getProductionTo(), context);
    }

    /**
     * Uses only the years of the bounds. A missing end falls back to the current year, a missing
     * start to an empty string, and both missing gives null. Equal years collapse to one, so 2015
     * to 2015 returns "2015" rather than the range pattern.
     */
    public static String getYearsRange(YearMonth productionFrom, YearMonth productionTo, Context context) {
        if (context == null) return null;

        String from;
        String to;

        if (productionFrom != null && productionTo != null) {
            from = String.valueOf(productionFrom.getYear());
            to = String.valueOf(productionTo.getYear());
        } else if (productionFrom != null) {
            from = String.valueOf(productionFrom.getYear());
            to = String.valueOf(LocalDateTime.now().getYear());
        } else if (productionTo != null) {
            from = "";
            to = String.valueOf(productionTo.getYear());
        } else return null;

        if (from.equals(to)) return from;

        return context.getString(R.string.s_maintenance_catalogs_models_page_fragment__years_range_pattern, from, to);
    }

    /**
     * "14:03" becomes "14:05". "14:57" rounds to 60, so the hour advances and gives "15:00".
     * "23:58" wraps to "00:00" without moving the date. The parsed text must start with a
     * two-digit hour and end with two-digit minutes.
     */
    public static String getTimeString(Delivery delivery, int mode) { // время с минутами, округлёнными вверх до 5; null при mode >= 2
        String time = null;
        if (mode < 2) {
            time = ParserUtil.parseDateV2(delivery.getRDate(), "HH:mm");
            int min = Integer.parseInt(time.substring(time.length() - 2));
            min = ((min + 4) / 5) * 5;
            if (min == 60) {
                int h = Integer.parseInt(time.substring(0, 2));
                h++;
                time = String.format(Locale.getDefault(), "%02d", h % 24) + ":";
                min = 0;
            } else
                time = time.substring(0, time.length() - 2);
            // Pads single-digit minutes such as 5 or 0 back to two characters.
            time += String.valueOf(min).length() == 2 ? String.valueOf(min) : "0" + min;
        }
        return time;
    }

    /**
     * Applies the same rounding as the Delivery overload to a raw millisecond value after the
     * fixed offset is added; a formatted 10:02 becomes "10:05".
     */
    public static String getTimeString(long delivery,  int mode) { // время с минутами, округлёнными вверх до 5; null при mode >= 2
        // 25200000 мс = 7 часов
        String time = null;
        if (mode < 2) {
            time = ParserUtil.parseDateV2(delivery+25200000, "HH:mm");
            int min = Integer.parseInt(time.substring(time.length() - 2));
            min = ((min + 4) / 5) * 5;
            if (min == 60) {
                int h = Integer.parseInt(time.substring(0, 2));
                h++;
                time = String.format(Locale.getDefault(), "%02d", h % 24) + ":";
                min = 0;
            } else
                time = time.substring(0, time.length() - 2);
            time += String.valueOf(min).length() == 2 ? String.valueOf(min) : "0" + min;


        }
        return time;
    }

    /**
     * Zero and negative amounts both show the out-of-stock text; only a null context gives null.
     */
    public static String getAvailableAmountString(int amount, Context context){
        if (context != null){
            if (amount > 0){
                return context.getString(R.string.string__product_card_page_fragment__items_in_stock, amount);
            }else {
                return context.getString(R.string.string__product_card_page_fragment__items_no_stock);
            }
        }else {
            return null;
        }
    }

    /**
     * Negative day counts return a fixed Russian text asking the user to check delivery time with
     * a manager. Counts 0 and 1 use the today and tomorrow resources, and larger counts put the
     * delivery date into a resource. delivery must not be null.
     */
    public static String getFormattedDeliveryString(Delivery delivery, Context context){
        if (delivery.getDays() < 0){
            return "Срок поставки уточняйте у менеджера";
        }else if (delivery.getDays() == 1){
            return context.getString(R.string.string__shipping_method_page_fragment__delivery_tomorrow);
        }else if (delivery.getDays() == 0){
            return context.getString(R.string.string__shipping_method_page_fragment__delivery_today);
        }else {
            return context.getString(R.string.string__shipping_method_page_fragment__delivery, delivery.getDate());
        }
    }

    /**
     * Differs from getFormattedDeliveryString only for days above 1, where "Доставка " is joined
     * directly to the month-name date instead of going through a resource.
     */
    public static String getFormattedDateString(Delivery delivery, Context context){
        if (delivery.getDays() < 0){
            return "Срок поставки уточняйте у менеджера";
        }else if (delivery.getDays() == 1){
            return context.getString(R.string.string__shipping_method_page_fragment__delivery_tomorrow);
        }else if (delivery.getDays() == 0){
            return context.getString(R.string.string__shipping_method_page_fragment__delivery_today);
        }else {
            return "Доставка " + delivery.getMMMMDate();
        }
    }

    /**
     * A null delivery gives null. For any paymentGuid other than 153, or a negative day count, the
     * plain day text is returned. Otherwise a time is added, and a time not on the full hour moves
     * to the next whole hour, e.g. 14:20 becomes 15:00. A new Delivery built from that shifted
     * instant, not the original, supplies the day text.
     */
    public static String getFormattedDeliveryString(Delivery delivery, Context context, int paymentGuid){
        if (delivery != null){
            if (paymentGuid != 153 || delivery.getDays() < 0){
                return getFormattedDeliveryString(delivery, context);
            }else {
                String time = ParserUtil.parseDate(delivery.getRDate(), "HH:mm");
                if (!time.endsWith("00")){
                    LocalDateTime localDateTime = delivery.getLocalDateTime().plusHours(1);

                    // Only the hour of the shifted time is kept, and the minutes are written as
                    // "00".
                    time = String.format(Locale.getDefault(), "%02d", localDateTime.getHour()) + ":00";
                    delivery = new Delivery(new Date(localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
                return context.getString(R.string.string__shipping_method_page_fragment__delivery_with_time, getFormattedDeliveryString(delivery, context),time);
            }
        }else {
            return null;
        }
    }

    /**
     * Null or empty input returns null. Longer strings are lower-cased first, so "hELLO" becomes
     * "Hello", while a single character is just upper-cased. Case mapping uses the default locale.
     */
    public static String capitalizeFirstLetter(String source){
        if (!android.text.TextUtils.isEmpty(source)){
            if (source.length() > 1){
                source = source.toLowerCase();
                return source.substring(0, 1).toUpperCase() + source.substring(1);
            }else {
                return source.toUpperCase();
            }
        }
        return null;
    }

    /**
     * Any state not listed, CORRECT included, falls to the generic wrong-format message. A null
     * context returns null, and a null state throws at the switch.
     */
    public static String getPhoneError(Context context, InputValidatorUtil.PhoneValidityState state) {
        if (context != null) {
            switch (state) {
                case TOO_LONG:
                    return context.getString(R.string.string__error_hints__phone__long);
                case TOO_SHORT:
                    return context.getString(R.string.string__error_hints__phone__short);
                case EMPTY:
                    return context.getString(R.string.string__error_hints__phone__empty);
                default:
                    return context.getString(R.string.string__error_hints__phone__wrong);
            }
        } else {
            return null;
        }
    }

    /**
     * Recursively shortens a "; "-separated attribute list until its rendered width fits the view.
     * Each pass cuts at the last separator, appends the "and more" resource formatted with the
     * incremented k, and measures again. It stops when the text fits or no separator remains.
     * Before layout getMeasuredWidth is 0, so every text counts as too wide and cutting continues
     * until no separator is left.
     */
    public static String getEditedAttributesString(TextView attributesTextView, String attributesString, int k) {
        if (attributesTextView.getPaint().measureText(attributesString)
                >= attributesTextView.getMeasuredWidth()) {
            int index = attributesString.lastIndexOf("; ");
            if (index != -1) {
                attributesString = attributesString.substring(0, index);
                attributesString += String.format(
                        attributesTextView.getContext()
                                .getString(R.string.string__view__product_list_page_fragment__filters__other_attributes__params__and_more),
                        ++k);
                return getEditedAttributesString(attributesTextView, attributesString, k);
            }
        }
        return attributesString;
    }

    /**
     * True for null, empty and whitespace-only strings, since trim removes leading and trailing
     * characters up to U+0020.
     */
    public static boolean isEmpty(String string){
        return string == null || android.text.TextUtils.isEmpty(string.trim());
    }

    /**
     * Nests three formats: the amount resource gets its plural ending from changeEndOfWord, is
     * wrapped in the to-expire resource, and that result gets its final verb ending from
     * changeEndOfWord3. The amount is cast to int, dropping fractions. The expiry date from
     * ParserUtil is appended after a space only when it is non-null. Null bonus info or context
     * gives null.
     */
    public static String getBonusesExpirationString(BonusBalanceInfo bonusBalanceInfo, Context context){
        if (bonusBalanceInfo != null && context != null){
            String result = changeEndOfWord3((int) bonusBalanceInfo.getNearestExpiringAmount(),
                    context.getString(R.string.string__cabinet_page_fragment__bonuses_to_expire,
                            changeEndOfWord((int) bonusBalanceInfo.getNearestExpiringAmount(),
                                    context.getString(R.string.string__cabinet_page_fragment__bonuses_amount, (int) bonusBalanceInfo.getNearestExpiringAmount()))));
            String dateString = ParserUtil.format(2, bonusBalanceInfo.getNearestExpiringTime());
            if (dateString != null){
                result += " " + dateString;
            }
            return result;
        }else {
            return null;
        }
    }

    /**
     * Rewrites the Editable only when it is not already upper case. clear and append fire
     * TextWatcher callbacks again, so when this runs from such a callback the nested call finds
     * upper-case text and stops instead of looping. Case mapping uses the default locale.
     */
    public static void toUpperCase(Editable s){
        if (!s.toString().equals(s.toString().toUpperCase())) {
            CharSequence value = s.toString().toUpperCase();
            s.clear();
            s.append(value);
        }
    }

    /**
     * Removes insignificant zeros, so "12.500" becomes "12.5". toPlainString keeps "100" from
     * turning into "1E+2" after stripTrailingZeros. Text that BigDecimal cannot parse is returned
     * unchanged.
     */
    public static String tryStringTrailingZerosFloatingValue(String value){
        try{
            return new BigDecimal(value).stripTrailingZeros().toPlainString();
        }catch (NumberFormatException e){
            return value;
        }
    }

}
