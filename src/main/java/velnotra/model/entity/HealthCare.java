/*
 * Turns JSON responses about care plans into HealthCare objects through static factories, and each
 * factory returns null when parsing throws. The factories repeat two parsing routines inline. The
 * first turns a plan's detail array into PlanItem entries: photo_flag "11", "12" and "13" become
 * timeFlag 0, 1 and 2, anything else becomes -1, and checked is set from a non-zero state. The
 * second sorts a care array by category name into the two diet strings and the nurse, sport and
 * rest arrays. parseHealthCare differs by putting the plan into a HabitPlan instead of planItems,
 * while the count helpers read planItems only.
 */
package velnotra.model.entity;

import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthCare implements Serializable {

	private static final long serialVersionUID = 1302157799190480549L;

	/**
	 * Filled from careInfo, from the desc argument of buildHealthCare, or in parseHealthCare from
	 * careplan_desc when careInfo is empty.
	 */
	private String desc;
	/**
	 * Plan steps in response order; null when the response has no non-empty detail array, which
	 * getAllPlanItemCount and getSignedPlanItemCount both treat as zero items.
	 */
	private PlanItem[] planItems;
	/**
	 * Set by the diet category's two detail names; a later detail with the same name overwrites an
	 * earlier one, and both stay null when no such detail arrives.
	 */
	private String dietCan;
	private String dietCannot;
	/**
	 * Allocated when the first matching detail is seen, sized to that category's detail count, and
	 * filled at the detail's index j.
	 */
	private String[] nurseItems;
	/**
	 * Each entry wraps only the detail description; these parsers never set its time.
	 */
	private SportItem[] sportItems;
	private String[] restItems;
	private String planName;
	private int id;
	private int planId;
	private int joinCount;
	/**
	 * Read from the plan's finished key; buildHabit divides it by planDays to derive planGolds.
	 */
	private int planSignDays;
	private int planRemainDays;
	private int planDays;
	/**
	 * Only buildHabit sets this, as the signed-day share of the plan scaled to five and rounded
	 * up; every other factory leaves 0.
	 */
	private int planGolds;
	/**
	 * Read from the plan's cycle key in buildHabit only.
	 */
	private int planDoneCount;
	private int state;
	private String title;

	/**
	 * Set only by parseHealthCare, and only when the plan carries a non-empty detail array.
	 */
	private HabitPlan habitPlan;

	/**
	 * A flag kept for callers; none of the parsers read or write it.
	 */
	private boolean isCurrentViewLoadDone;

	private String recordDate;
	private String startDate;
	private String endDate;

	public HealthCare() {
		super();
	}

	/**
	 * Copies only the plan name, the three dates and the plan item array, and every other field
	 * keeps its default. The array reference is shared, so a change made to an item through either
	 * object shows in both.
	 */
	public HealthCare(HealthCare care) {
		this.planName = care.getPlanName();
		this.recordDate = care.getRecordDate();
		this.startDate = care.getStartDate();
		this.endDate = care.getEndDate();
		this.planItems = care.getPlanItems();
	}

	/**
	 * Reads careInfo text, the bjjh plan object and the yfbj care array. The plan is read
	 * unconditionally, so a response without bjjh makes the first optInt call throw, and the catch
	 * turns that into a null return.
	 */
	public static HealthCare buildCareDetail(String response) {
		try {
			JSONObject json = new JSONObject(response);

			HealthCare content = new HealthCare();
			content.setDesc(json.optString("careInfo"));

			JSONObject plan = json.optJSONObject("bjjh");
			content.setPlanId(plan.optInt("careplan_id"));
			content.setPlanName(plan.optString("careplan_name"));
			content.setJoinCount(plan.optInt("userNum"));
			content.setPlanSignDays(plan.optInt("finished"));
			content.setPlanDays(plan.optInt("full"));
			content.setState(plan.optInt("state"));

			JSONArray planDetails = plan.optJSONArray("careplan_details");
			// planItems stays null unless the detail array exists and has at least one entry.
			if (planDetails != null && planDetails.length() > 0) {
				PlanItem[] items = new PlanItem[planDetails.length()];
				for (int i = 0; i < planDetails.length(); i++) {
					JSONObject detail = planDetails.optJSONObject(i);
					PlanItem item = new PlanItem();
					item.setId(detail.optInt("detail_id"));
					item.setDate(detail.optString("date"));
					item.setContent(detail.optString("detail_desc"));
					item.setTitle(detail.optString("detail_name"));
					item.setFinished(detail.optInt("finished"));
					// optString yields the empty string for a missing key, so an item without
					// photo_flag gets -1; for example "12" yields 1.
					String pattern = detail.optString("photo_flag");
					if (pattern.equals("11")) {
						item.setTimeFlag(0);
					} else if (pattern.equals("12")) {
						item.setTimeFlag(1);
					} else if (pattern.equals("13")) {
						item.setTimeFlag(2);
					} else {
						item.setTimeFlag(-1);
					}
					// optInt yields 0 for a missing state, so such an item counts as unchecked.
					int state = detail.optInt("state");
					item.setChecked(state != 0);
					items[i] = item;
				}
				content.setPlanItems(items);
			}

			// Each care entry names a category, and its details are routed by that name; entries
			// with any other name are ignored.
			JSONArray care = json.optJSONArray("yfbj");
			if (care != null && care.length() > 0) {
				for (int i = 0; i < care.length(); i++) {
					JSONObject arrayItem = care.optJSONObject(i);
					// A non-object entry is skipped rather than failing the whole parse.
					if (arrayItem == null) {
						continue;
					}
					String name = arrayItem.optString("care_name");
					JSONArray details = arrayItem.optJSONArray("caredetails");
					if (details != null && details.length() > 0) {
						for (int j = 0; j < details.length(); j++) {
							JSONObject detail = details.optJSONObject(j);
							String detailName = detail
									.optString("caredetail_name");
							String detailsDesc = detail
									.optString("caredetail_desc");
							// Diet details set dietCan or dietCannot by detail name; the other
							// three categories write into their arrays at position j.
							if (name.equals("饮食")) {
								if (detailName.equals("宜")) {
									content.setDietCan(detailsDesc);
								} else if (detailName.equals("忌")) {
									content.setDietCannot(detailsDesc);
								}
							} else if (name.equals("保健")) {
								// The array is created only once, so its length comes from the
								// first section with this category name.
								if (content.getNurseItems() == null) {
									content.setNurseItems(new String[details
											.length()]);
								}
								content.getNurseItems()[j] = detailsDesc;
							} else if (name.equals("运动")) {
								if (content.getSportItems() == null) {
									content.setSportItems(new SportItem[details
											.length()]);
								}
								SportItem item = new SportItem(detailsDesc);
								content.getSportItems()[j] = item;
							} else if (name.equals("休息")) {
								if (content.getRestItems() == null) {
									content.setRestItems(new String[details
											.length()]);
								}
								content.getRestItems()[j] = detailsDesc;
							}
						}
					}
				}
			}

			return content;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Reads plan_info the same way buildCareDetail reads bjjh, but without the join count,
	 * description or care sections. A missing plan_info leaves plan null, and the resulting
	 * exception makes the result null.
	 */
	public static HealthCare buildFinishedHabit(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject plan = json.optJSONObject("plan_info");
			HealthCare content = new HealthCare();
			content.setPlanId(plan.optInt("careplan_id"));
			content.setPlanName(plan.optString("careplan_name"));
			content.setPlanSignDays(plan.optInt("finished"));
			content.setPlanDays(plan.optInt("full"));
			content.setState(plan.optInt("state"));

			JSONArray planDetails = plan.optJSONArray("careplan_details");
			if (planDetails != null && planDetails.length() > 0) {
				PlanItem[] items = new PlanItem[planDetails.length()];
				for (int i = 0; i < planDetails.length(); i++) {
					JSONObject detail = planDetails.optJSONObject(i);
					PlanItem item = new PlanItem();
					item.setId(detail.optInt("detail_id"));
					item.setDate(detail.optString("date"));
					item.setContent(detail.optString("detail_desc"));
					item.setTitle(detail.optString("detail_name"));
					item.setFinished(detail.optInt("finished"));
					String pattern = detail.optString("photo_flag");
					if (pattern.equals("11")) {
						item.setTimeFlag(0);
					} else if (pattern.equals("12")) {
						item.setTimeFlag(1);
					} else if (pattern.equals("13")) {
						item.setTimeFlag(2);
					} else {
						item.setTimeFlag(-1);
					}
					int state = detail.optInt("state");
					item.setChecked(state != 0);
					items[i] = item;
				}
				content.setPlanItems(items);
			}
			return content;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Unwraps plan_info and hands it to the JSONObject overload, which returns null itself when
	 * the object is missing because its first field read throws.
	 */
	public static HealthCare buildHabit(String json2) {
		try {
			JSONObject json = new JSONObject(json2);
			JSONObject plan = json.optJSONObject("plan_info");
			return buildHabit(plan);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Builds a habit entry with progress fields (cycle, finished, full, remain, the three dates
	 * and the user count) plus a derived gold count. Its items come from usercareplan_details
	 * rather than careplan_details, and their finished value is left unset.
	 */
	public static HealthCare buildHabit(JSONObject plan) {
		try {
			HealthCare content = new HealthCare();
			content.setPlanId(plan.optInt("careplan_id"));
			content.setPlanName(plan.optString("careplan_name"));
			content.setPlanDoneCount(plan.optInt("cycle"));
			content.setPlanSignDays(plan.optInt("finished"));
			content.setPlanDays(plan.optInt("full"));
			content.setPlanRemainDays(plan.optInt("remain"));
			content.setRecordDate(plan.optString("recordDate"));
			content.setJoinCount(plan.optInt("userNum"));
			content.setStartDate(plan.optString("startDate"));
			content.setEndDate(plan.optString("endDate"));
			// For signed days no greater than plan days, this scales the signed share onto 0..5,
			// rounded up: 7 of 30 days gives ceil(35/30) = 2, and 30 of 30 gives 5. The zero check
			// keeps the value 0 instead of casting the float quotient of a division by zero.
			int planGolds = 0;
			if (content.getPlanDays() != 0) {
				planGolds = (int) Math.ceil(content.getPlanSignDays() * 5.0f
						/ content.getPlanDays());
			}
			content.setPlanGolds(planGolds);
			JSONArray planDetails = plan.optJSONArray("usercareplan_details");
			if (planDetails != null && planDetails.length() > 0) {
				PlanItem[] items = new PlanItem[planDetails.length()];
				for (int i = 0; i < planDetails.length(); i++) {
					JSONObject detail = planDetails.optJSONObject(i);
					PlanItem item = new PlanItem();
					item.setId(detail.optInt("detail_id"));
					item.setDate(detail.optString("date"));
					item.setContent(detail.optString("detail_desc"));
					item.setTitle(detail.optString("detail_name"));
					String pattern = detail.optString("photo_flag");
					if (pattern.equals("11")) {
						item.setTimeFlag(0);
					} else if (pattern.equals("12")) {
						item.setTimeFlag(1);
					} else if (pattern.equals("13")) {
						item.setTimeFlag(2);
					} else {
						item.setTimeFlag(-1);
					}
					int state = detail.optInt("state");
					item.setChecked(state != 0);
					items[i] = item;
				}
				content.setPlanItems(items);
			}
			return content;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Passes plan_info to buildHealthCare with no care list and no description. The result is
	 * therefore null when plan_info is missing, and otherwise holds only the plan id, name and
	 * items.
	 */
	public static HealthCare buildHabitDetail(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject plan = json.optJSONObject("plan_info");
			return buildHealthCare(null, plan, null);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns null when plan_info is missing or empty; otherwise it holds one entry per element,
	 * in order. An element that is not an object yields a null entry, because buildHabit returns
	 * null for it.
	 */
	public static List<HealthCare> buildHabits(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONArray array = json.optJSONArray("plan_info");
			if (array != null && array.length() > 0) {
				List<HealthCare> campaigns = new ArrayList<HealthCare>();
				for (int i = 0; i < array.length(); i++) {
					HealthCare campaign = buildHabit(array.optJSONObject(i));
					campaigns.add(campaign);
				}
				return campaigns;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Merges an already extracted care array and plan object into one HealthCare. It returns null
	 * when the care array is null or empty and the plan is also null; desc is stored as given,
	 * including null.
	 */
	public static HealthCare buildHealthCare(JSONArray careList,
			JSONObject remindPlan, String desc) {
		try {
			if ((careList != null && careList.length() != 0)
					|| remindPlan != null) {
				HealthCare content = new HealthCare();
				content.setDesc(desc);

				if (careList != null && careList.length() > 0) {
					for (int i = 0; i < careList.length(); i++) {
						JSONObject arrayItem = careList.optJSONObject(i);
						if (arrayItem == null) {
							continue;
						}
						String name = arrayItem.optString("care_name");
						JSONArray details = arrayItem
								.optJSONArray("caredetails");
						if (details != null && details.length() > 0) {
							for (int j = 0; j < details.length(); j++) {
								JSONObject detail = details.optJSONObject(j);
								String detailName = detail
										.optString("caredetail_name");
								String detailDesc = detail
										.optString("caredetail_desc");
								if (name.equals("饮食")) {
									if (detailName.equals("宜")) {
										content.setDietCan(detailDesc);
									} else if (detailName.equals("忌")) {
										content.setDietCannot(detailDesc);
									}
								} else if (name.equals("保健")) {
									if (content.getNurseItems() == null) {
										content.setNurseItems(new String[details
												.length()]);
									}
									content.getNurseItems()[j] = detailDesc;
								} else if (name.equals("运动")) {
									if (content.getSportItems() == null) {
										content.setSportItems(new SportItem[details
												.length()]);
									}
									SportItem item = new SportItem(detailDesc);
									content.getSportItems()[j] = item;
								} else if (name.equals("休息")) {
									if (content.getRestItems() == null) {
										content.setRestItems(new String[details
												.length()]);
									}
									content.getRestItems()[j] = detailDesc;
								}
							}
						}
					}
				}

				if (remindPlan != null) {
					content.setPlanId(remindPlan.optInt("careplan_id"));
					content.setPlanName(remindPlan.optString("careplan_name"));
					JSONArray planDetails = remindPlan
							.optJSONArray("careplan_details");
					if (planDetails != null && planDetails.length() > 0) {
						// Items are created in place and then filled through getPlanItems()[i].
						// Each gets its id, title, content, time flag and checked state only, so
						// date and finished keep their defaults.
						content.setPlanItems(new PlanItem[planDetails.length()]);
						for (int i = 0; i < planDetails.length(); i++) {
							JSONObject detail = planDetails.optJSONObject(i);
							content.getPlanItems()[i] = new PlanItem();
							content.getPlanItems()[i].setId(detail
									.optInt("detail_id"));
							content.getPlanItems()[i].setTitle(detail
									.optString("detail_name"));
							content.getPlanItems()[i].setContent(detail
									.optString("detail_desc"));
							String pattern = detail.optString("photo_flag");
							if (pattern.equals("11")) {
								content.getPlanItems()[i].setTimeFlag(0);
							} else if (pattern.equals("12")) {
								content.getPlanItems()[i].setTimeFlag(1);
							} else if (pattern.equals("13")) {
								content.getPlanItems()[i].setTimeFlag(2);
							} else {
								content.getPlanItems()[i].setTimeFlag(-1);
							}
							int state = detail.optInt("state");
							content.getPlanItems()[i].setChecked(state != 0);
						}
					}
				}

				return content;
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Lists the plans in plan_list as light entries that carry just the plan id and name; null
	 * when the list is missing or empty.
	 */
	public static List<HealthCare> buildHealthCares(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONArray careList = json.optJSONArray("plan_list");
			if (careList == null || careList.length() <= 0) {
				return null;
			}
			// Presized to the array length, since every element adds exactly one entry.
			List<HealthCare> data = new ArrayList<HealthCare>(careList.length());
			for (int i = 0; i < careList.length(); i++) {
				HealthCare var = new HealthCare();
				JSONObject arrayItem = careList.optJSONObject(i);
				var.setPlanId(arrayItem.optInt("careplan_id"));
				var.setPlanName(arrayItem.optString("careplan_name"));
				data.add(var);
			}
			return data;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Works like buildCareDetail but tolerates a missing bjjh object, and it stores the plan as a
	 * HabitPlan whose items also carry a subtitle. A response that StringUtils.isEmpty reports as
	 * empty returns null before any JSON parsing.
	 */
	public static HealthCare parseHealthCare(String response) {
		try {
			if (StringUtils.isEmpty(response)) {
				return null;
			}
			
			
			JSONObject json = new JSONObject(response);

			HealthCare content = new HealthCare();
			
			String desc = json.optString("careInfo");
			
			JSONObject plan = json.optJSONObject("bjjh");
			if (plan != null) {
				// careInfo wins, and careplan_desc is used only when careInfo is empty; desc is
				// stored after this block so that the fallback is kept.
				if (StringUtils.isEmpty(desc)) {
					desc = plan.optString("careplan_desc");
				}

				HabitPlan habitPlan = new HabitPlan();
				habitPlan.setPlanId(plan.optInt("careplan_id"));
				habitPlan.setPlanName(plan.optString("careplan_name"));
				habitPlan.setJoinCount(plan.optInt("userNum"));
				habitPlan.setPlanSignDays(plan.optInt("finished"));
				habitPlan.setPlanDays(plan.optInt("full"));
				habitPlan.setState(plan.optInt("state"));

				JSONArray planDetails = plan.optJSONArray("careplan_details");
				if (planDetails != null && planDetails.length() > 0) {
					HabitPlan.PlanItem[] items = new HabitPlan.PlanItem[planDetails
							.length()];
					for (int i = 0; i < planDetails.length(); i++) {
						JSONObject detail = planDetails.optJSONObject(i);
						HabitPlan.PlanItem item = new HabitPlan.PlanItem();
						item.setId(detail.optInt("detail_id"));
						item.setDate(detail.optString("date"));
						item.setContent(detail.optString("detail_desc"));
						item.setTitle(detail.optString("detail_name"));
						item.setSubTitle(detail.optString("detail_subname"));
						item.setFinished(detail.optInt("finished"));
						String pattern = detail.optString("photo_flag");
						if (pattern.equals("11")) {
							item.setTimeFlag(0);
						} else if (pattern.equals("12")) {
							item.setTimeFlag(1);
						} else if (pattern.equals("13")) {
							item.setTimeFlag(2);
						} else {
							item.setTimeFlag(-1);
						}
						int state = detail.optInt("state");
						item.setChecked(state != 0);
						items[i] = item;
					}
					habitPlan.setPlanItems(items);
					// Attached only inside the detail check, so a plan without details leaves
					// habitPlan null even though its id and name were read. planItems is never set
					// here, so both item counts report 0.
					content.setHabitPlan(habitPlan);
				}
			}

			content.setDesc(desc);

			JSONArray care = json.optJSONArray("yfbj");
			if (care != null && care.length() > 0) {
				for (int i = 0; i < care.length(); i++) {
					JSONObject arrayItem = care.optJSONObject(i);
					if (arrayItem == null) {
						continue;
					}
					String name = arrayItem.optString("care_name");
					JSONArray details = arrayItem.optJSONArray("caredetails");
					if (details != null && details.length() > 0) {
						for (int j = 0; j < details.length(); j++) {
							JSONObject detail = details.optJSONObject(j);
							String detailName = detail
									.optString("caredetail_name");
							String detailsDesc = detail
									.optString("caredetail_desc");
							if (name.equals("饮食")) {
								if (detailName.equals("宜")) {
									content.setDietCan(detailsDesc);
								} else if (detailName.equals("忌")) {
									content.setDietCannot(detailsDesc);
								}
							} else if (name.equals("保健")) {
								if (content.getNurseItems() == null) {
									content.setNurseItems(new String[details
											.length()]);
								}
								content.getNurseItems()[j] = detailsDesc;
							} else if (name.equals("运动")) {
								if (content.getSportItems() == null) {
									content.setSportItems(new SportItem[details
											.length()]);
								}
								SportItem item = new SportItem(detailsDesc);
								content.getSportItems()[j] = item;
							} else if (name.equals("休息")) {
								if (content.getRestItems() == null) {
									content.setRestItems(new String[details
											.length()]);
								}
								content.getRestItems()[j] = detailsDesc;
							}
						}
					}
				}
			}

			return content;
		} catch (Exception e) {
			
		}
		return null;
	}

	public int getAllPlanItemCount() {
		return planItems == null ? 0 : planItems.length;
	}

	public String getDesc() {
		return desc;
	}

	public String getDietCan() {
		return dietCan;
	}

	public String getDietCannot() {
		return dietCannot;
	}

	public String getEndDate() {
		return endDate;
	}

	public HabitPlan getHabitPlan() {
		return habitPlan;
	}

	public int getId() {
		return id;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public String[] getNurseItems() {
		return nurseItems;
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

	public String[] getRestItems() {
		return restItems;
	}

	/**
	 * Counts the items whose checked flag is set, which the parsers derive from a non-zero state;
	 * for example, states 1, 0 and 2 give a count of 2.
	 */
	public int getSignedPlanItemCount() {
		int count = 0;
		if (this.planItems == null || this.planItems.length == 0) {
			return count;
		}
		for (PlanItem planItem : this.planItems) {
			if (planItem.isChecked()) {
				count++;
			}
		}
		return count;
	}

	public SportItem[] getSportItems() {
		return sportItems;
	}

	public String getStartDate() {
		return startDate;
	}

	public int getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCurrentViewLoadDone() {
		return isCurrentViewLoadDone;
	}

	public void setCurrentViewLoadDone(boolean isCurrentViewLoadDone) {
		this.isCurrentViewLoadDone = isCurrentViewLoadDone;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDietCan(String dietCan) {
		this.dietCan = dietCan;
	}

	public void setDietCannot(String dietCannot) {
		this.dietCannot = dietCannot;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setHabitPlan(HabitPlan habitPlan) {
		this.habitPlan = habitPlan;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public void setNurseItems(String[] nurseItems) {
		this.nurseItems = nurseItems;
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

	public void setRestItems(String[] restItems) {
		this.restItems = restItems;
	}

	public void setSportItems(SportItem[] sportItems) {
		this.sportItems = sportItems;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * One plan step. The parsers set timeFlag to -1, 0, 1 or 2 and derive checked from the
	 * detail's state value.
	 */
	public static class PlanItem implements Serializable {
		private static final long serialVersionUID = 3244572043369963886L;

		private String title;
		private int timeFlag;
		private String content;
		private int id;
		private String date;
		private int finished;

		private boolean checked;

		private String subTitle;

		public PlanItem() {
			super();
		}

		/**
		 * Builds an item from explicit values; id, date, finished and checked keep their defaults.
		 */
		public PlanItem(int timeFlag, String title, String content) {
			super();
			this.timeFlag = timeFlag;
			this.title = title;
			this.content = content;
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

		public int getTimeFlag() {
			return timeFlag;
		}

		public String getTitle() {
			return title;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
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

		public void setTimeFlag(int timeFlag) {
			this.timeFlag = timeFlag;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Holds one sport line; the parsers fill content through the one-argument constructor and
	 * never set time.
	 */
	public static class SportItem implements Serializable {

		private static final long serialVersionUID = 6451334646070877652L;

		private String content;

		private String time;

		public SportItem() {
			super();
		}

		public SportItem(String content) {
			super();
			this.content = content;
		}

		public String getContent() {
			return content;
		}

		public String getTime() {
			return time;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setTime(String time) {
			this.time = time;
		}

	}

}
