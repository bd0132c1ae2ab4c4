package com.briratec.humanchain.widget;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types as a login name: mobile number, e-mail address or digits.
 */
public class CheckMobileAndEmail {
    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Letters, digits and ._%+- before the @, dot-separated labels after it, and a final label of
     * two or more letters.
     */
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean isMobileNO(String mobiles) {
        // Null gives false rather than an exception.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * @return true when str is one or more digits only
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }
}
