/*
 * Shows a list of CommItem records one line at a time with a vertical slide, driven by a Handler
 * message loop. initAnimations installs this view as the switcher's factory, and setTextStillTime
 * creates rollHandler; both must run before startRolling or stopRolling. Message 10 advances
 * currentIndex, sets the line and re-posts itself after the still time; message 11 drops pending
 * 10s. Every ninth slot shows a count built from the item's id instead of the item. Tapping any
 * other slot opens the symptom chooser with that item's sex, age and symptoms.
 */
package velnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velnotra.util.ScreenUtils;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;

import java.util.ArrayList;

import velnotra.app.symptom.ui.ChooseSymptomActivity_;
import velnotra.model.entity.CommItem;

/**
 * 类描述讲 which is kind of android.widget.TextSwitcher,
 * can roll text vertical and display items one by one. <br/>
 * <br/>
 */
public class AutoVerticalRollTextview extends TextSwitcher implements
		ViewSwitcher.ViewFactory {
	private ArrayList<CommItem> textList;
	private float textSize = 16;
	private int padding = 5;
	private int textColor = Color.BLACK;
	/**
	 * -1 means nothing shown yet; the first tick raises it to 0.
	 */
	private int currentIndex = -1;
	private Context context;
	private OnItemClickListener onItemClickListener;
	public boolean rolling;
	private Handler rollHandler;

	public AutoVerticalRollTextview(Context context) {
		this(context, null);
		this.context = context;
	}

	public AutoVerticalRollTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		textList = new ArrayList<CommItem>();
	}

	/**
	 * init view factory and animations.
	 */
	public void initAnimations() {
		// setFactory calls makeView right away for both switcher children, so setTextStyle only
		// affects the views if it is called before this.
		setFactory(this);

		setInAnimation(AnimationUtils.loadAnimation(
				context.getApplicationContext(), R.anim.slide_in_txt_bottom));
		setOutAnimation(AnimationUtils.loadAnimation(
				context.getApplicationContext(), R.anim.slide_out_txt_up));
	}

	/**
	 * set text size, padding and color of the created views.
	 */
	public void setTextStyle(float textSize, int padding, int textColor) {
		this.textSize = textSize;
		this.padding = padding;
		this.textColor = textColor;
	}

	/**
	 * start auto roll.
	 */
	public void startRolling() {
		rolling = true;
		// Message 10 shows the next line at once, and each handled 10 schedules the next one.
		rollHandler.sendEmptyMessage(10);
	}

	/**
	 * stop auto roll.
	 */
	public void stopRolling() {
		rolling = false;
		rollHandler.sendEmptyMessage(11);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextColor(textColor);
		// Capping the width at 80% of the screen (864 px on a 1080 px screen) lets long lines end
		// in an ellipsis.
		textView.setMaxWidth((int) (ScreenUtils.getScreenWidth(context) * .8));
		textView.setTextSize(textSize);
		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the line shown last. Slots 8, 17, 26 … hold the count summary and ignore
				// taps; before the first tick, currentIndex is -1, so (−1+1) % 9 is 0 and the tap
				// is ignored too.
				if ((currentIndex + 1) % 9 != 0) {
					QueryObject object = new QueryObject();
					// getType feeds the sex and getCount the age in months; types 1 and 2 pick the
					// two labels, and any other type leaves the label empty.
					object.setSex(textList.get(currentIndex).getType());
					object.setAgeMonth(textList.get(currentIndex).getCount());
					String name = (textList.get(currentIndex).getType() == 1 ? "男"
							: textList.get(currentIndex).getType() == 2 ? "女"
									: "")
							+ " " + textList.get(currentIndex).getCode();
					object.setName(name);
					// getContent is split on ';' into separate symptom names.
					ChooseSymptomActivity_
							.builder(context)
							.withMember(object)
							.withMultiSymptoms(textList.get(currentIndex).getContent()
									.split(";")).start();
				}
			}
		});
		return textView;
	}

	@SuppressWarnings("UnusedDeclaration")
    public interface OnItemClickListener {
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * set text list to roll.
	 */
	public void setTextList(ArrayList<CommItem> textList) {
		// Copies into its own list, so later changes to the caller's list do not affect rolling.
		// Resetting the index makes the next tick start at item 0.
		this.textList.clear();
		this.textList.addAll(textList);
		currentIndex = -1;
	}

	/**
	 * set each text still time.
	 */
	public void setTextStillTime(final long time) {
		// Each call replaces the handler, with time captured in the closure as the delay between
		// lines.
		rollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10:
					if (textList.size() > 0) {
						currentIndex++;
						if (currentIndex >= textList.size())
							currentIndex = 0;
						String prefix = "已为 "
								+ (textList.get(currentIndex).getType() == 1 ? "男"
										: textList.get(currentIndex).getType() == 2 ? "女"
												: "")
								+ " " + textList.get(currentIndex).getCode()
								+ "诊查 ";
						// Position currentIndex + 1 is divisible by 9 on every ninth line, which
						// then gets the summary.
						if ((currentIndex + 1) % 9 != 0) {
							// The prefix length marks where the item content begins, so only the
							// content is tinted with the main color.
							int start = prefix.length();
							String content = prefix
									+ textList.get(currentIndex).getContent();
							SpannableStringBuilder builder = new SpannableStringBuilder(
									content);
							ForegroundColorSpan greenSpan = new ForegroundColorSpan(
									context.getResources().getColor(
											R.color.app_main));
							builder.setSpan(greenSpan, start, content.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							setText(builder);
						} else {
							// Ids above 10,000,000 are shown in units of 10,000 using integer
							// division, so 12,345,678 prints as 1234.
							if (textList.get(currentIndex).getId() > 10000000)
								setText("已为"
										+ textList.get(currentIndex).getId()
										/ 10000 + "万人提供过诊查参考");
							else
								setText("已为"
										+ textList.get(currentIndex).getId()
										+ "人提供过诊查参考");
						}
					} else
						setText("已为1156073人提供过诊查参考");

					// Re-posted even when the list is empty, so the fixed text keeps being set
					// until message 11 arrives.
					rollHandler.sendEmptyMessageDelayed(10, time);
					break;

				case 11:
					rollHandler.removeMessages(10);
					break;
				}
			}
		};
	}
}
