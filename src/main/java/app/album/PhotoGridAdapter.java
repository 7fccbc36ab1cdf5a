/*
 * Shows a folder's photos from GalleryState.folders in cells a third of the screen width tall,
 * each with a tappable overlay, and hands picked files to DisplayAlbumActivity. The mode string
 * decides what is listed and what a tap does. In the GIF and image modes, positions go through
 * indexes into the folder; in other modes, such as VideoToGif, the folder is listed directly.
 * Single-pick modes check the file extension, mark the cell and call onMediaSelected, guarded by
 * clickable. ImagesToGif toggles any number of photos, numbering them with a stored counter and
 * keeping GalleryState.selectedUris in step. The context must be a DisplayAlbumActivity for taps
 * to work.
 */
package app.album;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.norbenex.gifeditor.gelle.DisplayAlbumActivity;
import com.norbenex.gifeditor.gelle.PreferenceManager;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * selection is the tappable overlay above photo, and it carries the holder as its tag.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout gridCell;
        public ImageView photo;
        public ImageView selection;
        public ImageView selectionIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * EditGif, GifToVideo, CompressGif, GifToImage, ImageToGif and ImagesToGif use the
     * paths/indexes mapping; any other value lists the whole folder. Matching ignores case.
     */
    public String mode;
    public Context context;
    /**
     * Index into GalleryState.folders of the folder shown; it must be valid whenever folders is
     * non-empty.
     */
    public int folderIndex;
    /**
     * In the filtered modes, only its size is read here, as the item count.
     */
    public ArrayList<String> paths;
    /**
     * Maps adapter position to photo index for the filtered modes, e.g. [2, 5] shows photos 2 and
     * 5 at positions 0 and 1; it needs at least as many entries as paths.
     */
    public ArrayList<Integer> indexes;

    /**
     * Highest position bound so far; it only grows.
     */
    public int maxPosition = 0;

    /**
     * Guards the single-pick modes: it is set false when a pick starts and, within this class, set
     * back only when the file is rejected. ImagesToGif ignores it.
     */
    public boolean clickable;

    /**
     * Returns the text after the last dot of the last path segment, e.g. /a/b/Clip.GIF gives GIF;
     * with no dot the whole file name comes back, e.g. /a/README gives README.
     */
    public final String getFileExtension(String path) {
        int pos = path.lastIndexOf("/");

        String newPath = path.substring(pos + 1, path.length());

        pos = newPath.lastIndexOf(".");

        return newPath.substring(pos + 1, newPath.length());
    }

    static {
        new DecelerateInterpolator();
    }

    public PhotoGridAdapter(Context context, DisplayImageOptions defaultDisplayImageOptions, int folderIndex, String mode, ArrayList<String> paths, ArrayList<Integer> indexes) {
        clickable = true;
        this.context = context;
        this.folderIndex = folderIndex;
        this.mode = mode;
        this.paths = paths;
        this.indexes = indexes;
    }

    /**
     * Each position is its own view type, so a holder is reused only for that same position.
     */
    @Override
    public int getItemViewType(int i_1) {
        return i_1;
    }

    /**
     * Outside the filtered modes, the count stays zero until GalleryState.folders is filled, which
     * keeps binding from indexing an empty list.
     */
    @Override
    public int getItemCount() {
        if (mode.equalsIgnoreCase("EditGif") || mode.equalsIgnoreCase("GifToVideo") || mode.equalsIgnoreCase("CompressGif") || mode.equalsIgnoreCase("GifToImage") || mode.equalsIgnoreCase("ImageToGif") || mode.equalsIgnoreCase("ImagesToGif")) {
            return paths.size();
        } else {
            if (GalleryState.folders.size() > 0) {
                return GalleryState.folders.get(folderIndex).photos.size();
            }
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder abstractViewHolder, final int position) {
        PhotoViewHolder holder = (PhotoViewHolder) abstractViewHolder;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.displayer(new FadeInBitmapDisplayer(50));
        options.showImageOnLoading(android.R.color.transparent);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.build();

        // in filtered modes the position maps to a photo through indexes
        int photoIndex = position;
        // Glide loads from the URI string with full disk caching and no memory cache.
        if (mode.equalsIgnoreCase("EditGif") || mode.equalsIgnoreCase("GifToVideo") || mode.equalsIgnoreCase("CompressGif") || mode.equalsIgnoreCase("GifToImage") || mode.equalsIgnoreCase("ImageToGif") || mode.equalsIgnoreCase("ImagesToGif")) {
            photoIndex = indexes.get(position);
            (Glide.with(context).load(GalleryState.folders.get(folderIndex).photos.get(indexes.get(position)).uri.toString()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(holder.photo);
        } else {
            (Glide.with(context).load(GalleryState.folders.get(folderIndex).photos.get(position).uri.toString()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(holder.photo);

        }

        // Tagging the overlay with its holder lets onClick recover the holder and its current
        // adapter position from the tapped view.
        holder.selection.setTag(holder);

        if (maxPosition < position) {
            maxPosition = position;
        }
        // Selection lives on the PhotoEntry, not the holder, so each bind redraws it. A
        // selectedIndex of 0 or more gets a checkmark over translucent black (alpha 0x66);
        // otherwise both are cleared.
        if (GalleryState.folders.get(folderIndex).photos.get(photoIndex).selectedIndex >= 0) {
            holder.selectionIcon.setImageResource(R.drawable.temp_ic_select_photo);
            holder.selection.setBackgroundColor(Color.parseColor("#66000000"));
        } else {
            holder.selectionIcon.setImageBitmap(null);
            holder.selection.setBackgroundColor(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.temp_row_photo_list, viewGroup, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);

        holder.gridCell = view.findViewById(R.id.flGridCell);
        holder.photo = view.findViewById(R.id.ivPhoto);
        // The height is a third of the screen width, e.g. 360 px on a 1080 px screen; the overlay
        // shares these params so it covers the photo exactly.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, GalleryState.getScreenWidth() / 3);
        holder.photo.setLayoutParams(params);

        holder.selection = view.findViewById(R.id.ivSelection);
        // The overlay, not the cell, receives taps, with the adapter as the listener.
        holder.selection.setOnClickListener(this);
        holder.selection.setLayoutParams(params);

        holder.selectionIcon = view.findViewById(R.id.ivSelectionIcon);
        return holder;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSelection:
                // The holder tagged in onBindViewHolder; its getAdapterPosition gives the row's
                // current position.
                final PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
                DisplayAlbumActivity displayAlbumActivity;
                // The four GIF modes accept one file whose extension is gif.
                if (this.mode.equalsIgnoreCase("EditGif") || this.mode.equalsIgnoreCase("GifToVideo") || mode.equalsIgnoreCase("CompressGif") || mode.equalsIgnoreCase("GifToImage")) {
                    if (clickable) {
                        // set before the file type is checked, and set back to true when the
                        // file is rejected
                        clickable = false;

                        // the value from holder.getAdapterPosition() is mapped through indexes, the same way
                        // binding maps positions
                        String path = DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri);
                        Log.e("directory", " path :: " + path);

                        // Only the name is checked, ignoring case, e.g. a.GIF passes and a.webp
                        // gets the toast.
                        if (getFileExtension(path).equalsIgnoreCase("gif")) {
                            holder.selectionIcon.setImageResource(R.drawable.temp_ic_select_photo);
                            holder.selection.setBackgroundColor(Color.parseColor("#66000000"));

                            AssetFileDescriptor fileDescriptor = null;
                            try {
                                // The descriptor is opened only to read the byte length passed to
                                // onMediaSelected; a missing file is logged and leaves it null.
                                fileDescriptor = context.getContentResolver().openAssetFileDescriptor(GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri, "r");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // getLength can be UNKNOWN_LENGTH (-1) when the provider does not
                            // report a size, and the size is unknown too when it could not be opened
                            long size = fileDescriptor == null ? AssetFileDescriptor.UNKNOWN_LENGTH : fileDescriptor.getLength();

                            try {
                                // It is closed as soon as the length is read, so the descriptor is
                                // not held while the next step runs.
                                if (fileDescriptor != null) fileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Precondition: this adapter is hosted by a DisplayAlbumActivity,
                            // otherwise the cast throws ClassCastException.
                            displayAlbumActivity = (DisplayAlbumActivity) context;
                            // The path is resolved again from the same entry and handed over with
                            // the size and mode; clickable stays false after an accepted pick.
                            displayAlbumActivity.onMediaSelected(DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri), size, mode);

                        } else {
                            Toast.makeText(context, "It's not a gif file.", Toast.LENGTH_SHORT).show();
                            clickable = true;
                        }
                    }
                } else if (this.mode.equalsIgnoreCase("ImageToGif")) {
                    if (clickable) {
                        clickable = false;

                        String path = DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri);
                        Log.e("directory", " path :: " + path);

                        if (getFileExtension(path).equalsIgnoreCase("jpg") || getFileExtension(path).equalsIgnoreCase("png") || getFileExtension(path).equalsIgnoreCase("jpeg") || getFileExtension(path).equalsIgnoreCase("webp")) {
                            holder.selectionIcon.setImageResource(R.drawable.temp_ic_select_photo);
                            holder.selection.setBackgroundColor(Color.parseColor("#66000000"));

                            displayAlbumActivity = (DisplayAlbumActivity) context;
                            displayAlbumActivity.onMediaSelected(DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri), 0, mode);
                        } else {
                            Toast.makeText(context, "It's not a image file.", Toast.LENGTH_SHORT).show();
                            clickable = true;
                        }
                    }
                } else if (this.mode.equalsIgnoreCase("ImagesToGif")) {

                    String path = DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri);
                    Log.e("directory", " path :: " + path);

                    if (getFileExtension(path).equalsIgnoreCase("jpg") || getFileExtension(path).equalsIgnoreCase("png") || getFileExtension(path).equalsIgnoreCase("jpeg") || getFileExtension(path).equalsIgnoreCase("webp")) {

                        // 0 or more means this photo is already chosen.
                        int imgPos = GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).selectedIndex;
                        Log.e("abc", " adapter ... imgPos is ::: " + imgPos);

                        if (imgPos >= 0) {//already selected
                            Log.e("abc", " adapter ... imgPos is ::: " + imgPos);
                            // Deselecting resets the entry to -1, clears the overlay and removes
                            // the first equal URI from selectedUris; the stored counter is not
                            // lowered, so later picks keep getting higher numbers.
                            GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).selectedIndex = -1;
                            holder.selectionIcon.setImageBitmap(null);
                            holder.selection.setBackgroundColor(0);
                            GalleryState.selectedUris.remove(GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri);
                            // refreshSelection is called after every change to selectedUris, in
                            // both branches.
                            DisplayAlbumActivity.refreshSelection();
                            Log.e("abc", " adapter ...if DisplayAlbumActivity.uriList is ::: " + GalleryState.selectedUris);

                        } else {
                            Log.e("abc", " adapter ... imgPos is ::: " + imgPos);
                            // The stored counter numbers selections in pick order, e.g. counter 3
                            // gives this photo 3 and stores 4.
                            int counter = PreferenceManager.preferences.getInt("counter", 0);
                            GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).selectedIndex = counter;
                            PreferenceManager.editor.putInt("counter", counter + 1);
                            PreferenceManager.editor.commit();
                            holder.selectionIcon.setImageResource(R.drawable.temp_ic_select_photo);
                            holder.selection.setBackgroundColor(Color.parseColor("#66000000"));
                            GalleryState.selectedUris.add(GalleryState.folders.get(folderIndex).photos.get(indexes.get(holder.getAdapterPosition())).uri);
                            DisplayAlbumActivity.refreshSelection();
                            Log.e("abc", " adapter ...else DisplayAlbumActivity.uriList is ::: " + GalleryState.selectedUris);

                        }

                    } else {
                        // A non-image file is only refused with a toast; no selection state
                        // changes.
                        Toast.makeText(context, "It's not a image file.", Toast.LENGTH_SHORT).show();
                    }
                } else if (this.mode.equalsIgnoreCase("VideoToGif")) {
                    if (clickable) {
                        clickable = false;

                        String path = DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(holder.getAdapterPosition()).uri);
                        Log.e("directory", " path :: " + path);

                        if (getFileExtension(path).equalsIgnoreCase("mp4")) {
                            holder.selectionIcon.setImageResource(R.drawable.temp_ic_select_photo);
                            holder.selection.setBackgroundColor(Color.parseColor("#66000000"));

                            displayAlbumActivity = (DisplayAlbumActivity) context;
                            displayAlbumActivity.onMediaSelected(DirectoryCleaner.getRealPath(context, GalleryState.folders.get(folderIndex).photos.get(holder.getAdapterPosition()).uri), 0, mode);
                        } else {
                            Toast.makeText(context, "It's not a video file.", Toast.LENGTH_SHORT).show();
                            clickable = true;
                        }
                    }
                }

                break;
        }
    }
}
