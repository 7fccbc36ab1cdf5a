/*
 * Lists the files in the Gif folder under the app's folder on external storage and shows them in a
 * three-column grid, or an empty view when there are none. onCreate builds the path list.
 * onViewCreated, which the fragment lifecycle runs after onCreate, reorders that list and hands it
 * to GifGridAdapter. When the Gif folder is missing, onCreate creates it and leaves the list
 * empty, so new files show up only on a later onCreate.
 */
package gif.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.texttogif.solap.R;

import gif.adapter.GifGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GifFragment extends Fragment implements GifGridAdapter.Listener {
    public RecyclerView.Adapter adapter;
    public LinearLayout emptyView;

    /**
     * Filled once in onCreate; the adapter is given this same list.
     */
    public ArrayList<String> paths;
    public RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.emptyView = view.findViewById(R.id.linear_empty_view);
        this.recyclerView = view.findViewById(R.id.recycler_view_gif);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Sorts paths by string and reverses them, so the order shown is descending by path, not
        // the lastModified order built in onCreate.
        Collections.sort(this.paths);
        Collections.reverse(this.paths);
        this.adapter = new GifGridAdapter(getActivity(),this.paths, this);
        this.recyclerView.setAdapter(this.adapter);
        // Any file at all shows the grid. Zero files, including the missing-folder case, show the
        // empty view.
        if (this.paths.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gif, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.paths = new ArrayList<>();
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/Gif";
        if (new File(folderPath).exists()) {
            Log.e("thum", "path : " + folderPath);
            File[] listFiles = new File(folderPath).listFiles();
            // null when the folder cannot be listed, which shows as an empty tab
            if (listFiles == null) listFiles = new File[0];
            Log.e("thum", "files : " + listFiles.length);
            // Sorting is skipped for 0 or 1 files. Arrays.asList writes through to the array, so
            // the loop below reads the files newest first.
            if (listFiles.length > 1) {
                Collections.sort(Arrays.asList(listFiles), new GifNewestFirstComparator(this));
            }
            for (File file : listFiles) {
                this.paths.add(file.getPath());
            }
            Log.e("thum", "allVideo size : " + this.paths.size());
            return;
        }
        String appFolderPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name);
        File appFolder = new File(appFolderPath);
        File folder = new File(appFolder, "Gif");
        // mkdir makes only the last level, so the folder is created only if the app folder already
        // exists.
        if (!folder.exists()) {
            folder.mkdir();
        }
    }
}
