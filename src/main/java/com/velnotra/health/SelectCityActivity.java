/*
 * Shows the cities from DataProvider in the order they are returned, with the saved city's name at
 * the top, and lets a side letter bar scroll the list. afterViews must run once the fields are
 * set, because it loads cities, which the adapter, the item click and positionOf all read. Picking
 * a city saves it through HealthRecordProvider, returns it as the result and closes the screen.
 */
package com.velnotra.health;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.DataProvider;
import com.velnotra.data.entity.City;
import com.velnotra.health.provider.HealthRecordProvider;
import com.velnotra.view.LetterListView;

import java.util.List;

/**
 * 选择城市：按字母排列的城市列表，右侧字母条跳到该字母的第一个城市；选中的城市存下并带回
 * （extra "city"）。
 */
public class SelectCityActivity extends BaseActivity {
    public static final String EXTRA_CITY = "city";

    DataProvider dataProvider;
    HealthRecordProvider healthRecordProvider;
    ListView lvContent;
    TextView tvName;
    TextView tvFlag;
    ImageView ivIcon;
    LetterListView letterListView;

    /**
     * Loaded once in afterViews; list positions index straight into it.
     */
    List<City> cities;

    void afterViews() {
        cities = dataProvider.getCities();
        City current = healthRecordProvider.getCity();
        tvName.setText(current == null ? getString(R.string.city_none) : current.getName());
        lvContent.setAdapter(new CityAdapter());
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCitySelected(cities.get(position));
            }
        });
        letterListView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A letter with no city gives -1, and the list then stays where it is.
                int position = positionOf(letter);
                if (position >= 0) {
                    lvContent.setSelection(position);
                }
            }
        });
    }

    /** 第一个以该字母开头的城市，没有时为 -1 */
    int positionOf(String letter) {
        for (int i = 0; i < cities.size(); i++) {
            // Case is ignored, so touching "a" matches a city whose letter is "A". The scan is
            // linear and stops at the first match.
            if (letter.equalsIgnoreCase(cities.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    void onCitySelected(City city) {
        // Saving comes first, so the stored city changes whether or not the caller reads the
        // returned extra.
        healthRecordProvider.saveCity(city);
        tvName.setText(city.getName());
        // The extra goes under EXTRA_CITY, so the caller reads it with that same key.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, city));
        finish();
    }

    /**
     * Adapter over cities that shows each city's name, and shows the letter as a header only on
     * the first city of each letter run.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every field below is set again, including the letter view's
            // visibility, so a reused row never keeps an old header.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectCityActivity.this).inflate(R.layout.item_select_city, parent, false);
            }
            City city = cities.get(position);
            TextView letterView = (TextView) convertView.findViewById(R.id.tvLetter);
            letterView.setText(city.getLetter());
            // 只在每个字母的第一个城市上显示字母
            boolean first = position == 0 || !city.getLetter().equals(cities.get(position - 1).getLetter());
            // Example: letters A, A, B give visible, gone, visible, and position 0 always shows
            // its letter.
            letterView.setVisibility(first ? View.VISIBLE : View.GONE);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(city.getName());
            return convertView;
        }
    }
}
