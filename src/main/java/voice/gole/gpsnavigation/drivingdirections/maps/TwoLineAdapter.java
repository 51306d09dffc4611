/*
 * Base RecyclerView adapter for rows built from android.R.layout.simple_list_item_2: subclasses
 * supply firstLine and secondLine for each item, and onBindViewHolder writes them into text1 and
 * text2. The list is kept by reference and read on every bind and count, so changes need a notify
 * call from the owner.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one or two lines of text, in the platform's two-line list item; subclasses give each
 * row's lines.
 */
abstract class TwoLineAdapter<T> extends RecyclerView.Adapter<TwoLineAdapter.ViewHolder> {
    private final Context context;
    private final List<T> items;

    TwoLineAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract CharSequence firstLine(T item);

    /**
     * null for a one-line row.
     */
    abstract CharSequence secondLine(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        // secondLine is called once and its result reused both for the text and for the visibility
        // check.
        CharSequence second = secondLine(item);
        holder.text1.setText(firstLine(item));
        holder.text2.setText(second);
        // Visibility is set on every bind because a recycled holder may come from a row of the
        // other kind; GONE also removes the line's space, so one-line rows are shorter.
        holder.text2.setVisibility(second != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two platform text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        ViewHolder(View view) {
            super(view);
            text1 = (TextView) view.findViewById(android.R.id.text1);
            text2 = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
