/*
 * Static helpers for mobile-number checks, opening the dialer, reverse geocoding and turning hex
 * command text into bytes. Each method stands alone. The only shared state is the compiled,
 * immutable mobile-number pattern.
 */
package util.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import java.util.regex.Pattern;

public final class CallUtils {
    /**
     * Anchored at both ends, so twelve digits or a "+86" prefix fail to match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private CallUtils() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Without this flag, a non-activity context such as the application context can't start an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Looks up the address of a point; the listener gets the result. */
    public static void reverseGeoCode(double lng, double lat, OnGetGeoCoderResultListener listener) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // LatLng takes latitude first, so the arguments are swapped from this method's (lng, lat)
        // order.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /** A command in hex text ("AA 01 ..." or "AA01...") as its bytes. */
    public static byte[] toBytes(String hex) {
        String digits = hex.replaceAll("\\s", "");
        // An odd digit count drops the last digit: "AA0" gives one byte.
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Non-hex text throws NumberFormatException. The cast keeps the low eight bits, so
            // "FF" (255) becomes -1.
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
