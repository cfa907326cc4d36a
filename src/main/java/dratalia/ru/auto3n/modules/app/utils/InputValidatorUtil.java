package dratalia.ru.auto3n.modules.app.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to validate user input
 */

public class InputValidatorUtil
{
    /**
     * Validates e-mail string
     *
     * @param input A string containing email
     * @return True if input is a valid email, false otherwise
     */
    public static boolean validateEmail(String input)
    {
        String emailPattern = "[a-zA-Z0-9_-]+((\\.|\\+)[a-zA-Z0-9_-]+)*@[a-zA-Z0-9]+((\\.|-)[a-zA-Z0-9]+)*";
        if (input == null)
        {
            return false;
        }
        input = input.replace("+", "").trim();
        // matches() requires the whole string to fit. No dot is required after "@", so "user@host"
        // passes.
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }


    /**
     * Validates phone number
     *
     * @param phone Phone number string to validate
     * @return PhoneValidityState UNDEFINED - phone number string is invalid CORRECT - satisfies
     * all given patterns EMPTY - when EditText is just initialized (first time "focus") TOO_SHORT -
     * length is less than required 11 TOO_LONG - length is more than required 11
     */
    public static PhoneValidityState validatePhoneNumber(String phone)
    {
        if (TextUtils.isEmpty(phone)) return PhoneValidityState.EMPTY;

        // A leading 7 gets a "+", so "7…" and "+7…" are checked the same way.
        if (phone.startsWith("7"))
        {
            phone = "+" + phone;
        }

        // A bare "+7" counts as nothing entered.
        if (phone.equals("+7"))
        {
            return PhoneValidityState.EMPTY;
        }

        phone = phone.replace(" ", "");
        // Only brackets, hyphens and "+" are stripped, so any other character counts toward 11.
        // Example: "+7(912)345-67-89" yields 11.
        int digitsSize = phone.replaceAll("\\(", "").replaceAll("\\)", "")
                .replaceAll("-", "")
                .replaceAll("\\+", "").length();
        if (digitsSize != 11)
        {
            // On a wrong count, only real digits decide between TOO_SHORT and TOO_LONG.
            int len = 0;
            for (int i = 0; i < phone.length(); i++)
            {
                if (Character.isDigit(phone.charAt(i))) len++;
            }
            if (len < 11)
            {
                return PhoneValidityState.TOO_SHORT;
            }
            else
            {
                return PhoneValidityState.TOO_LONG;
            }
        }
        else
        { //TODO refactor this ugly kostil'
            // Any start other than "+" gets state 2, but only numbers starting with "8" can pass
            // its pattern.
            int state; // 1 - starts with "+", 2 - starts with "8"
            if (phone.startsWith("+"))
            {
                state = 1;
            }
            else
            {
                state = 2;
            }
            int hyphensCount = 0;
            for (int i = 0; i < phone.length(); i++)
            {
                if (phone.charAt(i) == '-') hyphensCount++;
            }
            // A doubled hyphen, or more than four hyphens in total, is rejected.
            if (phone.contains("--") || hyphensCount > 4)
            {
                return PhoneValidityState.UNDEFINED;
            }

            if (state == 1 && !Pattern.compile("^\\+7[-]?[(]?\\d{3}[)]?[\\d-]+\\d+$")
                .matcher(phone)
                .matches())
            {
                return PhoneValidityState.UNDEFINED;
            }

            if (state == 2 && !Pattern.compile("^8[-]?[(]?\\d{3}[)]?[\\d-]+\\d+$")
                .matcher(phone)
                .matches())
            {
                return PhoneValidityState.UNDEFINED;
            }

            // A parenthesis must appear with its partner.
            if ((phone.contains("(") && !phone.contains(")")) || (!phone.contains("(") &&
                phone.contains(")")))
            {
                return PhoneValidityState.UNDEFINED;
            }
        }
        return PhoneValidityState.CORRECT;

    }

    /**
     * Enum storing possible states of phone number validation
     */
    public enum PhoneValidityState
    {
        TOO_SHORT,
        TOO_LONG,
        EMPTY,
        UNDEFINED,
        CORRECT
    }
}
