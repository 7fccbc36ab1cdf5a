/*
 * Opens PreviewActivity for the tapped file in the Videos grid, passing its path and the source
 * tag GifToVideo, then finishes the hosting activity.
 */
package gif.adapter;

import android.content.Intent;
import android.view.View;

import com.norbenex.gifeditor.activities.PreviewActivity;

import gif.fragment.VideoFragment;

public class PreviewClickListener implements View.OnClickListener {
    public final GifListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // Works only when the adapter's listener is a VideoFragment. Its paths list is the one the
        // adapter shows, so position maps to the same file.
        VideoFragment fragment = (VideoFragment) this.adapter.listener;
        System.gc();
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra("INTENT_PATH", fragment.paths.get(position));
        intent.putExtra("INTENT_FROM", "GifToVideo");
        // The current activity is finished right after the preview starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }

    public PreviewClickListener(GifListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
