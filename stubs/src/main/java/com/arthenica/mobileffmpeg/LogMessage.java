package com.arthenica.mobileffmpeg;

// Stand-in for mobile-ffmpeg's LogMessage: one output line of ffmpeg.
public class LogMessage {
    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
