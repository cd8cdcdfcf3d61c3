/*
 * Parses friend-search JSON into FriendSearch objects that hold the receiver and sponsor sides of
 * a relation plus a receive status. buildSearchFriend reads one object and returns null on any
 * failure. buildSearchList reads the "list" array and, on failure, returns whatever it had
 * collected so far instead of null. Both builders print the stack trace of any exception they
 * catch.
 */
package com.velnotra.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendSearch implements Serializable {
	private static final long serialVersionUID = 6833746333301000343L;

	private int receiveStatus;
	private String receiverId;
	private String receiverNickName;
	private String receiverRealName;
	private String receiverMobile;
	/**
	 * Read with optInt, while receiverId is read as a string, so the two sides use different id
	 * types.
	 */
	private int sponsorId;
	private String sponsorNickName;
	private String sponsorRealName;
	private String sponsorMobile;

	/**
	 * Filled by neither builder; callers set it through setSortLetters.
	 */
	private String sortLetters;

	/**
	 * Returns null when jsonDetail is not a valid JSON object; missing keys just leave the opt*
	 * defaults.
	 */
	public static FriendSearch buildSearchFriend(String jsonDetail) {

		FriendSearch friendSearch = null;
		try {
			JSONObject jo = new JSONObject(jsonDetail);

			friendSearch = new FriendSearch();

			friendSearch.setReceiveStatus(jo.optInt("receiveStatus"));
			friendSearch.setReceiverId(jo.optString("receiverId"));
			friendSearch.setReceiverNickName(jo.optString("receiverNickName"));
			friendSearch.setReceiverRealName(jo.optString("receiverRealName"));
			friendSearch.setReceiverMobile(jo.optString("receiverMobile"));
			friendSearch.setSponsorId(jo.optInt("sponsorId"));
			friendSearch.setSponsorNickName(jo.optString("sponsorNickName"));
			friendSearch.setSponsorRealName(jo.optString("sponsorRealName"));
			friendSearch.setSponsorMobile(jo.optString("sponsorMobile"));

		} catch (Exception e) {
			e.printStackTrace();
			friendSearch = null;
		}

		return friendSearch;
	}

	public static List<FriendSearch> buildSearchList(String jsonList) {
		// Created before the try, so the method never returns null.
		List<FriendSearch> list = new ArrayList<FriendSearch>();
		try {
			JSONObject jo = new JSONObject(jsonList);
			// A missing "list" makes ja null and the length call throw; the exception is caught
			// and the list is returned empty.
			JSONArray ja = jo.optJSONArray("list");

			for (int i = 0; i < ja.length(); i++) {

				// A non-object element yields null here and the next read throws, so the loop ends
				// with only the earlier friends in the list.
				JSONObject joitem = ja.optJSONObject(i);

				FriendSearch friendSearch = new FriendSearch();

				friendSearch.setReceiveStatus(joitem.optInt("receiveStatus"));
				friendSearch.setReceiverId(joitem.optString("receiverId"));
				friendSearch.setReceiverNickName(joitem.optString("receiverNickName"));
				friendSearch.setReceiverRealName(joitem.optString("receiverRealName"));
				friendSearch.setReceiverMobile(joitem.optString("receiverMobile"));
				friendSearch.setSponsorId(joitem.optInt("sponsorId"));
				friendSearch.setSponsorNickName(joitem.optString("sponsorNickName"));
				friendSearch.setSponsorRealName(joitem.optString("sponsorRealName"));
				friendSearch.setSponsorMobile(joitem.optString("sponsorMobile"));

				list.add(friendSearch);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public String getReceiverNickName() {
		return receiverNickName;
	}

	public String getReceiverRealName() {
		return receiverRealName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public int getSponsorId() {
		return sponsorId;
	}

	public String getSponsorMobile() {
		return sponsorMobile;
	}

	public String getSponsorNickName() {
		return sponsorNickName;
	}

	public String getSponsorRealName() {
		return sponsorRealName;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public void setReceiverNickName(String receiverNickName) {
		this.receiverNickName = receiverNickName;
	}

	public void setReceiverRealName(String receiverRealName) {
		this.receiverRealName = receiverRealName;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setSponsorId(int sponsorId) {
		this.sponsorId = sponsorId;
	}

	public void setSponsorMobile(String sponsorMobile) {
		this.sponsorMobile = sponsorMobile;
	}

	public void setSponsorNickName(String sponsorNickName) {
		this.sponsorNickName = sponsorNickName;
	}

	public void setSponsorRealName(String sponsorRealName) {
		this.sponsorRealName = sponsorRealName;
	}
}
