/*
 * Handles a tap on a frame's delete button in EditGifActivity's frame list. It picks one of two
 * static URI lists by EditGifActivity.boomerangEnabled, the same way ManageImageAdapter does. It
 * deletes the frame's file on disk, removes the entry from the list and has the adapter redraw. It
 * then resets the activity's trim range and frame counters to the new list size. Lists of 3 or
 * fewer frames are left as they are, and a toast is shown instead.
 */
package gif.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norbenex.gifeditor.activities.EditGifActivity;

import app.DirectoryCleaner;

public class DeleteFrameListener implements View.OnClickListener {
    /**
     * Its context is cast to EditGifActivity on each click, so the adapter must be built with that
     * activity.
     */
    public final ManageImageAdapter adapter;
    /**
     * Row index captured at bind time. notifyDataSetChanged rebinds the rows, and each rebind
     * gives a row a new listener with its current index.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        EditGifActivity activity = (EditGifActivity) adapter.context;
        if (EditGifActivity.boomerangEnabled) {
            // Deleting needs more than 3 entries, so a list of 4 can drop to 3, but a list of 3
            // cannot drop to 2.
            if (EditGifActivity.uriList.size() > 3) {
                // The file is removed through its resolved real path before the list entry is
                // removed, so the URI is still at this position when it is read.
                DirectoryCleaner.deleteFile(DirectoryCleaner.getRealPath(activity.context, EditGifActivity.uriList.get(position)));
                if (position < EditGifActivity.uriList.size()) {
                    EditGifActivity.uriList.remove(position);
                    activity.manageAdapter.notifyDataSetChanged();
                    DirectoryCleaner.deleteImage = true;
                    Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.deleteImage);
                }
                activity.framesText.setText(EditGifActivity.uriList.size() + " frames");
                // Both thumbs are spread over the full new range, and startFrame and endFrame are
                // then read back from the seekbar. For example, 5 frames less one gives a range of
                // 1 to 4, so startFrame is 1 and endFrame is 4.
                activity.trimSeekbar.setMinStartValue(1.0F);
                activity.trimSeekbar.setMinValue(1.0F);
                activity.trimSeekbar.setMaxValue(EditGifActivity.uriList.size()).setMaxStartValue(EditGifActivity.uriList.size());
                activity.trimSeekbar.setMinStartValue(1);
                activity.trimSeekbar.setMaxStartValue(EditGifActivity.uriList.size()).apply();
                activity.startFrameText.setText(String.valueOf(activity.trimSeekbar.getSelectedMinValue().intValue()));
                activity.endFrameText.setText(String.valueOf(activity.trimSeekbar.getSelectedMaxValue().intValue()));
                activity.startFrame = activity.trimSeekbar.getSelectedMinValue().intValue();
                activity.endFrame = activity.trimSeekbar.getSelectedMaxValue().intValue();
                activity.totalFrameText.setText(String.valueOf(EditGifActivity.uriList.size()));
                activity.frameSeekBar.setMax(EditGifActivity.uriList.size());
            } else {
                Toast.makeText(activity.context, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
            }
        } else if (EditGifActivity.boomerangUris.size() > 3) {
            // Same steps as the branch above, applied to boomerangUris when boomerang mode is off.
            DirectoryCleaner.deleteFile(DirectoryCleaner.getRealPath(activity.context, EditGifActivity.boomerangUris.get(position)));
            if (position < EditGifActivity.boomerangUris.size()) {
                EditGifActivity.boomerangUris.remove(position);
                activity.manageAdapter.notifyDataSetChanged();
                DirectoryCleaner.deleteImage = true;
                Log.e("delete123", " deleteSelectedFrames ::: Utils.ifDelete :::: " + DirectoryCleaner.deleteImage);
            }
            activity.framesText.setText(EditGifActivity.boomerangUris.size() + " frames");
            activity.trimSeekbar.setMinStartValue(1.0F);
            activity.trimSeekbar.setMinValue(1.0F);
            activity.trimSeekbar.setMaxValue(EditGifActivity.boomerangUris.size()).setMaxStartValue(EditGifActivity.boomerangUris.size());
            activity.trimSeekbar.setMinStartValue(1);
            activity.trimSeekbar.setMaxStartValue(EditGifActivity.boomerangUris.size()).apply();
            activity.startFrameText.setText(String.valueOf(activity.trimSeekbar.getSelectedMinValue().intValue()));
            activity.endFrameText.setText(String.valueOf(activity.trimSeekbar.getSelectedMaxValue().intValue()));
            activity.startFrame = activity.trimSeekbar.getSelectedMinValue().intValue();
            activity.endFrame = activity.trimSeekbar.getSelectedMaxValue().intValue();
            activity.totalFrameText.setText(String.valueOf(EditGifActivity.boomerangUris.size()));
            activity.frameSeekBar.setMax(EditGifActivity.boomerangUris.size());
        } else {
            Toast.makeText(activity.context, "Gif file must contain at least 3 images", Toast.LENGTH_LONG).show();
        }
    }

    public DeleteFrameListener(ManageImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
