/*
 * Realm-stored plan record keeping name, code, status and period as plain strings, with getters
 * only and no setters in this class.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;

public class PlanDetails extends RealmObject {
	String planName;
	String planCode;
	String planStatus;
	String planPeriod;

	public String getPlanName() {
		return planName;
	}

	public String getPlanCode() {
		return planCode;
	}

	public String getPlanStatus() {
		return planStatus;
	}

	public String getPlanPeriod() {
		return planPeriod;
	}
}
