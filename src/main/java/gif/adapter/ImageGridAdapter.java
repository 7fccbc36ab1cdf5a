/*
 * Shows image URIs in square cells and reacts to taps on a selection overlay. The constructor used
 * decides the mode. With the plain URI list, selection stays null and onClick opens
 * PreviewActivity. With the ImageSelectionActivity constructor, selection is set, onClick toggles
 * the URI in that activity's selectedUris, and onBindViewHolder draws the pick.
 */
package gif.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbenex.gifeditor.activities.ImageSelectionActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.album.GalleryState;
import gif.editor.app.model.ImageItem;

import java.util.ArrayList;

/**
 * Three-column grid of images. In My Creations a tap opens the preview at that image; in
 * ImageSelectionActivity a tap adds the image to, or removes it from, the activity's selectedUris.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Declares no methods. ImagesFragment implements it.
     */
    public interface Listener {
    }

    public Context context;
    /**
     * Starts empty so the ImageSelectionActivity constructor can fill it; the other constructor
     * replaces it with the caller's list.
     */
    public ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Null unless built from an ImageSelectionActivity; each mode branch tests it.
     */
    public ImageSelectionActivity selection;

    public ImageGridAdapter(Context context, ArrayList<Uri> uris, Listener listener) {
        this.context = context;
        this.uris = uris;
    }

    public ImageGridAdapter(ImageSelectionActivity activity, ArrayList<ImageItem> items) {
        this.context = selection = activity;
        // Keeps each item's uri, in the items' order.
        for (ImageItem item : items) uris.add(item.uri);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.temp_row_photo_list, viewGroup, false);
        // Makes cells square: on a screen 1080 pixels wide, each cell is 360 pixels tall, a third
        // of the width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, GalleryState.getScreenWidth() / 3);
        view.findViewById(R.id.ivPhoto).setLayoutParams(params);
        view.findViewById(R.id.ivSelection).setLayoutParams(params);
        // Taps land on the overlay above the photo, with this adapter as the single listener for
        // all cells.
        view.findViewById(R.id.ivSelection).setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(uris.get(position)).into((ImageView) holder.itemView.findViewById(R.id.ivPhoto));
        // The tag carries the bound position to onClick and is reset whenever the holder is
        // rebound.
        holder.itemView.findViewById(R.id.ivSelection).setTag(position);
        boolean selected = selection != null && selection.selectedUris.contains(uris.get(position));
        ((ImageView) holder.itemView.findViewById(R.id.ivSelectionIcon)).setImageResource(selected ? R.drawable.temp_ic_select_photo : 0);
        // Gives picked cells a translucent black tint; 0 clears it to fully transparent.
        holder.itemView.findViewById(R.id.ivSelection).setBackgroundColor(selected ? Color.parseColor("#66000000") : 0);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (selection == null) {
            Intent intent = new Intent(context, PreviewActivity.class);
            // Sends the whole list to the preview along with the tapped position.
            intent.putParcelableArrayListExtra("INTENT_SELECTED_IMAGE_PATH_ARRAY", uris);
            intent.putExtra("INTENT_FROM", "GifToImages");
            intent.putExtra("INTENT_CURRENT_POSITION", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            // remove returns false when the uri was not picked, and only then is it added, so each
            // tap flips one uri and no uri appears twice.
            if (!selection.selectedUris.remove(uris.get(position))) selection.selectedUris.add(uris.get(position));
            // Rebinds just this cell to redraw its tick and tint.
            notifyItemChanged(position);
        }
    }
}
