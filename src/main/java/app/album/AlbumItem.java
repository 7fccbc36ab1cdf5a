/*
 * Data for one album row: bucket id, name and cover URI.
 */
package app.album;

import android.net.Uri;

public class AlbumItem {
    public String bucketId;
    public String bucketName;
    public Uri coverUri;
}
