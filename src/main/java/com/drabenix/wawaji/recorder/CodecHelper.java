package com.drabenix.wawaji.recorder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the device's encoders.
 */
public class CodecHelper {

    /**
     * Every encoder that takes the given mime type, in the order the device lists them; empty when
     * there is none.
     */
    public static MediaCodecInfo[] findEncoders(String mimeType) {
        // REGULAR_CODECS lists the codecs usable for normal encoding, leaving out ones meant only
        // for tunneled or secure use.
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        List<MediaCodecInfo> infos = new ArrayList<>();
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // Matched ignoring case, as devices report mime types in varying case.
                if (type.equalsIgnoreCase(mimeType)) {
                    infos.add(info);
                    // Stops at the first match, so an encoder that lists the type more than once
                    // is added once.
                    break;
                }
            }
        }
        return infos.toArray(new MediaCodecInfo[0]);
    }
}
