/*
 * Formats and parses integers grouped with spaces, and stores and reads the login variant string
 * in the private "LOGIN_VARIANT" preferences.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Components {

    public static String intToStringWithSpaces(int value){
        // The %,d grouping follows the default locale. When that separator is a comma, 1234567
        // becomes "1 234 567"; other separators are left as they are.
        return String.format("%,d", value).replace(',',' ');
    }

    public static int stringToIntWithoutSpaces(String value) {
        // Strips every space before parsing, so "1 234" gives 1234; text that is not numeric
        // throws NumberFormatException.
        return Integer.valueOf(value.replace(" ", ""));
    }

    public static void saveLoginVariantIntoSP(Context context, String loginVariant){
        if(context != null) {
            SharedPreferences.Editor e = context.getSharedPreferences("LOGIN_VARIANT", Context.MODE_PRIVATE).edit();
            if (e != null) {
                e.putString("type", loginVariant);
                e.apply();
            }
        }
    }
    public static Boolean loadLoginVariantFromSP(Context context){
        SharedPreferences sp = context.getSharedPreferences("LOGIN_VARIANT", Context.MODE_PRIVATE);
        if (sp != null) {
            // EMAIL maps to true and PHONE to false. A missing or other value gives null. Unlike
            // the save method, context must not be null here.
            switch (sp.getString("type", "")) {
                case "EMAIL":
                    return true;
                case "PHONE":
                    return false;
            }
        }
        return null;
    }

}
