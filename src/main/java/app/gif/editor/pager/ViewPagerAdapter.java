/*
 * Shows each Uri in uriList as one ImageView that fills the RecyclerView, loaded by Glide when it
 * is bound. The page count is uriList's size at each call, so changes to the list need a notify
 * call to show.
 */
package app.gif.editor.pager;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-size page per image Uri.
 */
public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Uri> uriList;
    /**
     * Only stored here; nothing in this adapter calls it.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Declares no methods; PreviewActivity sets an empty one.
     */
    public interface OnItemClickListener {
    }

    public ViewPagerAdapter(Context context, ArrayList<Uri> uriList) {
        this.context = context;
        this.uriList = uriList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView page = new ImageView(context);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public int getItemCount() {
        return uriList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Glide loads asynchronously and cancels any earlier request on a recycled view.
        Glide.with(context).load(uriList.get(i)).into((ImageView) viewHolder.itemView);
    }
}
