package com.drabenix.wawaji.recorder;

/**
 * Settings of the audio encoder for a screen recording. RoomActivity passes none (null), so the
 * clips carry video only.
 */
public class AudioConfig {
    public final String codecName;
    public final String mimeType;
    public final int bitRate;
    public final int sampleRate;
    public final int channelCount;

    /**
     * All fields are final, so a different setting needs a new instance. ScreenRecorder keeps it
     * but builds no audio track from it.
     */
    public AudioConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    @Override
    public String toString() {
        return "AudioConfig{" + codecName + ", " + mimeType + ", bitRate=" + bitRate + ", sampleRate="
                + sampleRate + ", channels=" + channelCount + "}";
    }
}
