/*
 * One photo's URI and its selection number; -1 means not selected.
 */
package app.album;

import android.net.Uri;

public class PhotoEntry {
	public Uri uri;
	public int selectedIndex;

	public PhotoEntry() {
		selectedIndex = -1;
	}
}
