/*
 * Realm-stored record of a member's number, type and name, readable through getters, with no
 * setters in this class.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;

public class MemberInfo extends RealmObject {
	String memberNo;
	String memberType;
	String memberName;

	public String getMemberNo() {
		return memberNo;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getMemberName() {
		return memberName;
	}
}
