/*
 * Shows each AlbumItem as a row with its cover and name, and turns a tap on a row into a launch of
 * DisplayAlbumActivity. Binding stores the row position as a string tag on the tappable cell. The
 * click handler parses that tag back, looks up the album, and builds a key from its bucket id plus
 * a media suffix; that key must be present in GalleryState.bucketPositions. The adapter's context
 * must be an AlbumListActivity, because the click handler casts it and reads its from and fromEdit
 * values. A flag that clears for 500 ms keeps a double tap from starting two screens.
 */
package app.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.gelle.DisplayAlbumActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The view fields are filled in by onCreateViewHolder after construction, so they stay null
     * until that method returns.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentCell;
        public LinearLayout gridCell;
        public ImageView albumPhoto;
        public TextView albumName;
        public FrameLayout countFrame;
        public TextView countView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }


    public Context context;

    public ArrayList<AlbumItem> albums;

    /**
     * True when a tap may start navigation; onClick sets it false and a delayed task sets it back
     * 500 ms later.
     */
    public boolean clickable;

    /**
     * The list is stored as given, not copied, so callers that change it must notify the adapter.
     */
    public AlbumListAdapter(Context context, DisplayImageOptions defaultDisplayImageOptions, ArrayList<AlbumItem> albums) {
        clickable = true;
        this.context = context;
        context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        this.albums = albums;
    }

    /**
     * Returning the position as the view type makes every row its own type, so RecyclerView reuses
     * a holder only for the same position.
     */
    @Override
    public int getItemViewType(int i_1) {
        return i_1;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder abstractViewHolder, int position) {
        final AlbumViewHolder holder = (AlbumViewHolder) abstractViewHolder;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.displayer(new FadeInBitmapDisplayer(1000));
        options.showImageOnLoading(android.R.color.transparent);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.build();

        (Glide.with(context).load(albums.get(position).coverUri.toString()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(holder.albumPhoto);
        Log.e("test", " data bucket name :: " + albums.get(position).bucketName + "---bucket id :: " + albums.get(position).bucketId);
        // The concatenation turns a null name into the literal text null.
        holder.albumName.setText("" + albums.get(position).bucketName);
        // The position is stored as a string tag so onClick can parse it back; it is rewritten on
        // each bind, so it matches the row the cell shows.
        holder.gridCell.setTag("" + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.temp_row_album_list, viewGroup, false);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        holder.parentCell = view.findViewById(R.id.llGridParentCell);
        holder.gridCell = view.findViewById(R.id.llGridCell);
        // Only the inner grid cell listens for taps, and the adapter itself is the listener, which
        // is why onClick dispatches on the view id.
        holder.gridCell.setOnClickListener(AlbumListAdapter.this);

        holder.albumPhoto = view.findViewById(R.id.ivAlbumPhoto);
        holder.albumName = view.findViewById(R.id.tvAlbumName);
        holder.countFrame = view.findViewById(R.id.flCount);
        holder.countView = view.findViewById(R.id.tvCount);

        return holder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGridCell:

                // Clearing the flag first makes any tap in the next 500 ms do nothing; the delayed
                // reset below runs whether or not a screen was started.
                if (clickable) {
                    clickable = false;
                    // Reverses the tag written in onBindViewHolder, e.g. tag "4" gives key 4, an
                    // index into albums.
                    int key = Integer.parseInt(v.getTag() + "");

                    // Precondition: the adapter was created with an AlbumListActivity as context,
                    // otherwise this cast throws ClassCastException.
                    AlbumListActivity albumListActivity = (AlbumListActivity) this.context;
                    String bucketId = albums.get(key).bucketId;
                    Log.e("test", " bucket id is ::: " + bucketId + "--- position :: " + key);
                    Log.e("test", " position is ::: " + GalleryState.bucketPositions.get(bucketId));
                    String folderKey;
                    // The suffix picks the video or image entry for the same bucket, compared
                    // ignoring case, e.g. bucket id 123 gives 123vid for VideoToGif and 123img for
                    // anything else.
                    if (albumListActivity.from.equalsIgnoreCase("VideoToGif")) {
                        folderKey = bucketId + "vid";
                    } else {
                        folderKey = bucketId + "img";
                    }
                    Log.e("test", " bucket id is ::: " + folderKey + "--- position :: " + key);
                    // When the key has no entry, the tap only logs and waits for the delayed
                    // re-enable.
                    if (GalleryState.bucketPositions.containsKey(folderKey)) {
                        Log.e("test", " position is ::: " + GalleryState.bucketPositions.get(folderKey));
                        Intent displayAlbumActivity;
                        // Both branches create the same intent for DisplayAlbumActivity; they
                        // differ only in what they log.
                        if (albumListActivity.from.equalsIgnoreCase("CompressGif") || albumListActivity.from.equalsIgnoreCase("GifToVideo") || albumListActivity.from.equalsIgnoreCase("GifToImage")) {
                            Log.e("test", " CompressGif ");
                            displayAlbumActivity = new Intent(albumListActivity.context, DisplayAlbumActivity.class);
                        } else {
                            Log.e("test", "not CompressGif ");
                            Log.e("test", " position is ::: " + GalleryState.bucketPositions.get(folderKey));
                            displayAlbumActivity = new Intent(albumListActivity.context, DisplayAlbumActivity.class);
                        }
                        // The bucketid extra carries the integer mapped in bucketPositions, not
                        // the bucket id string.
                        displayAlbumActivity.putExtra("bucketid", GalleryState.bucketPositions.get(folderKey));
                        displayAlbumActivity.putExtra("from", albumListActivity.from);
                        displayAlbumActivity.putExtra("fromEdit", albumListActivity.fromEdit);
                        // Request code 11 marks this launch when its result comes back to
                        // AlbumListActivity.
                        albumListActivity.startActivityForResult(displayAlbumActivity, 11);
                    }
                    // re-enable clicks after a short delay
                    new Handler().postDelayed(new Runnable() {

                        // The no-argument Handler uses the looper of the posting thread, the UI
                        // thread for a click, so the flag is reset there.
                        public void run() {
                            clickable = true;
                        }
                    }, 500L);
                }
                break;
        }
    }
}
