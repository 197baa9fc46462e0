/*
 * Realm model of a claim, read by the claim lists, the authorisation tabs and the claim detail
 * screen. createAllFromJson fills it from the activation reply. It has getters only; Realm sets
 * the fields from the JSON keys of the same name.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A claim of a member. claimDate is what queries filter on; date is the shown text.
 */
public class Claim extends RealmObject {
	String claimNo;
	String memberNo;
	String typeOfVisit;
	Date claimDate;
	String date;
	/**
	 * Kept as text; the detail screen formats it with ClaimsAdapter2.formatAmount.
	 */
	String sumOfClaims;
	String facilityName;
	String reference;
	String provider;
	/**
	 * A null or empty value puts the claim on the Pending tab; any other value puts it on Done.
	 */
	String authCode;

	public String getClaimNo() {
		return claimNo;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public Date getClaimDate() {
		return claimDate;
	}

	public String getDate() {
		return date;
	}

	public String getSumOfClaims() {
		return sumOfClaims;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public String getReference() {
		return reference;
	}

	public String getProvider() {
		return provider;
	}

	public String getAuthCode() {
		return authCode;
	}
}
