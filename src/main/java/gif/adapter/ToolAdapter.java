/*
 * Binds two parallel lists, icon resource ids and tool names, to rows built from tool_list_row;
 * row i shows icons.get(i) with names.get(i).
 */
package gif.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.texttogif.solap.R;

import java.util.ArrayList;

/**
 * Horizontal strip of editor tools: one icon with its name under it per row.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    public Context context;
    public ArrayList<Integer> icons;
    /**
     * The item count comes from names, so icons must hold at least as many entries or binding runs
     * past its end.
     */
    public ArrayList<String> names;

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        /**
         * Looks the views up once per holder, so binding only sets the image and the text.
         */
        public ToolViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.name = view.findViewById(R.id.txt_name);
        }
    }

    public ToolAdapter(Context context, ArrayList<Integer> icons, ArrayList<String> names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.tool_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int i) {
        holder.image.setImageResource(icons.get(i));
        holder.name.setText(names.get(i));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
