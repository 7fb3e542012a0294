/*
 * Static helpers that turn a distance into a kilometre label and pick a MIME type from substrings
 * of a file path.
 */
package com.syravan.ai.industry.adapter;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DateAdapter {
    public DateAdapter() {
    }

    public static String toKM(float distance) {
        // Anything under 1000, including negative values, becomes "<1km"; otherwise one decimal is
        // kept, so 1234 gives "1.2km" and exactly 1000 gives "1.0km".
        if (distance < 1000) {
            return "<1km";
        } else {
            DecimalFormat format = new DecimalFormat("#.0");
            return format.format(distance / 1000) + "km";
        }
    }

    public static String getFileMediaType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else if (!path.contains(".jpg") && !path.contains(".jpeg") && !path.contains(".JPG") && !path.contains(".JPEG")) {
            if (!path.contains(".png") && !path.contains(".PNG")) {
                if (!path.contains(".doc") && !path.contains(".DOC") && !path.contains(".docs") && !path.contains(".DOCS")) {
                    if (!path.contains(".pdf") && !path.contains(".PDF")) {
                        if (!path.contains(".ppt") && !path.contains(".PPT")) {
                            if (!path.contains(".xls") && !path.contains(".XLS")) {
                                return !path.contains(".zip") && !path.contains(".ZIP") ? "application/octet-stream" : "application/zip";
                            } else {
                                return "application/vnd.ms-excel";
                            }
                        } else {
                            return "application/vnd.ms-powerpoint";
                        }
                    } else {
                        return "application/pdf";
                    }
                } else {
                    return "application/msword";
                }
            } else {
                return "image/png";
            }
        } else {
            return "image/jpeg";
        }
    }
}
