package gif.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.norbenex.gifeditor.activities.EditGifActivity;

import app.DirectoryCleaner;

import java.util.ArrayList;

/**
 * Delete handler for one frame row. The position is fixed when the row is bound, and the data it
 * changes is EditGifActivity's static frame lists.
 */
public class DeleteFrameListener implements android.view.View.OnClickListener {
    public final ManageImageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        EditGifActivity activity = (EditGifActivity) adapter.context;
        int position = this.position;
        if (activity == null) {
            // throw null raises a NullPointerException, so a null context fails here before any
            // file is touched.
            throw null;
        }
        // This must follow the same flag as ManageImageAdapter.getItemCount, or position would
        // index a different list from the one on screen.
        if (!EditGifActivity.useSecondFrameList) {
            // Deletes only while more than 3 frames remain, so a list never drops below 3. For
            // example, 4 frames become 3, but at 3 the toast is shown instead.
            if (EditGifActivity.frameList.size() > 3) {
                // The stored file is deleted before its list entry is removed.
                DirectoryCleaner.deleteFile(DirectoryCleaner.getPath(activity.activityContext, EditGifActivity.frameList.get(position)));
                ArrayList<Uri> arrayList = EditGifActivity.frameList;
                if (arrayList != null && position < arrayList.size()) {
                    EditGifActivity.frameList.remove(position);
                    // notifyDataSetChanged rebinds every row, so each delete button gets a
                    // listener with its new position.
                    activity.framesAdapter.notifyDataSetChanged();
                    // This listener only ever sets the flag to true.
                    DirectoryCleaner.ifDelete = true;
                    Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.ifDelete);
                }
                TextView textView = activity.framesCountText;
                StringBuilder countBuilder = new StringBuilder();
                countBuilder.append(EditGifActivity.frameList.size());
                countBuilder.append(" frames");
                textView.setText(countBuilder.toString());
                CrystalRangeSeekbar crystalRangeSeekbar = activity.rangeSeekbar;
                crystalRangeSeekbar.i = 1.0F;
                crystalRangeSeekbar.g = 1.0F;
                crystalRangeSeekbar.h_3 = crystalRangeSeekbar.j = EditGifActivity.frameList.size();
                // The range is reset to cover all remaining frames, from 1 to the new count. For
                // example, deleting one of 6 frames gives 1..5.
                activity.rangeSeekbar.setLeft(1);
                activity.rangeSeekbar.setRight(EditGifActivity.frameList.size());
                TextView textView2 = activity.rangeStartText;
                StringBuilder startBuilder = new StringBuilder("");
                startBuilder.append(activity.rangeSeekbar.getLeft());
                textView2.setText(startBuilder);
                TextView textView3 = activity.rangeEndText;
                StringBuilder endBuilder = new StringBuilder("");
                endBuilder.append(activity.rangeSeekbar.getRight());
                textView3.setText(endBuilder.toString());
                // These are read back from the seekbar after it is set, so they match what the bar
                // holds.
                activity.rangeStart = activity.rangeSeekbar.getLeft();
                activity.rangeEnd = activity.rangeSeekbar.getRight();
                TextView textView4 = activity.totalFramesText;
                StringBuilder totalBuilder = new StringBuilder("");
                totalBuilder.append(EditGifActivity.frameList.size());
                textView4.setText(totalBuilder);
                activity.frameSeekBar.setMax(EditGifActivity.frameList.size());
            } else {
                Toast.makeText(activity.activityContext, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
            }
        } else if (EditGifActivity.secondFrameList.size() > 3) {
            DirectoryCleaner.deleteFile(DirectoryCleaner.getPath(activity.activityContext, EditGifActivity.secondFrameList.get(position)));
            ArrayList<Uri> arrayList2 = EditGifActivity.secondFrameList;
            if (arrayList2 != null && position < arrayList2.size()) {
                EditGifActivity.secondFrameList.remove(position);
                activity.framesAdapter.notifyDataSetChanged();
                DirectoryCleaner.ifDelete = true;
                Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.ifDelete);
            }
            TextView textView5 = activity.framesCountText;
            StringBuilder countBuilder2 = new StringBuilder();
            countBuilder2.append(EditGifActivity.secondFrameList.size());
            countBuilder2.append(" frames");
            textView5.setText(countBuilder2.toString());
            CrystalRangeSeekbar crystalRangeSeekbar2 = activity.rangeSeekbar;
            crystalRangeSeekbar2.i = 1.0F;
            crystalRangeSeekbar2.g = 1.0F;
            crystalRangeSeekbar2.h_3 = crystalRangeSeekbar2.j = EditGifActivity.secondFrameList.size();
            activity.rangeSeekbar.setLeft(1);
            activity.rangeSeekbar.setRight(EditGifActivity.secondFrameList.size());
            TextView textView6 = activity.rangeStartText;
            StringBuilder startBuilder2 = new StringBuilder("");
            startBuilder2.append(activity.rangeSeekbar.getLeft());
            textView6.setText(startBuilder2);
            TextView textView7 = activity.rangeEndText;
            StringBuilder endBuilder2 = new StringBuilder("");
            endBuilder2.append(activity.rangeSeekbar.getRight());
            textView7.setText(endBuilder2.toString());
            activity.rangeStart = activity.rangeSeekbar.getLeft();
            activity.rangeEnd = activity.rangeSeekbar.getRight();
            TextView textView8 = activity.totalFramesText;
            StringBuilder totalBuilder2 = new StringBuilder("");
            totalBuilder2.append(EditGifActivity.secondFrameList.size());
            textView8.setText(totalBuilder2);
            activity.frameSeekBar.setMax(EditGifActivity.secondFrameList.size());
        } else {
            Toast.makeText(activity.activityContext, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
        }
    }

    public DeleteFrameListener(ManageImageAdapter manageImageAdapter, int i) {
        this.adapter = manageImageAdapter;
        this.position = i;
    }
}
