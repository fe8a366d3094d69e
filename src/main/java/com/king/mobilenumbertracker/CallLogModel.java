/*
 * Plain holder for one call-log row as built by CallLog. toString returns name, so name must be
 * non-null whenever toString is called.
 */
package com.king.mobilenumbertracker;

public class CallLogModel {

	public String name;
	public String time;
	public String date;
	public String callType;
	public String duration;
	public boolean isCheck;
	public String contact;
	
	@Override
	public String toString() {

		return name.toString();
	}

}
