/*
 * Shows a city's weather for up to four days with a high/low temperature chart, and lets the user
 * switch the detailed view between today, tomorrow and the day after. It also lists
 * weather-related and seasonal diseases, each opening a detail page when tapped. With no city code
 * it first starts the city picker; the chosen city comes back through onActivityResult, which
 * calls loadWeather again. loadWeather reads local data and hands it to showWeather on the UI
 * thread, then asks the server for a tip, which showTip puts at the head of the weather disease
 * list. These steps and the click handlers share the disease lists and tipDiseaseId.
 */
package velnotra.app.weather.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.City;
import com.velnotra.data.entity.Weather;
import com.velnotra.data.entity.WeatherDisease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.SelectCityActivity;
import com.velnotra.health.SelectCityActivity_;
import com.velnotra.health.UserHabitListActivity_;
import com.velnotra.health.bean.DiseaseInfoProvider;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.model.UserInfoPrefs;
import velnotra.model.entity.CommItem;
import velnotra.view.MyLineChartView;
import velnotra.view.WaveView;

/**
 * 天气与疾病：城市四天的天气和温度曲线，今天/明天/后天切换所显示的一天；当季疾病和天气相关疾病
 * （加上服务器给出的该城市温馨提示）分两组列出，点疾病看详情。loadWeather 在后台运行
 */
public class WeatherDetailsActivity extends BaseActivity {

    /**
     * Request code for the city picker; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CITY = 1;

    UserInfoPrefs presenter;
    DiseaseInfoProvider diseaseInfoProvider;
    DiseaseInfoProvider diseaseInfoProvider2;
    DiseaseInfoProvider diseaseInfoProvider3;
    DiseaseInfoProvider diseaseInfoProvider4;
    String cityCode;
    WaveView noDiseaseBG;
    WaveView diseaseBG;
    RelativeLayout haveDiseaseContent;
    RelativeLayout noHaveDiseaseContent;
    RelativeLayout topLayout;
    RelativeLayout seasonInfo;
    RelativeLayout content;
    NoScrollGridView diseaseInfoGrid;
    NoScrollGridView seasonDiseaseInfoGrid;
    SimpleDraweeView dayWeather1;
    SimpleDraweeView dayWeather2;
    SimpleDraweeView dayWeather3Icon;
    SimpleDraweeView dayWeather4;
    SimpleDraweeView bgImage;
    MyLineChartView myLineChart;
    ImageView weatherBg1;
    ImageView weatherBg2;
    ImageView weatherBg3;
    ImageView weatherBg4;
    Button todayButton;
    Button tomorrowButton;
    Button afterTomorrowButton;
    TextView dayWeather1Text;
    TextView dayWeather2Text;
    TextView dayWeather3Text;
    TextView dayWeather4Text;
    TextView dayTemperatureInfo1;
    TextView dayTemperatureInfo2;
    TextView seasonCareTitle;
    TextView cityText;
    FrameLayout waveViewContainer;
    FrameLayout noWaveViewContainer;
    FrameLayout diseaseShowContainer;
    LinearLayout noNetworkLayout;

    /**
     * Holds up to four days, index 0 being today. showWeather replaces it as a whole, and showDay
     * reads it by index.
     */
    private List<Weather> weathers = new ArrayList<Weather>();
    /**
     * Backs the weather disease grid. After showTip has run, position 0 is the server's tip, and
     * onDiseaseItemClick relies on that.
     */
    private final List<WeatherDisease> weatherDiseases = new ArrayList<WeatherDisease>();
    private final List<WeatherDisease> seasonDiseases = new ArrayList<WeatherDisease>();
    /** 服务器提示的疾病 id；没有时为 -1 */
    private int tipDiseaseId = -1;

