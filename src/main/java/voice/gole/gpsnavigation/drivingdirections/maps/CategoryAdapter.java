/*
 * Turns a list of CategoryItem into RecyclerView rows inflated from item_category, each showing
 * the item's icon resource and label. The list is kept by reference, not copied, so later changes
 * to it reach the screen only after the caller notifies the adapter. Its ViewHolder looks up
 * img_icon and tv_label once per inflated row and is also reused by HorizontalCategoryAdapter.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a category's icon and label.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<CategoryItem> items;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Package-private and static so HorizontalCategoryAdapter can build the same holder for the
     * same layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            label = (TextView) view.findViewById(R.id.tv_label);
        }
    }
}
