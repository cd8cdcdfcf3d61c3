/*
 * Turns JSON replies about a points mall into ScoreMall objects and CommItem entries.
 * parseScoreMall and parseScoreDetail read an object with a total score and hand its arrays to the
 * list parsers; the other parsers each fill one CommItem from one object. Every parser that takes
 * a string returns null when the text is not valid JSON. Missing keys fall back to org.json
 * defaults, 0 for numbers and an empty string for text.
 */
package velnotra.model.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreMall {

	private int                 totalScore;
	private int                 dailySignState;
	private ArrayList<CommItem> healthExchange;
	private ArrayList<CommItem> dailyTasks;

	/**
	 * Maps each task object onto CommItem fields whose names differ from the keys: featureId goes
	 * into count, frequency into num, completeCount into finishCount and state into type. A null
	 * array gives an empty list, because the loop test checks it first.
	 */
	public static ArrayList<CommItem> parseDailyTasks(JSONArray arrays) {
		ArrayList<CommItem> commTypes = new ArrayList<CommItem>();
		for (int i = 0; arrays != null && i < arrays.length(); i++) {
			CommItem dailyTasks = new CommItem();
			dailyTasks.setId(arrays.optJSONObject(i).optInt("taskId"));
			// The numeric id becomes text by joining it to an empty string, so a missing userId
			// gives "0".
			dailyTasks.setUserId("" + arrays.optJSONObject(i).optInt("userId"));
			dailyTasks.setName(arrays.optJSONObject(i).optString("name"));
			dailyTasks.setCount(arrays.optJSONObject(i).optInt("featureId"));
			dailyTasks.setScore(arrays.optJSONObject(i).optInt("score",0));
			dailyTasks.setNum(arrays.optJSONObject(i).optInt("frequency"));
			dailyTasks.setFinishCount(arrays.optJSONObject(i).optInt(
					"completeCount"));
			dailyTasks.setType(arrays.optJSONObject(i).optInt("state"));
			// Only the value 1 marks a newcomer task; 0, a missing key or any other number leaves
			// it off.
			if (arrays.optJSONObject(i).optInt("isFreshManTask",0) == 1) {
				dailyTasks.setOn(true);
			} else {
				dailyTasks.setOn(false);
			}
			commTypes.add(dailyTasks);
		}
		return commTypes;
	}

	public static ArrayList<CommItem> parseHealthExchange(JSONArray arrays) {
		ArrayList<CommItem> healthExchanges = new ArrayList<CommItem>();
		for (int i = 0; arrays != null && i < arrays.length(); i++) {
			CommItem healthExchange = new CommItem();

			healthExchange.setName(arrays.optJSONObject(i).optString("name"));
			healthExchange.setIconUrl(arrays.optJSONObject(i).optString("photo"));
			// The link is kept in content, as the rule link is in parseScoreRuleUrl.
			healthExchange.setContent(arrays.optJSONObject(i).optString("url"));
			healthExchanges.add(healthExchange);
		}
		return healthExchanges;
	}

	public static ScoreMall parseScoreDetail(String json) {
		ScoreMall scoreMall = new ScoreMall();
		try {
			JSONObject imgData = new JSONObject(json);
			scoreMall.setTotalScore(imgData.optInt("totalScore"));
			// Score history entries are stored in the healthExchange list, so callers read them
			// through getHealthExchange.
			scoreMall.setHealthExchange(parseScoreDetails(imgData.optJSONArray("scoreDetails")));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return scoreMall;
	}

	private static ArrayList<CommItem> parseScoreDetails(JSONArray arrays) {
		ArrayList<CommItem> commTypes = new ArrayList<CommItem>();
		for (int i = 0; arrays != null && i < arrays.length(); i++) {
			CommItem dailyTasks = new CommItem();
			dailyTasks.setId(arrays.optJSONObject(i).optInt("taskId"));
			dailyTasks.setName(arrays.optJSONObject(i).optString("name"));
			// Here the score lands in count, not in score as in parseDailyTasks; for {"score":5}
			// the count is 5 and score is not set.
			dailyTasks.setCount(arrays.optJSONObject(i).optInt("score"));
			dailyTasks.setType(arrays.optJSONObject(i).optInt("state"));
			if (arrays.optJSONObject(i).optInt("isFreshManTask") == 1) {
				dailyTasks.setOn(true);
			} else {
				dailyTasks.setOn(false);
			}
			dailyTasks.setTime(arrays.optJSONObject(i).optString("completeTime"));
			commTypes.add(dailyTasks);
		}
		return commTypes;
	}

	public static ScoreMall parseScoreMall(String json) {
		// The object is created only after the text parses, though the catch returns null either
		// way.
		ScoreMall scoreMall = null;
		try {
			JSONObject imgData = new JSONObject(json);
			scoreMall = new ScoreMall();
			scoreMall.setTotalScore(imgData.optInt("totalScore"));
			scoreMall.setDailySignState(imgData.optInt("dailySignState"));
			scoreMall.setHealthExchange(parseHealthExchange(imgData.optJSONArray("healthExchange")));
			scoreMall.setDailyTasks(parseDailyTasks(imgData.optJSONArray("dailyTasks")));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return scoreMall;
	}

	public static CommItem parseScoreResult(String json) {
		CommItem commItem = null;
		try {
			JSONObject imgData = new JSONObject(json);
			commItem = new CommItem();
			commItem.setId(imgData.optInt("taskId"));
			commItem.setName(imgData.optString("name"));
			commItem.setCount(imgData.optInt("score"));
			commItem.setType(imgData.optInt("state"));
			commItem.setTime(imgData.optString("completeTime"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return commItem;
	}

	public static CommItem parseScoreRuleUrl(String json) {
		CommItem commItem = null;
		try {
			JSONObject imgData = new JSONObject(json);
			commItem = new CommItem();
			commItem.setContent(imgData.optString("url"));
			commItem.setName(imgData.optString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return commItem;
	}

	public static CommItem parseSignData(String json) {
		CommItem commItem = null;
		try {
			JSONObject imgData = new JSONObject(json);
			commItem = new CommItem();
			// The score key goes into score and totalScore into num; for
			// {"score":10,"totalScore":130} that gives score 10 and num 130.
			commItem.setScore(imgData.optInt("score"));
			commItem.setNum(imgData.optInt("totalScore"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return commItem;
	}

	public int getDailySignState() {
		return dailySignState;
	}

	public ArrayList<CommItem> getDailyTasks() {
		return dailyTasks;
	}

	public ArrayList<CommItem> getHealthExchange() {
		return healthExchange;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setDailySignState(int dailySignState) {
		this.dailySignState = dailySignState;
	}

	public void setDailyTasks(ArrayList<CommItem> dailyTasks) {
		this.dailyTasks = dailyTasks;
	}

	public void setHealthExchange(ArrayList<CommItem> healthExchange) {
		this.healthExchange = healthExchange;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

}
