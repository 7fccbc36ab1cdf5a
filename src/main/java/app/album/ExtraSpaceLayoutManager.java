/*
 * A top-to-bottom vertical list layout for the album list. It asks RecyclerView to lay out 300
 * extra pixels beyond the visible area, so rows just off screen are bound before they scroll in.
 */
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

    public ExtraSpaceLayoutManager(AlbumListActivity activity, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.activity = activity;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return 300;
    }
}
