/*
 * Builds habit-management plans and their daily items from JSON replies. buildHabits picks the
 * plan array and calls buildHabit on each element. buildHabit copies the plan fields, derives a
 * gold count from signed and total days, and converts the detail array into PlanItem objects,
 * which the count methods read later. Failures surface as null: a plan that fails to build becomes
 * a null entry, and a reply with no plans or bad JSON yields a null list.
 */
package velnotra.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生活管理方案
 * 
 */
public class HabitPlan implements Serializable {
	private static final long serialVersionUID = -2360326902758773980L;
	private int planId;
	private String planName; //主题
	private int planGolds; //金币数
	private String recordDate; //当天日期
	private int planSignDays; //已签天数
	private int planRemainDays; //剩余天数
	private int planDays; //总共天数
	private int planDoneCount; //已完成项
	/**
	 * 图片地址
	 */
	private String imageUrl;
	/**
	 * 小图地址
	 */
	private String smallImageUrl;
	private int joinCount; //加入值
	private String info; //方案描述
	private String startDate; //开始时间
	private String endDate; //结束日期
	private int state; //状态，0-为未完结，1-已结束
	private long id; //自定义方案id
	
	private PlanItem[] planItems;
	
	public static final int STATE_RUNNING = 0;
	public static final int STATE_END = 1;
	
	
	/** 
		"id": 3,{id,"careplan_id":1,
		 * "careplan_name": "疾病查询" ,"cycle":0,"state":0,"finished": 0,
		 * "userNum": 0 ,"careplan_desc": "nmas" ,"photo": "" ,"smallPhoto": "" 
		 * "startDate": "2015-01-09" ,"endDate": "2015-02-09" ,
		 * "usercareplan_details": []	*/
	public static HabitPlan buildHabit(JSONObject json) {
		// h starts null, so an exception while filling it returns null instead of a half-filled
		// plan.
		HabitPlan h = null;
		try {
			h = new HabitPlan();
			h.setId(json.optLong("id"));
			h.setPlanId(json.optInt("careplan_id"));
			h.setPlanName(json.optString("careplan_name"));
			// The reply's key names differ from the field names: cycle fills planDoneCount,
			// finished fills planSignDays, full fills planDays and remain fills planRemainDays.
			h.setPlanDoneCount(json.optInt("cycle"));
			h.setPlanSignDays(json.optInt("finished"));
			h.setPlanDays(json.optInt("full"));
			h.setPlanRemainDays(json.optInt("remain"));
			h.setRecordDate(json.optString("recordDate"));
			h.setImageUrl(json.optString("photo"));
			h.setSmallImageUrl(json.optString("smallPhoto"));
			h.setJoinCount(json.optInt("userNum"));
			h.setInfo(json.optString("careplan_desc"));
			h.setStartDate(json.optString("startDate"));
			h.setEndDate(json.optString("endDate"));
			h.setState(json.optInt("state"));
			//按已签天数占总天数的比例计算金币数
			if(h.getPlanDays()!=0){
				h.setPlanGolds((int)Math.ceil(h.getPlanSignDays()*5f/h.getPlanDays()));
			}
			
			JSONArray list = json.optJSONArray("usercareplan_details"); //全部数据
			// Replies carry the details under either key; usercareplan_details wins when it holds
			// an array.
			if(list==null) list=json.optJSONArray("careplan_details"); //全部数据
			if (list != null && list.length() > 0) {
				PlanItem[] items = new PlanItem[list.length()];
				for (int i = 0; i < list.length(); i++) {
					// A non-object element makes item null and the next call throws, so the whole
					// plan becomes null.
					JSONObject item = list.optJSONObject(i);
					PlanItem it = new PlanItem();
					it.setId(item.optInt("detail_id"));
					it.setDate(item.optString("date"));
					it.setContent(item.optString("detail_desc"));
					it.setTitle(item.optString("detail_name"));
					it.setSubTitle(item.optString("detail_subname"));
					it.setClockTime(item.optString("message_time"));
					it.setClockOpened(item.optInt("message_state")==1); //0-关闭，1-开启.闹钟
					String flag = item.optString("photo_flag"); //图标标识
					// Only the flags 11, 12 and 13 map to 0, 1 and 2; any other or missing flag
					// gives -1.
					if(flag.equals("11")) it.setTimeFlag(0);
					else if(flag.equals("12")) it.setTimeFlag(1);
					else if(flag.equals("13")) it.setTimeFlag(2);
					else it.setTimeFlag(-1);
					// Any nonzero state counts as signed, while the alarm is open only when
					// message_state is exactly 1.
					it.setChecked(item.optInt("state")!=0);  //状态,0-未签到，1-已签到
					items[i] = it;
				}
				// planItems stays null when there are no details, and the count methods treat that
				// as 0.
				h.setPlanItems(items);
			}
		} catch (Exception e) {
			h = null;
		}
		return h;
	}
	public static List<HabitPlan> buildHabits(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			
			// plan_info is tried first, and list is the fallback.
			JSONArray datas = obj.optJSONArray("plan_info");
			if(datas==null) datas = obj.optJSONArray("list"); 
			
			if (datas != null && datas.length() > 0) {
				List<HabitPlan> list = new ArrayList<HabitPlan>();
				for (int i = 0; i < datas.length(); i++) {
					JSONObject item = datas.optJSONObject(i);
					// buildHabit returns null on failure and the null is still added, so callers
					// must allow null entries.
					HabitPlan h = buildHabit(item);
					list.add(h);
				}
				return list;
			}
		} catch (Exception e) {
		}
		// Reached when neither array has elements or when parsing throws; the exception is dropped
		// without logging.
		return null;
	}
	
	
	/**
	 * 方案项
	 */
	public static class PlanItem implements Serializable {
		private static final long serialVersionUID = -6395676740261206101L;
		
		private int timeFlag; //图标标识，0、1、2，未知为-1
		private String title;
		private String content;
		
		/** 
		{"detail_id":33511,"detail_name":"","detail_desc":"","detail_info":"",
			 * "detail_subname":"[1]","state":1,"photo_flag":"13","date":"2015-01-14","message_state":1,
			 * "message_time":"08:20","finished":1} */
		private int id;
		private String date;
		private String subTitle; //副标题
		private int finished; //完成度
		private String clockTime; //闹钟时间
		private boolean clockOpened; //是否开启闹钟
		private boolean checked; //是否已签到
		
		public PlanItem(){
		}
		
		/**
		 * Builds an item by hand with only the icon flag, title and content set; the other fields
		 * keep their defaults.
		 */
		public PlanItem(int timeFlag,String title,String content){
			this.timeFlag = timeFlag;
			this.title = title;
			this.content = content;
		}
		
		public String getClockTime() {
			return clockTime;
		}
		public String getContent() {
			return content;
		}
		public String getDate() {
			return date;
		}
		public int getFinished() {
			return finished;
		}
		public int getId() {
			return id;
		}
		public String getSubTitle() {
			return subTitle;
		}
		public int getTimeFlag() {
			return timeFlag;
		}
		public String getTitle() {
			return title;
		}
		public boolean isChecked() {
			return checked;
		}
		public boolean isClockOpened() {
			return clockOpened;
		}
		public void setChecked(boolean checked) {
			this.checked = checked;
		}
		public void setClockOpened(boolean clockOpened) {
			this.clockOpened = clockOpened;
		}
		public void setClockTime(String clockTime) {
			this.clockTime = clockTime;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setFinished(int finished) {
			this.finished = finished;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}
		public void setTimeFlag(int timeFlag) {
			this.timeFlag = timeFlag;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}

	public int getAllPlanItemCount(){
		// Returns 0 when no details were parsed.
		return planItems==null?0:planItems.length;
	}
	/**
	 * 返回当前方案已签到的项目总条数
	 * @return
	 */
	public int getSignedPlanItemCount(){
		if(planItems==null || planItems.length==0) return 0;
		int count=0;
		for(PlanItem item:planItems){
			if(item.isChecked()) count++;
		}
		return count;
	}
	
	
	public String getEndDate() {
		return endDate;
	}
	public long getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getInfo() {
		return info;
	}
	public int getJoinCount() {
		return joinCount;
	}
	public int getPlanDays() {
		return planDays;
	}
	public int getPlanDoneCount() {
		return planDoneCount;
	}
	public int getPlanGolds() {
		return planGolds;
	}
	public int getPlanId() {
		return planId;
	}
	public PlanItem[] getPlanItems() {
		return planItems;
	}
	public String getPlanName() {
		return planName;
	}
	public int getPlanRemainDays() {
		return planRemainDays;
	}
	public int getPlanSignDays() {
		return planSignDays;
	}
	public String getRecordDate() {
		return recordDate;
	}
	public String getSmallImageUrl() {
		return smallImageUrl;
	}
	public String getStartDate() {
		return startDate;
	}
	public int getState() {
		return state;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}
	public void setPlanDays(int planDays) {
		this.planDays = planDays;
	}
	public void setPlanDoneCount(int planDoneCount) {
		this.planDoneCount = planDoneCount;
	}
	public void setPlanGolds(int planGolds) {
		this.planGolds = planGolds;
	}
	public void setPlanId(int planId) {
		this.planId = planId;
	}
	public void setPlanItems(PlanItem[] planItems) {
		this.planItems = planItems;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public void setPlanRemainDays(int planRemainDays) {
		this.planRemainDays = planRemainDays;
	}
	public void setPlanSignDays(int planSignDays) {
		this.planSignDays = planSignDays;
	}
	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
	public void setSmallImageUrl(String smallImageUrl) {
		this.smallImageUrl = smallImageUrl;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setState(int state) {
		this.state = state;
	}
	
}
