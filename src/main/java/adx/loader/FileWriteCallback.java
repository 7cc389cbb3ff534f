/*
 * A stateless helper that returns the server ad a native ad carries, after checking it against the
 * expected code seat.
 */
package adx.loader;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import app.ads3.NativeAdInfo;

/** Turns a native ad back into the ad server's ad it was made from. */
public final class FileWriteCallback {
    private FileWriteCallback() {
    }

    /** The server ad behind the native ad, or null when there is none or it belongs to another code seat. */
    public static AdsDTO convert(NativeAdInfo info, String slotId) {
        if (info == null || info.adsDto == null) {
            return null;
        }
        String codeSeatId = info.adsDto.getCodeSeatId();
        // A null on either side counts as a match: codeSeatId "A" with slotId "B" gives null,
        // while "A" with a null slotId gives the ad.
        return codeSeatId == null || slotId == null || codeSeatId.equals(slotId) ? info.adsDto : null;
    }
}
