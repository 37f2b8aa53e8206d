/*
 * Backs a menu list of subcategories: every row is inflated from the subclass's layout, and the
 * subclass's text view gets the subcategory name in white. Subclasses supply the layout, text and
 * image ids. cat_has_text switches getCount between one row per item and one row per pair of
 * items.
 */
package com.fenletec.offlinegroupslib;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Базовый класс для адаптера меню. В меню отображаются
 * категории/подкатегории
 * <p/>
 * принимаемые параметры:
 * subcats -список категорий
 * path - путь к изображению
 * context - объект активити, к которому цеплять адаптер
 */
public abstract class MenuAdapter extends BaseAdapter {
    protected ArrayList<Subcategory> subcats;
    protected Activity context;
    protected String path;
    protected boolean cat_has_text = true;

    public MenuAdapter(ArrayList<Subcategory> subcats, String path, Activity context) {
        this.subcats = subcats;
        this.context = context;
        this.path = path;
    }

    @Override
    public int getCount() {
        // Without text, rows hold two items each, rounded up, so 5 subcategories give 5/2 + 5%2 =
        // 2 + 1 = 3 rows.
        return cat_has_text ? subcats.size() : subcats.size() / 2 + subcats.size() % 2;
    }

    @Override
    public Object getItem(int i) {
        return subcats.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the passed-in view is ignored.
        View v = context.getLayoutInflater().inflate(getLayout(), null);
        // A row whose subcategory has a null name keeps the layout's default text.
        if (subcats.get(i).getName() != null) {
            TextView text = (TextView) v.findViewById(getTextId());
            text.setTextColor(Color.WHITE);
            text.setText(subcats.get(i).getName());
        }
        return v;
    }

    protected abstract int getTextId();

    protected abstract int getLayout();

    protected abstract int getImageId();

    protected abstract int getImageId2();
}
