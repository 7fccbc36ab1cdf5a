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
        if (EditGifActivity.boomerangEnabled) {
            // Deletes only while more than 3 frames remain, so a list never drops below 3. For
            // example, 4 frames become 3, but at 3 the toast is shown instead.
            if (EditGifActivity.uriList.size() > 3) {
                // The stored file is deleted before its list entry is removed.
                DirectoryCleaner.deleteFile(DirectoryCleaner.getRealPath(activity.context, EditGifActivity.uriList.get(position)));
                ArrayList<Uri> arrayList = EditGifActivity.uriList;
                if (arrayList != null && position < arrayList.size()) {
                    EditGifActivity.uriList.remove(position);
                    // notifyDataSetChanged rebinds every row, so each delete button gets a
                    // listener with its new position.
                    activity.manageAdapter.notifyDataSetChanged();
                    // This listener only ever sets the flag to true.
                    DirectoryCleaner.deleteImage = true;
                    Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.deleteImage);
                }
                TextView textView = activity.framesText;
                StringBuilder countBuilder = new StringBuilder();
                countBuilder.append(EditGifActivity.uriList.size());
                countBuilder.append(" frames");
                textView.setText(countBuilder.toString());
                CrystalRangeSeekbar crystalRangeSeekbar = activity.trimSeekbar;
                crystalRangeSeekbar.setMinStartValue(1.0F);
                crystalRangeSeekbar.setMinValue(1.0F);
                crystalRangeSeekbar.setMaxValue(EditGifActivity.uriList.size()).setMaxStartValue(EditGifActivity.uriList.size());
                // The range is reset to cover all remaining frames, from 1 to the new count. For
                // example, deleting one of 6 frames gives 1..5.
                activity.trimSeekbar.setMinStartValue(1);
                activity.trimSeekbar.setMaxStartValue(EditGifActivity.uriList.size()).apply();
                TextView textView2 = activity.startFrameText;
                StringBuilder startBuilder = new StringBuilder("");
                startBuilder.append(activity.trimSeekbar.getSelectedMinValue().intValue());
                textView2.setText(startBuilder);
                TextView textView3 = activity.endFrameText;
                StringBuilder endBuilder = new StringBuilder("");
                endBuilder.append(activity.trimSeekbar.getSelectedMaxValue().intValue());
                textView3.setText(endBuilder.toString());
                // These are read back from the seekbar after it is set, so they match what the bar
                // holds.
                activity.startFrame = activity.trimSeekbar.getSelectedMinValue().intValue();
                activity.endFrame = activity.trimSeekbar.getSelectedMaxValue().intValue();
                TextView textView4 = activity.totalFrameText;
                StringBuilder totalBuilder = new StringBuilder("");
                totalBuilder.append(EditGifActivity.uriList.size());
                textView4.setText(totalBuilder);
                activity.frameSeekBar.setMax(EditGifActivity.uriList.size());
            } else {
                Toast.makeText(activity.context, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
            }
        } else if (EditGifActivity.boomerangUris.size() > 3) {
            DirectoryCleaner.deleteFile(DirectoryCleaner.getRealPath(activity.context, EditGifActivity.boomerangUris.get(position)));
            ArrayList<Uri> arrayList2 = EditGifActivity.boomerangUris;
            if (arrayList2 != null && position < arrayList2.size()) {
                EditGifActivity.boomerangUris.remove(position);
                activity.manageAdapter.notifyDataSetChanged();
                DirectoryCleaner.deleteImage = true;
                Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.deleteImage);
            }
            TextView textView5 = activity.framesText;
            StringBuilder countBuilder2 = new StringBuilder();
            countBuilder2.append(EditGifActivity.boomerangUris.size());
            countBuilder2.append(" frames");
            textView5.setText(countBuilder2.toString());
            CrystalRangeSeekbar crystalRangeSeekbar2 = activity.trimSeekbar;
            crystalRangeSeekbar2.setMinStartValue(1.0F);
            crystalRangeSeekbar2.setMinValue(1.0F);
            crystalRangeSeekbar2.setMaxValue(EditGifActivity.boomerangUris.size()).setMaxStartValue(EditGifActivity.boomerangUris.size());
            activity.trimSeekbar.setMinStartValue(1);
            activity.trimSeekbar.setMaxStartValue(EditGifActivity.boomerangUris.size()).apply();
            TextView textView6 = activity.startFrameText;
            StringBuilder startBuilder2 = new StringBuilder("");
            startBuilder2.append(activity.trimSeekbar.getSelectedMinValue().intValue());
            textView6.setText(startBuilder2);
            TextView textView7 = activity.endFrameText;
            StringBuilder endBuilder2 = new StringBuilder("");
            endBuilder2.append(activity.trimSeekbar.getSelectedMaxValue().intValue());
            textView7.setText(endBuilder2.toString());
            activity.startFrame = activity.trimSeekbar.getSelectedMinValue().intValue();
            activity.endFrame = activity.trimSeekbar.getSelectedMaxValue().intValue();
            TextView textView8 = activity.totalFrameText;
            StringBuilder totalBuilder2 = new StringBuilder("");
            totalBuilder2.append(EditGifActivity.boomerangUris.size());
            textView8.setText(totalBuilder2);
            activity.frameSeekBar.setMax(EditGifActivity.boomerangUris.size());
        } else {
            Toast.makeText(activity.context, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
        }
    }

    public DeleteFrameListener(ManageImageAdapter manageImageAdapter, int i) {
        this.adapter = manageImageAdapter;
        this.position = i;
    }
}
