package com.sybezo.reader.activities.login;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {

    /**
     * checks whether email is valid or not
     *
     * @param email user input value
     * @return true if email is valid otherwise
     * false
     */
    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher matcher = pattern.matcher(email.trim());
        return matcher.matches();
    }

    /**
     * checks whether phone number is valid or not
     *
     * @param number
     * @return boolean
     */
    public static boolean isValidPhone(String number) {
        // Exactly ten digits, with no sign or spaces: "9876543210" passes.
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number) && number.length() == 10;
    }

    /**
     * checks whether number is valid or not
     *
     * @param number
     * @return boolean
     */
    public static boolean isDigitsOnly(String number) {
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number);
    }

    /**
     * checks whether a string is meaningful not
     *
     * @param item
     * @return boolean
     */
    public static boolean isMeaningfulValue(String item) {
        // Empty values and the placeholders "unknown", "null" and "select", in any case, are not
        // meaningful.
        return !(TextUtils.isEmpty(item) || item.equalsIgnoreCase("unknown") || item.equalsIgnoreCase("null") || item.equalsIgnoreCase("select"));
    }

    public static boolean  doesNotEndWith(String item, String suffix){
        return item != null && item.length() != 0 && !item.endsWith(suffix);
    }

    /**
     * Returns "OK" or the message for the first failed rule. Rules run in order: length 6-14,
     * lowercase, special character, digit. Uppercase is not required.
     */
    public static String validatePassword(String password) {

        if (TextUtils.isEmpty(password))
            return "Password should not be Empty";
        if ((password.length() < 6) || (password.length() > 14))
            return "Password should be 6-14 characters long";
        if (!password.matches(".*[a-z]+.*"))
            return "Password should contain atleast one lower case letter";
        if (!password.matches(".*[!@#$%^&*()]+.*"))
            return "Password should contain atleast one special character[!@#$%^&*()]";
        if (!password.matches(".*[0-9]+.*"))
            return "Password should contain atleast one number";
        else
            return "OK";
    }
}
