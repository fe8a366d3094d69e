/*
 * Plain holder for one contact's name, number, ids and checked flag.
 */
package com.king.mobilenumbertracker;

public class PhoneContactNumbers {
	public String name;
	public String contact;
	public boolean isCheck;
	public String id;
	public String phoneId;
	
	public String toString(){
		return name.toString();
	}

}
