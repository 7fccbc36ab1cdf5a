package app.album;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.gelle.AlbumListActivity;

/**
 * vertical list layout whose getExtraLayoutSpace returns a fixed 300 whatever the state
 */
public class ExtraSpaceLayoutManager extends LinearLayoutManager {
    public final AlbumListActivity activity;

    public ExtraSpaceLayoutManager(AlbumListActivity albumlistactivity, Context context1) {
        // orientation 1 is vertical, and items are not laid out in reverse
        super(context1, 1, false);
        activity = albumlistactivity;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        int extraSpace = 300;
        return extraSpace;
    }
}
