/*
 * Keeps a history of queries in app preferences as one JSON list of QueryRecord entries, newest
 * first. save builds a record stamped with the current time and loads the stored list. It then
 * removes the first older entry that matches the same query, puts the new record at the front and
 * writes the whole list back. The other members are plain accessors that the JSON conversion fills
 * and reads.
 */
package velnotra.model.entity;

import com.google.gson.reflect.TypeToken;
import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.ListRangeUtil;
import com.velnotra.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import velnotra.app.base.BaseApp_;

public class QueryRecord implements Serializable {

	private static final long serialVersionUID = -4652294017768057032L;
	private String            dataStatus;
	private boolean           fromIndex;
	private QueryObject       queryObject;
	private long              recordTime;
	private List<ExamineItem>      selectedItems;
	private List<Symptom>     selectedSymptoms;

	public static void save(boolean fromIndex, QueryObject queryObject, String dataStatus, List<Symptom> selectedSymptoms,
			List<ExamineItem> selectedItems) {
		QueryRecord qRecord = new QueryRecord();
		qRecord.setFromIndex(fromIndex);
		qRecord.setQueryObject(queryObject);
		qRecord.setDataStatus(dataStatus);
		qRecord.setSelectedSymptoms(selectedSymptoms);
		qRecord.setSelectedItems(selectedItems);
		qRecord.setRecordTime(System.currentTimeMillis());
		// Reads the stored JSON text and turns it into a list; the anonymous TypeToken keeps the
		// element type QueryRecord, which a plain List.class would lose.
		List<QueryRecord> queryRecords = (List<QueryRecord>) JsonUtil.fromJson(BaseApp_.getInstance().getAppPrefs().queryRecords().get(), new TypeToken<List<QueryRecord>>(){}.getType());
		// Nothing usable is stored yet, so the history starts empty.
		if(queryRecords == null)
			queryRecords = new ArrayList<QueryRecord>();
		// drop an older record of the same query so the new one moves to the top
		for(QueryRecord qr : queryRecords){
			// A match needs the same query time and data status and the same symptoms as JSON
			// text. Its items must be empty on both sides or equal as JSON text; equalsAny with a
			// one-element array is a plain string comparison.
			if(qr.getQueryObject().getTimeInMillius() == queryObject.getTimeInMillius()
				&& qr.getDataStatus().equals(dataStatus)
				&& StringUtils.equalsAny(JsonUtil.toJson(qr.getSelectedSymptoms()), new String[]{JsonUtil.toJson(selectedSymptoms)})
				&& ((!ListRangeUtil.isNotEmpty(qr.getSelectedItems()) && !ListRangeUtil.isNotEmpty(selectedItems))
						|| StringUtils.equalsAny(JsonUtil.toJson(qr.getSelectedItems()), new String[]{JsonUtil.toJson(selectedItems)}))
					){
				queryRecords.remove(qr);
				// Leaving the loop right after remove avoids the ConcurrentModificationException
				// the for-each iterator would throw on its next step, so at most one old entry is
				// dropped.
				break;
			}
		}
		// Index 0 keeps the list newest first, so readers get the latest query at the head.
		queryRecords.add(0, qRecord);
		BaseApp_.getInstance().getAppPrefs().queryRecords().put(JsonUtil.toJson(queryRecords));
		
	}
	
	public String getDataStatus() {
		return dataStatus;
	}

	public QueryObject getQueryObject() {
		return queryObject;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public List<ExamineItem> getSelectedItems() {
		return selectedItems;
	}

	public List<Symptom> getSelectedSymptoms() {
		return selectedSymptoms;
	}

	public boolean isFromIndex() {
		return fromIndex;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public void setFromIndex(boolean fromIndex) {
		this.fromIndex = fromIndex;
	}

	public void setQueryObject(QueryObject queryObject) {
		this.queryObject = queryObject;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public void setSelectedItems(List<ExamineItem> selectedItems) {
		this.selectedItems = selectedItems;
	}

	public void setSelectedSymptoms(List<Symptom> selectedSymptoms) {
		this.selectedSymptoms = selectedSymptoms;
	}

}
