/*
 * Supplies the font-preview cells of a gallery, one for each entry of the FontFamily string array.
 * Each cell is a new TextView showing "Aa" in the typeface loaded from the asset path at that
 * index. The array is held in a static field that the constructor fills, so getCount depends on an
 * adapter having been built. getItem and getItemId carry no data, so callers read a selection by
 * its position.
 */
package com.cytatra.photoframe.divadandiphotoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {
    Context context;
    public Typeface typeface;
    public TextView textView;
    /**
     * Shared by every instance and replaced on each construction.
     */
    public static String[] fontFamilies;

    public FontAdapter(Context localContext)
    {
        this.context =localContext;
        FontAdapter.fontFamilies = localContext.getResources().getStringArray(R.array.FontFamily);
    }

    public final int getCount()
    {
        return FontAdapter.fontFamilies.length;
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        this.textView =  new TextView(this.context);
        if (convertView == null) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), FontAdapter.fontFamilies[position]);
            this.textView.setTypeface(this.typeface);
            this.textView.setText("Aa");
            this.textView.setPadding(6, 6, 6, 6);
            this.textView.setTextColor(Color.BLUE);
            this.textView.setBackgroundColor(Color.WHITE);
            this.textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0F);
            // setWidth and setHeight take pixels, so the cell stays 70 px square on every screen
            // density while the 20 sp text scales.
            this.textView.setWidth(70);
            this.textView.setHeight(70);
            return this.textView;
        }
        return null;
    }
}