    void setupViews() {
        // With no city yet, ask for one and skip loading; loading starts after the picker returns
        // a city.
        if (StringUtils.isBlank(cityCode)) {
            SelectCityActivity_.builder(this).startForResult(REQUEST_CITY);
            return;
        }
        loadWeather();
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.backtv) {
            finish();
        } else if (id == R.id.tvCity) {
            SelectCityActivity_.builder(this).startForResult(REQUEST_CITY);
        } else if (id == R.id.btToday) {
            showDay(0);
        } else if (id == R.id.btTomorrow) {
            showDay(1);
        } else if (id == R.id.btAfterTomorrow) {
            showDay(2);
        } else if (id == R.id.vGoHotHabit) {
            startActivity(new Intent(this, UserHabitListActivity_.class));
        } else if (id == R.id.btnSetting) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    void onDiseaseItemClick(int position) {
        WeatherDisease disease = weatherDiseases.get(position);
        // Only position 0 can carry the tip's disease id; every other item passes -1. Position 0
        // also passes -1 before any tip arrives, because tipDiseaseId is -1 then.
        SymptomDataHelper.openDisease(this, disease.getDiseaseName(), position == 0 ? tipDiseaseId : -1,
                SymptomDataHelper.currentMember(getUserManager()));
    }

    void onSeasonItemClick(int position) {
        SymptomDataHelper.openDisease(this, seasonDiseases.get(position).getDiseaseName(), -1,
                SymptomDataHelper.currentMember(getUserManager()));
    }

