/*
 * Gson-mapped hospital record whose fields are filled by reflection from the JSON names in
 * @SerializedName and read only through getters. @Expose marks each field for a Gson instance
 * built to require that annotation.
 */
package com.velnotra.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Hospital implements Serializable {

	/**
	 * JSON "hospitalId" lands in id, and "hosptDepartList" lands in departments.
	 */
	@Expose
	@SerializedName("hospitalId")
	private int id;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("address")
	private String address;

	/**
	 * Coordinates stay 0.0 when the JSON omits them, since Gson leaves unmatched primitives at
	 * their defaults.
	 */
	@Expose
	@SerializedName("longitude")
	private double longitude;

	@Expose
	@SerializedName("latitude")
	private double latitude;

	@Expose
	@SerializedName("level")
	private String level;

	@Expose
	@SerializedName("hosptDepartList")
	private List<String> departments;

	@Expose
	@SerializedName("tel")
	private String tel;

	@Expose
	@SerializedName("starLevel")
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
	 * The printed text labels departments as scks and starLevel as rank.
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
