package gif.fragment;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts newest first: a larger lastModified comes earlier, so 200 sorts before 100, and equal
 * times give 0.
 */
public class VideoNewestFirstComparator implements Comparator<File>
{
    @Override
    public int compare(File file, File file2) {
        return compareByLastModified(file, file2);
    }

    public VideoNewestFirstComparator(VideoFragment fragment) {
    }

    // Newest file first
    private int compareByLastModified(File file, File file2) {
        long lastModified = file.lastModified();
        long lastModified2 = file2.lastModified();
        if (lastModified2 < lastModified) {
            return -1;
        }
        return lastModified == lastModified2 ? 0 : 1;
    }
}
