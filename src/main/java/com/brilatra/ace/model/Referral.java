/*
 * Realm model for a referral: when and why it was made, the receiving provider and clinic with
 * contact and address details, notes, urgency, status and a member number. Named getters and
 * setters forward to realmGet$/realmSet$ pairs, and only those pairs touch the fields.
 * referralDate is the only typed value; every other field is free text with no checks.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.com_brilatra_ace_model_ReferralRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Referral extends RealmObject implements com_brilatra_ace_model_ReferralRealmProxyInterface {
	/**
	 * java.util.Date is mutable and realmSet$referralDate keeps the reference it is given, so on
	 * an unmanaged Referral a caller that later calls setTime on that Date also changes this
	 * referral's date.
	 */
	Date referralDate;
	String referralReason;
	String specialty;
	String providerName;
	String clinicName;
	/**
	 * Phone, fax and email are stored as given, with no format check.
	 */
	String phoneNumber;
	String faxNumber;
	String emailAddress;
	/**
	 * The address is split into streetAddress, city, state, postalCode and country; nothing joins
	 * them, so the caller must assemble a full address.
	 */
	String streetAddress;
	String city;
	String state;
	String postalCode;
	String country;
	String notes;
	/**
	 * urgency and status are free text with no allowed set of values, so "High" and "high" are
	 * stored as different values.
	 */
	String urgency;
	String status;
	String memberNo;

	/**
	 * Injects the Realm object context first when this instance is a proxy subclass; a plain new
	 * Referral skips it.
	 */
	public Referral() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

    @Override
    public void realmSet$country(String value) { country = value; }

    @Override
    public void realmSet$notes(String value) { notes = value; }

    @Override
    public void realmSet$urgency(String value) { urgency = value; }

	public String getReferralReason() {
		return realmGet$referralReason();
	}

	public void setReferralReason(String value) { realmSet$referralReason(value); }

	/**
	 * On an unmanaged Referral a null argument is stored as is, and no check compares the date
	 * with the current time.
	 */
	public void setReferralDate(Date referralDate) { realmSet$referralDate(referralDate); }

    public String getSpecialty() {
        return realmGet$specialty();
    }

	public void setSpecialty(String value) { realmSet$specialty(value); }

	@Override
	public void realmSet$referralDate(Date value) { referralDate = value; }

    public String getProviderName() {
        return realmGet$providerName();
    }

	public void setProviderName(String value) { realmSet$providerName(value); }

    public String getClinicName() {
        return realmGet$clinicName();
    }

	public void setClinicName(String value) { realmSet$clinicName(value); }

    public String getFaxNumber() {
        return realmGet$faxNumber();
    }

	public void setPhoneNumber(String value) { realmSet$phoneNumber(value); }

    public String getEmailAddress() {
        return realmGet$emailAddress();
    }

	public void setFaxNumber(String value) { realmSet$faxNumber(value); }

    public String getStreetAddress() {
        return realmGet$streetAddress();
    }

	public void setEmailAddress(String value) { realmSet$emailAddress(value); }

    public String getCity() {
        return realmGet$city();
    }

	public void setStreetAddress(String value) { realmSet$streetAddress(value); }

    public String getNotes() {
        return realmGet$notes();
    }

	/**
	 * status, phoneNumber, state, postalCode and country have a named setter but are read here
	 * only through their realmGet$ accessors. notes has a named getter and is written through
	 * realmSet$notes(String).
	 */
	public void setStatus(String value) { realmSet$status(value); }

    public String getUrgency() {
        return realmGet$urgency();
    }

	public void setCity(String value) { realmSet$city(value); }

	@Override
	public String realmGet$status() {
		return status;
	}

	public void setState(String value) { realmSet$state(value); }

	@Override
	public String realmGet$referralReason() {
		return referralReason;
	}

	public void setPostalCode(String value) { realmSet$postalCode(value); }

	@Override
	public String realmGet$specialty() {
		return specialty;
	}

	public void setCountry(String value) { realmSet$country(value); }

	@Override
	public String realmGet$providerName() {
		return providerName;
	}

	public void setUrgency(String value) { realmSet$urgency(value); }

	@Override
	public String realmGet$clinicName() {
		return clinicName;
	}

    @Override
    public void realmSet$status(String value) { status = value; }

	@Override
	public String realmGet$phoneNumber() {
		return phoneNumber;
	}

    @Override
    public void realmSet$referralReason(String value) { referralReason = value; }

	@Override
	public String realmGet$faxNumber() {
		return faxNumber;
	}

    @Override
    public void realmSet$specialty(String value) { specialty = value; }

	@Override
	public String realmGet$emailAddress() {
		return emailAddress;
	}

    @Override
    public void realmSet$providerName(String value) { providerName = value; }

	@Override
	public String realmGet$streetAddress() {
		return streetAddress;
	}

    @Override
    public void realmSet$clinicName(String value) { clinicName = value; }

	@Override
	public String realmGet$city() {
		return city;
	}

	@Override
	public void realmSet$phoneNumber(String value) { phoneNumber = value; }

	@Override
	public String realmGet$state() {
		return state;
	}

	@Override
	public void realmSet$faxNumber(String value) { faxNumber = value; }

	@Override
	public String realmGet$postalCode() {
		return postalCode;
	}

	@Override
	public void realmSet$emailAddress(String value) { emailAddress = value; }

	@Override
	public String realmGet$country() {
		return country;
	}

	@Override
	public void realmSet$streetAddress(String value) { streetAddress = value; }

	@Override
	public String realmGet$notes() {
		return notes;
	}

	@Override
	public void realmSet$city(String value) { city = value; }

	@Override
	public String realmGet$urgency() {
		return urgency;
	}

	@Override
	public void realmSet$state(String value) { state = value; }

	/**
	 * Only read path for referralDate, which has no named getter; on an unmanaged Referral it
	 * returns null until a setter runs.
	 */
	@Override
	public Date realmGet$referralDate() {
		return referralDate;
	}

	@Override
	public void realmSet$postalCode(String value) { postalCode = value; }

}
