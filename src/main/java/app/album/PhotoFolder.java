/*
 * A group of PhotoEntry items under one key and index.
 */
package app.album;

import java.util.ArrayList;

public class PhotoFolder {
    public String folderKey;
    public int folderIndex;
    public ArrayList<PhotoEntry> photos;
}
