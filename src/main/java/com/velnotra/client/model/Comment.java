package com.velnotra.client.model;

import com.a.a.a.a_2;
import com.a.a.a.b_2;

import java.io.Serializable;

public class Comment implements Serializable {
	@a_2
	@b_2(a = "userName")
	private String userName;

	@a_2
	@b_2(a = "starLevel")
	private int starLevel;

	@a_2
	@b_2(a = "commTime")
	private String commTime;

	@a_2
	@b_2(a = "commentDesc")
	private String commentDesc;

	/**
	 * visible is transient, so Java serialization skips it and it reads back as false after
	 * deserialization.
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
