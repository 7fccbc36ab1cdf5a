/*
 * Fills a three-column grid of saved files from a list of path strings and loads each file into
 * its cell with Glide. A tap on a cell hands the row index to PreviewClickListener, which reads
 * the same path back from the owning fragment's list. Cell height comes from the screen width,
 * which is read once when the adapter is built.
 */
package gif.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;

import java.util.ArrayList;

public class GifListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty marker interface. PreviewClickListener casts it to VideoFragment, so only that
     * fragment may be passed here.
     */
    public SelectionListener listener;
    public Context context;
    /**
     * The caller's list itself, not a copy, so its order is the order shown.
     */
    public ArrayList<String> paths;
    public int screenWidth;

    public class GifViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public FrameLayout frameLayout;

        public GifViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.deleteButton = view.findViewById(R.id.img_delete);
            this.frameLayout = view.findViewById(R.id.frame_main);
        }
    }

    public interface SelectionListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GifViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gif_list_row,viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public GifListAdapter(Context context, ArrayList<String> paths, SelectionListener selectionListener) {
        this.context = context;
        this.paths = paths;
        this.listener = selectionListener;
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GifViewHolder gifViewHolder = (GifViewHolder) viewHolder;
        // Glide keeps the decoded file in its disk cache but skips the memory cache, so each
        // rebind loads it again from disk.
        Glide.with(this.context).load(this.paths.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(gifViewHolder.image);
        ViewGroup.LayoutParams layoutParams = gifViewHolder.frameLayout.getLayoutParams();
        // Height is a third of the screen width less 10 dp in pixels. With a width of 1080 and a
        // 30-pixel margin, 360 - 30 = 330.
        layoutParams.height = (this.screenWidth / 3) - ((int) DirectoryCleaner.dpToPx(10.0f, this.context));
        gifViewHolder.frameLayout.setLayoutParams(layoutParams);
        gifViewHolder.image.setOnClickListener(new PreviewClickListener(this, i));
    }
}
