package com.fenbevan.whatsuppweb.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** A time in milliseconds as a readable date and time. */
    public static String getDate(long time) {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
