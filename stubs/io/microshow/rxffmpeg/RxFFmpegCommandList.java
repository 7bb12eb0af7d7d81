// Stands in for RxFFmpeg (io.microshow.rxffmpeg) RxFFmpegCommandList, which is not served.
// Written from this project's callers (app/audio/AudioCommandBuilder.kt) only.
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects ffmpeg arguments one by one; build() gives them in order, without the program name.
 */
public class RxFFmpegCommandList {

    private final List<String> arguments = new ArrayList<>();

    /**
     * Adds one argument.
     */
    public RxFFmpegCommandList add(String argument) {
        arguments.add(argument);
        return this;
    }

    /**
     * Adds one argument (same as add).
     */
    public RxFFmpegCommandList append(String argument) {
        arguments.add(argument);
        return this;
    }

    public String[] build() {
        return arguments.toArray(new String[0]);
    }
}
