/*
 * Binds HorizontalCategory items into rows inflated from the same item_category layout as
 * CategoryAdapter and reuses CategoryAdapter.ViewHolder, so both lists depend on that layout
 * keeping its img_icon and tv_label ids. Only the name and icon are shown; the type is not read
 * here.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The nearby map's category bar: each category's icon and name, side by side.
 */
public class HorizontalCategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<HorizontalCategory> items;

    public HorizontalCategoryAdapter(Context context, ArrayList<HorizontalCategory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        // The item's name goes into the label view that CategoryAdapter fills with a label.
        HorizontalCategory item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
