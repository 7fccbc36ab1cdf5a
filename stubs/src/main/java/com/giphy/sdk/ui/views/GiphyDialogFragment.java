package com.giphy.sdk.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

// Stand-in for the Giphy UI SDK's GiphyDialogFragment, with a local folder standing in for the
// Giphy server: the dialog lists the .gif files of the folder named by the system property
// "giphy.catalogue" (default <external storage>/GiphyCatalogue); a pick hands the listener a Media
// whose getUrl() is the file's file: URL.
public class GiphyDialogFragment extends DialogFragment {
    private GifSelectionListener gifSelectionListener;

    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }

    public void setGifSelectionListener(GifSelectionListener listener) {
        gifSelectionListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        File folder = new File(System.getProperty("giphy.catalogue", new File(Environment.getExternalStorageDirectory(), "GiphyCatalogue").getPath()));
        File[] found = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".gif"));
        final File[] gifs = found == null ? new File[0] : found;
        Arrays.sort(gifs);
        String[] names = new String[gifs.length];
        for (int i = 0; i < gifs.length; i++) {
            names[i] = gifs[i].getName();
        }
        return new AlertDialog.Builder(requireContext()).setTitle("GIPHY").setItems(names, (dialog, which) -> {
            JsonObject json = new JsonObject();
            json.addProperty("id", names[which]);
            json.addProperty("url", gifs[which].toURI().toString());
            if (gifSelectionListener != null) {
                gifSelectionListener.onGifSelected(new Gson().fromJson(json, Media.class), "", GPHContentType.gif);
            }
        }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (gifSelectionListener != null) {
            gifSelectionListener.onDismissed(GPHContentType.gif);
        }
    }
}
