package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Stand-in for mobile-ffmpeg's FFmpeg: runs Debian's ffmpeg (/usr/bin/ffmpeg) with the arguments
// given, hands each output line to the enabled log callback and returns ffmpeg's exit code
// (Config.RETURN_CODE_CANCEL when cancel() stopped it).
public class FFmpeg {
    private static volatile Process process;
    private static volatile boolean cancelled;

    public static int execute(String[] arguments) {
        // The library runs its own bundled FFmpeg inside the app process; this stub starts a
        // separate ffmpeg process and adds -nostdin, so ffmpeg never waits on standard input.
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        cancelled = false;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line).append('\n');
                LogCallback callback = Config.logCallback;
                if (callback != null) {
                    callback.apply(new LogMessage(line));
                }
            }
            int rc = process.waitFor();
            return cancelled ? Config.RETURN_CODE_CANCEL : rc;
        } catch (Exception e) {
            output.append(e).append('\n');
            return cancelled ? Config.RETURN_CODE_CANCEL : 1;
        } finally {
            process = null;
            Config.lastCommandOutput = output.toString();
        }
    }

    public static void cancel() {
        Process running = process;
        if (running != null) {
            cancelled = true;
            running.destroy();
        }
    }
}
