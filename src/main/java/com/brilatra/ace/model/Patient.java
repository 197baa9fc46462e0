package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatra_ace_model_PatientRealmProxyInterface;

public class Patient extends RealmObject implements com_brilatra_ace_model_PatientRealmProxyInterface {
	String firstName;
	String middleName;
	String lastName;
	String gender;

	String ethnicity;
	String race;
	String religion;
	String maritalStatus;

	String language;

	String insuranceId;
	String insuranceName;
	String primaryCareProvider;

	String pharmacy;

	String occupation;

	double weightKg;
	double heightCm;

	int age;
	String bloodType;
	String allergies;


	int visits;
	/**
	 * bmi is stored as given and is not computed from weightKg and heightCm. For 70 kg and 175 cm,
	 * a caller must set about 22.9 itself.
	 */
	double bmi;

	String notes;

	public Patient() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String realmGet$firstName() {
		return firstName;
	}

	@Override
	public void realmSet$weightKg(double weightKg) { this.weightKg = weightKg; }

	@Override
	public void realmSet$age(int age) { this.age = age; }

	@Override
	public void realmSet$firstName(String firstName) { this.firstName = firstName; }

	@Override
	public String realmGet$lastName() {
		return lastName;
	}

	@Override
	public void realmSet$heightCm(double heightCm) { this.heightCm = heightCm; }

	@Override
	public void realmSet$visits(int visits) { this.visits = visits; }

	@Override
	public void realmSet$lastName(String lastName) { this.lastName = lastName; }

	@Override
	public String realmGet$middleName() {
		return middleName;
	}

	@Override
	public void realmSet$bmi(double bmi) {
		this.bmi = bmi;
	}

	@Override
	public void realmSet$middleName(String middleName) { this.middleName = middleName; }

	@Override
	public String realmGet$gender() {
		return gender;
	}

	@Override
	public void realmSet$gender(String gender) { this.gender = gender; }

	@Override
	public String realmGet$ethnicity() {
		return ethnicity;
	}

	@Override
	public void realmSet$ethnicity(String ethnicity) { this.ethnicity = ethnicity; }

	@Override
	public String realmGet$race() {
		return race;
	}

	@Override
	public void realmSet$race(String race) { this.race = race; }

	@Override
	public String realmGet$religion() {
		return religion;
	}

	@Override
	public void realmSet$religion(String religion) { this.religion = religion; }

	@Override
	public String realmGet$maritalStatus() {
		return maritalStatus;
	}

	@Override
	public void realmSet$maritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }

	@Override
	public String realmGet$language() {
		return language;
	}

	@Override
	public void realmSet$language(String language) { this.language = language; }

	@Override
	public String realmGet$occupation() {
		return occupation;
	}

	@Override
	public void realmSet$occupation(String occupation) { this.occupation = occupation; }

	@Override
	public String realmGet$insuranceId() {
		return insuranceId;
	}

	@Override
	public void realmSet$insuranceId(String insuranceId) { this.insuranceId = insuranceId; }

	@Override
	public String realmGet$insuranceName() {
		return insuranceName;
	}

	@Override
	public void realmSet$insuranceName(String insuranceName) { this.insuranceName = insuranceName; }

	@Override
	public String realmGet$pharmacy() {
		return pharmacy;
	}

	@Override
	public void realmSet$pharmacy(String pharmacy) { this.pharmacy = pharmacy; }

	@Override
	public String realmGet$primaryCareProvider() {
		return primaryCareProvider;
	}

	@Override
	public void realmSet$primaryCareProvider(String primaryCareProvider) { this.primaryCareProvider = primaryCareProvider; }

	@Override
	public double realmGet$weightKg() {
		return weightKg;
	}

	@Override
	public void realmSet$bloodType(String bloodType) { this.bloodType = bloodType; }

	@Override
	public double realmGet$heightCm() {
		return heightCm;
	}

	@Override
	public void realmSet$allergies(String allergies) { this.allergies = allergies; }

	@Override
	public String realmGet$bloodType() {
		return bloodType;
	}

	@Override
	public void realmSet$notes(String notes) { this.notes = notes; }

	@Override
	public String realmGet$allergies() {
		return allergies;
	}

	@Override
	public int realmGet$age() {
		return age;
	}

	@Override
	public int realmGet$visits() {
		return visits;
	}

	@Override
	public double realmGet$bmi() {
		return bmi;
	}

	@Override
	public String realmGet$notes() {
		return notes;
	}


}
