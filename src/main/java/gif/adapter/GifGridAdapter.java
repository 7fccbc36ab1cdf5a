/*
 * Binds a list of GIF file paths to grid cells. Each bind loads its path with Glide into the
 * cell's image and sets a click that opens PreviewActivity on that path and closes the hosting
 * activity.
 */
package gif.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import java.util.ArrayList;

/**
 * Grid of saved GIFs by path. A tap opens the GIF in PreviewActivity.
 */
public class GifGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Read by both getItemCount and onBindViewHolder, so the adapter must be notified when the
     * list changes.
     */
    public ArrayList<String> paths;

    /**
     * Declares no methods; the GIF tab implements it.
     */
    public interface Listener {
    }

    public GifGridAdapter(Context context, ArrayList<String> paths, Listener listener) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses a plain anonymous holder, since the image view is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gif_list_row, viewGroup, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ImageView image = viewHolder.itemView.findViewById(R.id.image);
        // Skips the memory cache but caches on disk, so each bind reads the GIF back from disk
        // rather than from memory.
        Glide.with(context).load(paths.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(image);
        // The click captures this bind's position i and is replaced on every rebind.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("INTENT_PATH", paths.get(i));
                intent.putExtra("INTENT_FROM", "CreateGifActivity");
                // Clears any activities above an existing PreviewActivity; the context must be an
                // Activity, since it is cast to one in order to finish.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }
}
