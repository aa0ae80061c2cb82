/*
 * Shows each integer of a colour list as one swatch in a RecyclerView, painted as that item's
 * background, and reports the colour of a tapped swatch to the listener given to
 * setOnColorPickerClickListener. The list is held by reference, not copied, so its size and
 * entries are read again at each bind and each tap.
 */
package com.evroza.postercreatorapp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.postercreatorapp.R;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private Context context;
    private List<Integer> colors;
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the item the grid's layout params without adding
        // it to the grid; RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.color_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setBackgroundColor(colors.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called with no null check, so it must be set before any swatch
                // can be tapped.
                onColorPickerClickListener.onColorPickerClickListener(colors.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
