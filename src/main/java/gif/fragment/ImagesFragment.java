/*
 * Lists the files in the GifToImages folder under the app's folder on external storage as file
 * URIs. It shows them in a three-column grid through ImageGridAdapter, or an empty view when there
 * are none. onCreate builds the URI list, and onViewCreated, which the fragment lifecycle runs
 * after onCreate, reorders it before use. A missing folder is created and the list is left empty,
 * so its files appear only on a later onCreate.
 */
package gif.fragment;

import android.net.Uri;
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

import gif.adapter.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImagesFragment extends Fragment implements ImageGridAdapter.Listener {
    public RecyclerView.Adapter adapter;
    public LinearLayout emptyView;

    /**
     * One file URI per entry, built from each file's absolute path; the adapter receives this same
     * list.
     */
    public ArrayList<Uri> uris;
    public RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.emptyView = view.findViewById(R.id.linear_empty_view);
        this.recyclerView = view.findViewById(R.id.recycler_view_images);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Uri compares by its string form, so this reversed sort orders by file path, not the
        // lastModified order built in onCreate.
        Collections.sort(this.uris);
        Collections.reverse(this.uris);
        this.adapter = new ImageGridAdapter(getActivity(),this.uris, this);
        this.recyclerView.setAdapter(this.adapter);
        // Any file at all shows the grid. Zero files, including the missing-folder case, show the
        // empty view.
        if (this.uris.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_images, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.uris = new ArrayList<>();
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/GifToImages";
        if (new File(folderPath).exists()) {
            Log.e("thum", "path : " + folderPath);
            File[] listFiles = new File(folderPath).listFiles();
            // null when the folder cannot be listed, which shows as an empty tab
            if (listFiles == null) listFiles = new File[0];
            Log.e("thum", "files : " + listFiles.length);
            // Sorting is skipped for 0 or 1 files. Arrays.asList writes through to the array, so
            // the loop below reads the files newest first.
            if (listFiles.length > 1) {
                Collections.sort(Arrays.asList(listFiles), new ImagesNewestFirstComparator(this));
            }
            for (File file : listFiles) {
                // Uri.fromFile gives a file URI, so the later string sort in onViewCreated orders
                // the entries by that path text.
                this.uris.add(Uri.fromFile(new File(file.getAbsolutePath())));
            }
            Log.e("thum", "allVideo size : " + this.uris.size());
            return;
        }
        String appFolderPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name);
        File appFolder = new File(appFolderPath);
        File folder = new File(appFolder, "GifToImages");
        // mkdir makes only the last level, so the folder is created only if the app folder already
        // exists.
        if (!folder.exists()) {
            folder.mkdir();
        }
    }
}
