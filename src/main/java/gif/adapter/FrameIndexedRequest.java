package gif.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gif.fragment.GifFragment;
import gif.fragment.ImagesFragment;
import gif.fragment.VideoFragment;

/**
 * Pages of My Creations, in tab order: Gif, Videos, Images. The string argument is not stored.
 */
public class FrameIndexedRequest extends FragmentPagerAdapter {
    public int index;

    public FrameIndexedRequest(FragmentManager manager, int i, String str) {
        super(manager);
        this.index = i;
    }

    @Override
    public int getCount() {
        return index;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new VideoFragment();
        }
        return position == 2 ? new ImagesFragment() : new GifFragment();
    }
}
