/*
 * Shows a disease's detail page: introduction, symptom tags and an age-distribution line chart
 * split by sex, all filled from the hosting DiseaseDetailActivity when bindData runs after the
 * views are found. bindData sets sex and the two distribution fields, which drawChart and
 * SexToggleClickListener both read and change later. drawChart turns a distribution's parallel
 * string arrays into curve points, axis labels and a fixed viewport. An arrow view flips in and is
 * hidden by a countdown on the shared handler, and openMainActivity hands the disease to the main
 * tab activity.
 */
package com.velnotra.health.home;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.client.model.DiseaseDistribution;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.AppBase_;
import com.velnotra.health.DiseaseDetailActivity;
import com.velnotra.health.HealthApplication;
import com.velnotra.health.MainActivity_;
import com.velnotra.health.MainTabActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class DiseaseDetailFragment extends BaseFragment {

    TextView descriptionView;

    LineChartView chartView;

    TextView chartEmptyView;

    LinearLayout chartContainer;

    LinearLayout chartSection;

    TextView emptyView;

    CheckBox expandCheckBox;

    TextView arrowView;

    /**
     * Raised by CountdownHideRunnable on each run; the arrow hides when it reaches 3.
     */
    int hideCounter = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * first post and every countdown repost go through it.
     */
    Handler handler = new Handler();

    /**
     * A single instance, so the first post from RotateAnimationListener and the reposts are the
     * same runnable.
     */
    Runnable hideRunnable = new CountdownHideRunnable(this);

    ImageView sexImage;

    FlowLayout tagLayout;

    LinearLayout descriptionContainer;

    /**
     * Set by bindData; null until then, so the listeners that use it only work after binding.
     */
    DiseaseDetailActivity activity;

    /**
     * Full line count of the introduction, measured before its first draw.
     */
    int descriptionLineCount;

    /**
     * Set by bindData and handed to the main tab activity by openMainActivity.
     */
    private Disease diseaseInfo;

    /**
     * Sex codes (1 male, 2 female): 1 picks maleChart and the female icon, anything else the male
     * icon. 2 picks femaleChart, and an unset 0 becomes 2 when there are several distributions.
     */
    int sex;
    /**
     * Chosen age from activity.getProgress(); -1 means no age, so drawChart marks no point.
     */
    private float age;
    /**
     * True when exactly one distribution exists; the sex toggle then shows an empty chart for the
     * missing sex.
     */
    boolean hasSingleChart;
    /**
     * Distribution with sex 1, and femaleChart the one with sex 2; either stays null when no
     * distribution matches.
     */
    DiseaseDistribution maleChart;
    DiseaseDistribution femaleChart;


    /**
     * Copies the maximum viewport, overrides all four edges and sets the result as both maximum
     * and current viewport. x then spans 0 to length and y spans 0 to a tenth above yMax. Since
     * configureChart turns viewport calculation off, this alone bounds the chart. For example,
     * length 30 and yMax 15 give right 30 and top 16.5.
     */
    private void resetViewport(int length, float yMax) {

        CommonUtil.logInfo("Test", "resetViewport called ,yMax:" + yMax + " length:" + length);

        final Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = 0;
        //根据yMax 计算y方向最大值
        v.top = yMax * 1.1f;
        v.left = 0;
        v.right = length;//x轴长度

        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
    }

    /**
     * A null distribution clears the chart with empty data. Otherwise planeX and planeY must be
     * parallel arrays of numeric strings, at least as long as planeX. plotAges must hold integer
     * strings, and a non-numeric entry throws NumberFormatException.
     */
    void drawChart(DiseaseDistribution chartContent) {
        if (chartContent == null) {
            chartView.setLineChartData(new LineChartData());
            return;
        }
        int xLength = chartContent.getPlaneX().length;

        int xShowLength = chartContent.getPlotAges().length;


        String[] planeX = chartContent.getPlaneX();
        String[] planeY = chartContent.getPlaneY();
        String[] plotAgesStr = chartContent.getPlotAges();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        List<PointValue> values = new ArrayList<PointValue>();
        List<PointValue> markedValues = new ArrayList<PointValue>();
        // Every plane point goes on the curve; points whose x equals the chosen age are also
        // collected for the marker line.
        for (int i = 0; i < xLength; i++) {
            float planeXF = Float.parseFloat(planeX[i]);
            PointValue planeValue = new PointValue(planeXF, Float.parseFloat(planeY[i]));
            CommonUtil.logInfo("Test", ">>>>>>>in loop xShowLength :" + xShowLength + " ,chooseSex:" + sex + " ,chooseAge:" + age + " age:" + planeXF + " chooseAge == age" + (age != -1 && age == planeXF));
            // Marked only at the chosen age and only when the activity's selected tab equals this
            // distribution's sex, so a toggled-to chart marks nothing.
            if (age != -1 && age == planeXF && activity.getSelectedTab() == chartContent.getSex()) {
                // The marker line gets its own point object instead of sharing the curve's.
                markedValues.add(new PointValue(planeValue));
            }
            values.add(planeValue);
        }
        // The y ticks come from the distribution's y average, not the largest y value: five evenly
        // spaced ticks from 0 to the average, plus one at 1.25 times it. For example, an average
        // of 20 gives ticks 0, 5, 10, 15, 20 and 25, each passed through CommonUtil.roundToTwo and
        // labelled with a percent sign.
        float maxAgePlane = chartContent.getPlaneYAverage();
        List<AxisValue> yAxisValues = new ArrayList<AxisValue>();
        float med = (maxAgePlane - 0) / 4.0f;
        float tem;
        for (int i = 0; i <= 4; i++) {
            tem = 0 + med * i;
            yAxisValues.add(new AxisValue(CommonUtil.roundToTwo(tem)).setLabel(CommonUtil.roundToTwo(tem) + "%"));
        }
        yAxisValues.add(new AxisValue(CommonUtil.roundToTwo(med * 5))
                .setLabel(CommonUtil.roundToTwo(med * 5) + "%"));


        // The x labels are the integer plot ages plus one label at the x average cut to an int.
        // For example, plot ages 20, 40 and 60 with an average of 45.7 give labels 20, 40, 60 and
        // 45.
        float planeAge = chartContent.getPlaneXAverage();

        for (int i = 0; i < xShowLength; i++) {
            axisValues.add(new AxisValue(Integer.parseInt(plotAgesStr[i]))
                    .setLabel("" + Integer.parseInt(plotAgesStr[i])));
        }
        axisValues.add(new AxisValue((int) planeAge)
                .setLabel((int) planeAge + ""));

        // Green cubic curve with 3-pixel points and no value labels.
        Line line = new Line(values);
        line.setColor(lecho.lib.hellocharts.util.ChartUtils.COLOR_GREEN);
        line.setCubic(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointRadius(3);
        line.setStrokeWidth(1);

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);
        // The chosen age is drawn as a larger red point over the curve.
        if (!markedValues.isEmpty()) {
            lines.add(new Line(markedValues).setColor(lecho.lib.hellocharts.util.ChartUtils.COLOR_RED).setPointRadius(6).setHasLines(false));
        }

        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis(axisValues).setHasLines(true);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis(yAxisValues);
        axisY.setMaxLabelChars(7);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);
        chartView.setLineChartData(data);
        // The top of the viewport is 1.1 times 1.5 times the y average. An average of 20 gives a
        // top of 33, above the highest label of 25. The right edge is the number of plane points,
        // not the largest x value.
        resetViewport(xLength, chartContent.getPlaneYAverage() * 1.5f);


    }


    /**
     * Appends one 14sp tag to the flow layout; with 4dp converted to pixels, it gets an 8dp top
     * margin and a 16dp right margin.
     */
    private void addSymptomView(String name) {
        TextView symptomView = new TextView(activity);
        symptomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        symptomView.setTextColor(getResources().getColor(R.color.primaryTextColor));
        symptomView.setText(name);
        FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dpToPx(activity, 4);
        params.setMargins(0, margin * 2, margin * 4, 0);
        tagLayout.addView(symptomView, params);
    }

    /**
     * Interaction stays on, but zoom, scroll and container scroll are all off, so the range set by
     * resetViewport cannot be changed by gestures.
     */
    private void configureChart() {
        // Disable viewport recalculations.
        chartView.setViewportCalculationEnabled(false);
        chartView.setInteractive(true);
        chartView.setZoomType(lecho.lib.hellocharts.gesture.ZoomType.HORIZONTAL);
        chartView.setContainerScrollEnabled(false, lecho.lib.hellocharts.gesture.ContainerScrollType.HORIZONTAL);
        chartView.setZoomEnabled(false);
        chartView.setScrollEnabled(false);
    }

    /**
     * Runs after view lookup and reads everything from the hosting activity, so the fragment must
     * sit in a DiseaseDetailActivity or the cast throws ClassCastException.
     */
    void bindData() {
        activity = (DiseaseDetailActivity) getActivity();
        // The arrow is hidden unless the detail is loaded, the user is logged in and the profile
        // is not both complete and holding a medical history. Otherwise it flips in and the hide countdown starts when the flip ends.
        if (!activity.isDetailLoaded() || !activity.isLoggedIn() || (UserInfo.infoCompleted(activity.getUserManager()) && !StringUtils.isEmpty(activity.getUserManager().userMedicalHistory().get()))) {
            arrowView.setVisibility(View.GONE);
        } else {
            // Flips the arrow about its X axis from 180 to 0 degrees over 800ms, after a 100ms
            // delay.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotationX", 180, 0);
            animator.setDuration(800);
            animator.setStartDelay(100);
            animator.start();
            animator.addListener(new RotateAnimationListener(this));
        }
        diseaseInfo = activity.getDiseaseInfo();
        // Eight leading spaces indent the first line; the pre-draw listener then measures the
        // indented text.
        if (StringUtils.isNotEmpty(diseaseInfo.getIntroduction())) {
            descriptionView.setText("        " + diseaseInfo.getIntroduction());
            descriptionView.getViewTreeObserver().addOnPreDrawListener(new DescriptionPreDrawListener(this));
        } else {
            descriptionContainer.setVisibility(View.GONE);
            descriptionView.setText("暂无疾病百科数据");
        }
        // Null or empty symptoms hide the tag layout and show emptyView instead.
        if (diseaseInfo.getSymptoms() == null || diseaseInfo.getSymptoms().length <= 0) {
            tagLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            for (String str : diseaseInfo.getSymptoms()) {
                addSymptomView(str);
            }
        }
        // Only a null list hides the chart section. An empty list takes the other branch, leaves
        // both distributions null and draws an empty chart.
        if (diseaseInfo.getDistributes() == null) {
            chartSection.setVisibility(View.GONE);
        } else {
            chartContainer.setVisibility(View.VISIBLE);
            chartEmptyView.setVisibility(View.GONE);
            // Age and sex start from the activity's current selection.
            age = activity.getProgress();
            sex = activity.getSelectedTab();
            hasSingleChart = diseaseInfo.getDistributes().size() == 1;
            // A single distribution replaces the selected sex with its own; a sex other than 1 or
            // 2 leaves both distribution fields null.
            if (hasSingleChart) {
                sex = diseaseInfo.getDistributes().get(0).getSex();
                if (sex == 1) {
                    maleChart = diseaseInfo.getDistributes().get(0);
                } else if (sex == 2) {
                    femaleChart = diseaseInfo.getDistributes().get(0);
                }
            } else {
                if (sex == 0) {
                    sex = 2;
                }
                // When two distributions have the same sex, the later one wins.
                for (DiseaseDistribution d : diseaseInfo.getDistributes()) {
                    if (d.getSex() == 1) {
                        maleChart = d;
                    } else if (d.getSex() == 2) {
                        femaleChart = d;
                    }
                }
            }
            sexImage.setImageResource(sex == 1 ? R.drawable.female_sex : R.drawable.male_sex);
            sexImage.setOnClickListener(new SexToggleClickListener(this));
            configureChart();
            // Sex 1 draws maleChart and any other value draws femaleChart, which may be null and
            // then gives an empty chart.
            drawChart(sex == 1 ? maleChart : femaleChart);
        }
    }

    /**
     * 显示空曲线,年龄范围默认0,80 最大值60;
     */
    final void showEmptyChart() {
        // Axis labels are hidden (transparent text), and the fixed 80 by 60 range gives a top of
        // 66 after resetViewport.
        Line line = new Line();
        // Styled like drawChart's curve, but the line holds no points.
        line.setColor(lecho.lib.hellocharts.util.ChartUtils.COLOR_GREEN);
        line.setCubic(true);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);

        line.setHasPoints(true);

        line.setPointRadius(3);
        line.setStrokeWidth(1);


        List<Line> lines = new ArrayList<Line>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis().setHasLines(true).setTextColor(Color.TRANSPARENT);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis().setTextColor(Color.TRANSPARENT);
        axisY.setMaxLabelChars(7);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);
        chartView.setLineChartData(data);
        resetViewport(80, 60);
    }

    /**
     * Expects the first activity in the application's list to be a MainTabActivity, or the cast
     * fails. The tab and the pending disease are set on it first; only then does
     * finishActivitiesExceptClass close every activity not of class MainActivity_.
     */
    void openMainActivity() {
        HealthApplication app = AppBase_.getInstance();
        MainTabActivity main = (MainTabActivity) app.getActivities().get(0);
        main.selectTab(3);
        main.setPendingDisease(diseaseInfo);
        app.finishActivitiesExceptClass(MainActivity_.class);
    }

}
