package com.velnotra.client.model;

import com.a.a.a.a_2;
import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * The class never assigns its own fields. It only exposes getters, and address has no getter and
 * appears only in toString.
 */
public class Hospital implements Serializable {

	@a_2
	@b_2(a = "hospitalId")
	private int id;

	@com.a.a.a.a_2
	@b_2(a = "name")
	private String name;

	@a_2
	@b_2(a = "address")
	private String address;

	@a_2
	@b_2(a = "longitude")
	private double longitude;

	@a_2
	@b_2(a = "latitude")
	private double latitude;

	@a_2
	@b_2(a = "level")
	private String level;

	/**
	 * The annotation string "hosptDepartList" does not follow the field name, so renaming the
	 * field leaves it unchanged.
	 */
	@a_2
	@b_2(a = "hosptDepartList")
	private List<String> departments;

	@a_2
	@b_2(a = "tel")
	private String tel;

	@a_2
	@b_2(a = "starLevel")
	private float starLevel;

	public int getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public double getLongitude(){
		return longitude;
	}

	public double getLatitude(){
		return latitude;
	}

	public float getStarLevel(){
		return starLevel;
	}

	public String getTel(){
		return tel;
	}

	public List<String> getDepartments(){
		return departments;
	}

	public String getLevel(){
		return level;
	}

	/**
	 * Labels departments as scks and starLevel as rank, and omits coordinates and level.
	 */
	@Override
	public String toString() {
		return "Hospital{" +
				"id=" + id +
				", name='" + name + '\'' +
				", address='" + address + '\'' +
				", scks='" + departments + '\'' +
				", tel='" + tel + '\'' +
				", rank=" + starLevel +
				'}';
	}
}
