/*
 * Shows a three-level place picker at the bottom of the screen, built entirely in code: a cancel
 * and confirm row, three level tabs, an indicator line and one ListView for the current level's
 * list. pick records the tapped row in positions and loads the child list from AddressDictManager.
 * It then either moves down a level or, when there is no child list, reports the whole selection.
 * showLevel redraws the list and tab texts from positions, so positions, level, cities and
 * counties are the state both methods keep in step.
 */
package com.talrilor.driver.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.bean.address.City;
import com.talrilor.driver.bean.address.County;
import com.talrilor.driver.bean.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet to pick places from the stored region list: a province, then one of its cities,
 * then one of its counties. Each pick that reaches the last level with entries is reported; the
 * level tabs lead back up to pick again.
 */
public class BottomDialog extends Dialog {

    public interface OnAddressSelectedListener {
        void onAddressSelected(Province province, City city, County county);
    }

    public interface OnDialogButtonListener {
        void onClick();
    }

    /**
     * Receives the three row indexes after each pick, with -1 for levels not picked.
     */
    public interface OnSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition);
    }

    private final AddressDictManager dictManager;
    /**
     * One tab per level: 0 province, 1 city, 2 county.
     */
    private final TextView[] tabs = new TextView[3];
    private final ListView listView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final View indicator;
    private OnAddressSelectedListener addressSelectedListener;
    private OnSelectorAreaPositionListener positionListener;
    private List<Province> provinces;
    /**
     * Start empty; pick replaces them when a province or city is chosen.
     */
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    /**
     * Row index picked at each level, -1 when none; an index is only valid against the list that
     * pick last loaded for that level.
     */
    private final int[] positions = {-1, -1, -1};
    /**
     * The level whose list the ListView shows, 0 to 2.
     */
    private int level;
    /**
     * Colour values, not resource ids; the setters below convert ids into these.
     */
    private int selectedColor = Color.BLACK;
    private int unSelectedColor = Color.GRAY;

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        dictManager = new AddressDictManager(context);
        // Provinces load once, here; cities and counties load later, on each pick.
        provinces = dictManager.getProvinceList();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, context.getString(R.string.cancel));
        confirmView = button(context, context.getString(R.string.confirm));
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirmView.setGravity(Gravity.END);
        root.addView(buttons);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = button(context, "");
            tabs[i].setOnClickListener(v -> showLevel(tabLevel));
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(tabRow);
        indicator = new View(context);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (2 * context.getResources().getDisplayMetrics().density)));
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        // Height 0 with weight 1 lets the list fill what buttons and tabs leave of the half-screen
        // root.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The content is fixed to half the screen height, while the window spans the full width
        // and sits at the bottom.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts on the province list, with tabs showing the select text and two blanks.
        showLevel(0);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        // 12 dp of padding on every side, truncated to whole pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    private void pick(int position) {
        positions[level] = position;
        if (level == 0) {
            cities = dictManager.getCityList(provinces.get(position).code);
            counties = new ArrayList<>();
            // Lower picks indexed the old lists, so they are cleared along with the county list.
            positions[1] = positions[2] = -1;
        } else if (level == 1) {
            counties = dictManager.getCountyList(cities.get(position).code);
            // A new city invalidates the county pick, which indexed the old county list.
            positions[2] = -1;
        }
        if (positionListener != null) {
            positionListener.selectorAreaPosition(positions[0], positions[1], positions[2]);
        }
        // Level 2 has no further list, so a county pick is always reported. For example, picking
        // province 3 whose city list is empty gives positions 3, -1, -1: the listener gets that
        // province with a null city and county, and the view stays at level 0.
        List<?> next = level == 0 ? cities : level == 1 ? counties : null;
        if (next == null || next.isEmpty()) {
            if (addressSelectedListener != null) {
                addressSelectedListener.onAddressSelected(provinces.get(positions[0]),
                        positions[1] < 0 ? null : cities.get(positions[1]),
                        positions[2] < 0 ? null : counties.get(positions[2]));
            }
            // Stays on the same level so the user can pick another row, which reports again.
            showLevel(level);
        } else {
            // Moves down only when the child list has entries.
            showLevel(level + 1);
        }
    }

    private void showLevel(int newLevel) {
        // A level opens only after its parent level has a pick, so tapping the county tab before a
        // city is chosen does nothing; level 0 always opens.
        if (newLevel > 0 && positions[newLevel - 1] < 0) {
            return;
        }
        level = newLevel;
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (Province province : provinces) names.add(province.name);
        } else if (level == 1) {
            for (City city : cities) names.add(city.name);
        } else {
            for (County county : counties) names.add(county.name);
        }
        // A new adapter on each call resets the list's scroll to the top.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // Picked levels show the picked name, the first unpicked level shows the select text, and
        // deeper levels stay blank; e.g. positions 3, -1, -1 give the province name, select,
        // blank.
        String[] tabNames = {
                positions[0] < 0 ? getContext().getString(R.string.select) : provinces.get(positions[0]).name,
                positions[1] < 0 ? (positions[0] < 0 ? "" : getContext().getString(R.string.select)) : cities.get(positions[1]).name,
                positions[2] < 0 ? (positions[1] < 0 ? "" : getContext().getString(R.string.select)) : counties.get(positions[2]).name};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(tabNames[i]);
            tabs[i].setTextColor(i == level ? selectedColor : unSelectedColor);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        addressSelectedListener = listener;
    }

    public void setDialogDismisListener(OnDialogButtonListener listener) {
        // The button does nothing until this is set, and the dialog does not close itself here;
        // any dismissing is up to the listener.
        cancelView.setOnClickListener(v -> listener.onClick());
    }

    public void setDialogConfirmListener(OnDialogButtonListener listener) {
        confirmView.setOnClickListener(v -> listener.onClick());
    }

    public void setSelectorAreaPositionListener(OnSelectorAreaPositionListener listener) {
        positionListener = listener;
    }

    public void setTextSize(float size) {
        for (TextView tab : tabs) tab.setTextSize(size);
        cancelView.setTextSize(size);
        confirmView.setTextSize(size);
    }

    /**
     * Colours are resource ids.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = getContext().getResources().getColor(colorRes);
        // Redraws the tabs so the new colour shows at once; this also rebuilds the list adapter.
        showLevel(level);
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = getContext().getResources().getColor(colorRes);
        showLevel(level);
    }
}
