/*
 * Holds one user review that Gson fills from the exposed JSON fields, plus a local visibility flag
 * the UI can toggle.
 */
package com.velnotra.client.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
	@Expose
	@SerializedName("userName")
	private String userName;

	@Expose
	@SerializedName("starLevel")
	private int starLevel;

	@Expose
	@SerializedName("commTime")
	private String commTime;

	@Expose
	@SerializedName("commentDesc")
	private String commentDesc;

	/**
	 * Because the flag is transient, both Gson and Java serialization skip it, so a freshly parsed
	 * or deserialized review starts with it false.
	 */
	private transient boolean visible = false;

	public void setVisible(boolean show){
		visible = show;
	}

	public boolean isVisible(){
		return visible;
	}

	public String getUserName(){
		return userName;
	}

	public int getStarLevel(){
		return starLevel;
	}

	public String getCommTime(){
		return commTime;
	}

	public String getCommentDesc(){
		return commentDesc;
	}
}
