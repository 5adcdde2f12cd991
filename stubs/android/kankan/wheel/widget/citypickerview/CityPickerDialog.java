// Stand-in for the kankan wheel city picker: province, city and district picked from a small data set shipped beside it.
package kankan.wheel.widget.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in support for the kankan city picker helpers: a bottom dialog with one list per column
 * (province, city, district) over city_data.txt, buttons "取消" and "确定".
 */
abstract class CityPickerDialog {

    static final String ALL = "全部";
    private static Map<String, Map<String, List<String>>> sData;

    private final Dialog mDialog;
    private final ListView[] mLists;
    private final String[] mPicked;
    private final boolean mWithAll;

    CityPickerDialog(Context context, int columns, boolean withAll) {
        mWithAll = withAll;
        mPicked = new String[columns];
        mLists = new ListView[columns];
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onOk(mPicked.clone());
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout columnsRow = new LinearLayout(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < columns; i++) {
            final int column = i;
            // Each column is a plain single-choice ListView, where the kankan wheel library picks
            // with scrolling wheel columns.
            mLists[i] = new ListView(context);
            mLists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(column, (String) parent.getItemAtPosition(position), position);
                }
            });
            columnsRow.addView(mLists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(columnsRow);
        mDialog.setContentView(root);
        fill(0, provinces());
    }

    abstract void onOk(String[] picked);

    void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void fill(int column, List<String> items) {
        mLists[column].setAdapter(new ArrayAdapter<String>(mLists[column].getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        pick(column, items.get(0), 0);
    }

    private void pick(int column, String item, int position) {
        mPicked[column] = item;
        mLists[column].setItemChecked(position, true);
        if (column == 0 && mLists.length > 1) {
            fill(1, cities(item));
        } else if (column == 1 && mLists.length > 2) {
            fill(2, data().get(mPicked[0]).get(item));
        }
    }

    private List<String> provinces() {
        List<String> list = new ArrayList<String>(data().keySet());
        if (mWithAll) {
            list.add(0, ALL);
        }
        return list;
    }

    private List<String> cities(String province) {
        if (ALL.equals(province)) {
            return Arrays.asList(ALL);
        }
        List<String> list = new ArrayList<String>(data().get(province).keySet());
        if (mWithAll) {
            list.add(0, ALL);
        }
        return list;
    }

    private static synchronized Map<String, Map<String, List<String>>> data() {
        if (sData == null) {
            Map<String, Map<String, List<String>>> data = new LinkedHashMap<String, Map<String, List<String>>>();
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        CityPickerDialog.class.getResourceAsStream("city_data.txt"), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length < 3) {
                        continue;
                    }
                    if (!data.containsKey(parts[0])) {
                        data.put(parts[0], new LinkedHashMap<String, List<String>>());
                    }
                    data.get(parts[0]).put(parts[1], Arrays.asList(parts).subList(2, parts.length));
                }
                in.close();
            } catch (Exception e) {
                throw new IllegalStateException("city_data.txt unreadable", e);
            }
            sData = data;
        }
        return sData;
    }
}