    void setNoNetworkVisible(boolean visible) {
        noNetworkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 在后台线程运行：读天气和季节疾病，再向服务器取该城市的温馨提示
     */
    void loadWeather() {
        // The city is captured here so that a reply for an earlier city can be recognised once
        // cityCode has changed.
        final String city = cityCode;
        final List<Weather> found = diseaseInfoProvider.weathers(city);
        // Calendar.MONTH counts from 0, so one is added to get 1 for January through 12 for
        // December.
        final WeatherDisease season = diseaseInfoProvider2.seasonDiseases(Calendar.getInstance().get(Calendar.MONTH) + 1);
        // showWeather touches views, so it is posted to the UI thread; the tip request below is
        // made only after this is queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWeather(found, season);
            }
        });
        boolean online = CommonUtil.isNetworkConnected(this);
        setNoNetworkVisible(!online);
        if (online) {
            // The handler is bound to the main looper, so showTip and the visibility change run on
            // the UI thread.
            ApiClient.getInstance(this).loadWarmTips(city, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Result result = (Result) msg.obj;
                    // A successful reply is dropped if the user picked another city in the
                    // meantime; status -10000 brings up the no-network layout.
                    if (result.getStatus() == 200 && city.equals(cityCode)) {
                        showTip(CommItem.buildWeatherNotice(result.getData()));
                    } else if (result.getStatus() == -10000) {
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without a city, leaves the current city and data as
        // they were.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            City city = (City) data.getSerializableExtra(SelectCityActivity.EXTRA_CITY);
            if (city != null) {
                cityCode = city.getAreaId();
                loadWeather();
            }
        }
    }

    private void showWeather(List<Weather> found, WeatherDisease season) {
        // found may hold fewer than four days; the loop below blanks the text of the days that are
        // missing.
        weathers = found;
        // Reset because the disease lists are rebuilt below, so a tip id from the previous city
        // must not stay attached to position 0.
        tipDiseaseId = -1;
        TextView[] dayTexts = {dayWeather1Text, dayWeather2Text, dayWeather3Text, dayWeather4Text};
        String[] dayNames = getResources().getStringArray(R.array.weather_days);
        List<String> highs = new ArrayList<String>();
        List<String> lows = new ArrayList<String>();
        for (int i = 0; i < dayTexts.length; i++) {
            // Example: with three days found, index 3 gets empty text, and highs and lows get
            // three entries each, so the chart plots three points.
            Weather weather = i < weathers.size() ? weathers.get(i) : null;
            dayTexts[i].setText(weather == null ? "" : dayNames[i] + "\n" + weather.getDayWeather());
            if (weather != null) {
                highs.add(String.valueOf(weather.getMaxTemp()));
                lows.add(String.valueOf(weather.getMinTemp()));
            }
        }
        // With no weather, the chart and the day buttons keep whatever they showed before; only
        // the texts change.
        if (weathers.isEmpty()) {
            cityText.setText(R.string.weather_choose_city);
            dayTemperatureInfo1.setText(R.string.weather_none);
            dayTemperatureInfo2.setText("");
        } else {
            cityText.setText(weathers.get(0).getAreaName());
            myLineChart.setData(this, highs, lows, false);
            myLineChart.refresh();
            showDay(0);
        }
        // Both lists are cleared even when season is null, so missing season data empties both
        // grids.
        weatherDiseases.clear();
        seasonDiseases.clear();
        if (season != null) {
            seasonCareTitle.setText(getString(R.string.weather_season_care, season.getSeason(), season.getTips()));
            if (season.getWeatherDiseases() != null) {
                weatherDiseases.addAll(season.getWeatherDiseases());
            }
            if (season.getSeasonDiseases() != null) {
                seasonDiseases.addAll(season.getSeasonDiseases());
            }
        }
        // The seasonal section is hidden when it has nothing to list; the weather section's empty
        // state is handled in showDiseases.
        seasonInfo.setVisibility(seasonDiseases.isEmpty() ? View.GONE : View.VISIBLE);
        showDiseases();
    }

    /**
     * 服务器提示的疾病排在天气相关疾病的第一个，提示文字作为其说明
     */
    private void showTip(Map<String, String> tip) {
        if (tip == null || StringUtils.isEmpty(tip.get("disease"))) {
            return;
        }
        // Runs backwards so that removing an entry does not shift the ones still to be checked.
        // Every local entry with the tip's disease name is dropped, so that disease appears only
        // once.
        for (int i = weatherDiseases.size() - 1; i >= 0; i--) {
            if (tip.get("disease").equals(weatherDiseases.get(i).getDiseaseName())) {
                weatherDiseases.remove(i);
            }
        }
        WeatherDisease disease = new WeatherDisease();
        disease.setDiseaseName(tip.get("disease"));
        disease.setPeople(tip.get("noticeText"));
        // Inserted at position 0, which onDiseaseItemClick pairs with tipDiseaseId.
        weatherDiseases.add(0, disease);
        // A diseaseId that isNumeric rejects gives -1, so no id is passed when this item is
        // opened.
        tipDiseaseId = StringUtils.isNumeric(tip.get("diseaseId")) ? Integer.parseInt(tip.get("diseaseId")) : -1;
        showDiseases();
    }

    private void showDiseases() {
        // New adapters are made on every call, so the grids always show the lists' current
        // contents.
        diseaseInfoGrid.setAdapter(new DiseaseAdapter(weatherDiseases));
        seasonDiseaseInfoGrid.setAdapter(new DiseaseAdapter(seasonDiseases));
        haveDiseaseContent.setVisibility(weatherDiseases.isEmpty() ? View.GONE : View.VISIBLE);
        noHaveDiseaseContent.setVisibility(weatherDiseases.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * day：0 今天，1 明天，2 后天
     */
    private void showDay(int day) {
        // Days beyond the loaded data are ignored; for example, tapping tomorrow with only one day
        // loaded changes nothing.
        if (day >= weathers.size()) {
            return;
        }
        // This class only calls showDay with 0 to 2, so the fourth background is always made
        // invisible.
        Button[] buttons = {todayButton, tomorrowButton, afterTomorrowButton};
        ImageView[] backgrounds = {weatherBg1, weatherBg2, weatherBg3, weatherBg4};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == day);
        }
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i].setVisibility(i == day ? View.VISIBLE : View.INVISIBLE);
        }
        Weather weather = weathers.get(day);
        dayTemperatureInfo1.setText(getString(R.string.weather_temperature, weather.getDayWeather(),
                weather.getMinTemp(), weather.getMaxTemp()));
        // Example: a change of 3 appends the warmer text with 3, a change of -2 appends the colder
        // text with 2, and 0 appends nothing.
        int change = weather.getTempChange();
        dayTemperatureInfo2.setText(getString(R.string.weather_temperature_diff, weather.getTempDiff())
                + (change == 0 ? "" : getString(change > 0 ? R.string.weather_warmer : R.string.weather_colder,
                Math.abs(change))));
    }

    /**
     * 疾病格子：名称和适宜人群（或提示）
     */
    private class DiseaseAdapter extends ArrayAdapter<WeatherDisease> {

        /**
         * Uses the platform's two-line item. The base class fills text1 from the item's string
         * form, and getView then overwrites it.
         */
        DiseaseAdapter(List<WeatherDisease> diseases) {
            super(WeatherDetailsActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, diseases);
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // The view comes from the superclass so that ArrayAdapter keeps handling row reuse;
            // only the two texts are replaced.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getDiseaseName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getPeople());
            return view;
        }
    }
}
