/*
 * Lists the frames being edited in EditGifActivity as thumbnails, each with a delete button.
 * getItemCount and each bind choose the static list afresh by EditGifActivity.boomerangEnabled, so
 * the count and the images come from the same list while the flag stays unchanged. Each bind
 * attaches a DeleteFrameListener, which removes that frame and calls notifyDataSetChanged on this
 * adapter.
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

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;

/**
 * Shows whichever static list EditGifActivity.boomerangEnabled selects. It holds no list of its
 * own, so changes come from those lists plus a notify call.
 */
public class ManageImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * DeleteFrameListener casts this to EditGifActivity, so it must be that activity.
     */
    public Context context;
    public int screenWidth;

    public class ManageImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public FrameLayout frameLayout;

        public ManageImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.deleteButton = view.findViewById(R.id.img_delete);
            this.frameLayout = view.findViewById(R.id.frame_main);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ManageImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.manage_image_list_row,viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // True selects uriList and false selects boomerangUris. This matches the branch in
        // onBindViewHolder and in DeleteFrameListener.
        return !EditGifActivity.boomerangEnabled ?EditGifActivity.boomerangUris.size() : EditGifActivity.uriList.size();
    }

    public ManageImageAdapter(Context context) {
        this.context = context;
        // The width is read once here, so later size changes are not picked up.
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ManageImageViewHolder manageImageViewHolder = (ManageImageViewHolder) viewHolder;
        if (EditGifActivity.boomerangEnabled) {
            // Each URI is turned into a file path by DirectoryCleaner.getRealPath before loading.
            // The memory cache is skipped, so each bind reads from Glide's disk cache or from the
            // file.
            Glide.with(this.context).load(DirectoryCleaner.getRealPath(this.context, EditGifActivity.uriList.get(i))).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(manageImageViewHolder.image);
        } else {
            Glide.with(this.context).load(DirectoryCleaner.getRealPath(this.context, EditGifActivity.boomerangUris.get(i))).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(manageImageViewHolder.image);
        }
        ViewGroup.LayoutParams layoutParams = manageImageViewHolder.frameLayout.getLayoutParams();
        // Height is a fifth of the screen width less 5 dp in pixels. A 1080 width with a 15-pixel
        // margin gives 216 - 15 = 201.
        layoutParams.height = (this.screenWidth / 5) - ((int) DirectoryCleaner.dpToPx(5.0f, this.context));
        manageImageViewHolder.frameLayout.setLayoutParams(layoutParams);
        // A new listener is made on every bind and carries this row's index for the delete.
        manageImageViewHolder.deleteButton.setOnClickListener(new DeleteFrameListener(this, i));

    }
}
