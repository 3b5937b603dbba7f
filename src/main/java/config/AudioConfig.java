package config;

/**
 * Audio format of the talk channel: AMR at 8 kHz, 20 ms frames.
 */
public class AudioConfig {

    public int sampleRate = 8000;
    public int frameSize = 160;

    public static class InstanceHolder {
        public static final AudioConfig INSTANCE = new AudioConfig();
    }
}
