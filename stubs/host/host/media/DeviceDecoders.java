/*
 * Stands in for a device's video decoder, which the Robolectric host lacks: an H.264 decoder (up to
 * 1080p, baseline to high profile) in the device's codec list (ShadowMediaCodecList) whose codec
 * (ShadowMediaCodec) passes each input buffer through as its output frame. The served ExoPlayer
 * finds it as it finds a phone's decoder, so the video renderer takes the stream's video track,
 * reads its format (height) and renders. Robolectric resets the list for each test: install it
 * before the app starts a player (GooglePlayServicesHostRunner does, before each test).
 */
package host.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

public final class DeviceDecoders {

    private static final String H264_DECODER = "host.h264.decoder";
    private static final int BUFFER_SIZE = 150_000;

    private DeviceDecoders() {}

    public static void install() {
        CodecProfileLevel[] profileLevels = new CodecProfileLevel[3];
        int[] profiles = {CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh};
        for (int i = 0; i < profiles.length; i++) {
            profileLevels[i] = new CodecProfileLevel();
            profileLevels[i].profile = profiles[i];
            profileLevels[i].level = CodecProfileLevel.AVCLevel42;
        }
        CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setIsEncoder(false)
                .setProfileLevels(profileLevels)
                .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible})
                .build();
        MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder()
                .setName(H264_DECODER)
                .setIsEncoder(false)
                .setCapabilities(capabilities)
                .build();
        ShadowMediaCodecList.addCodec(info);
        ShadowMediaCodec.addDecoder(H264_DECODER,
                new ShadowMediaCodec.CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in)));
    }
}
