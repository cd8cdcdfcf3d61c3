/*
 * Holds a province name and its city names as one row of a picker view; the picker shows the
 * province name as the row text, and fields are set and read through plain accessors.
 */
package velnotra.model.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean implements IPickerViewData {
	
	private String       name;
	private ArrayList<String> cities;

	public static final List<ProvinceBean> parseProvince() {
		return null;
	}

	public ArrayList<String> getCities() {
		return cities;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getPickerViewText() {
		return name;
	}

	public void setCities(ArrayList<String> cities) {
		this.cities = cities;
	}

	public void setName(String name) {
		this.name = name;
	}

}
