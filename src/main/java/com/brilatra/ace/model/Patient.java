/*
 * Realm model for a patient record: name, demographic and insurance strings, weight, height, age,
 * visit count, BMI and notes. Each field is read by a no-argument one-letter method and written by
 * a one-letter overload. A getter and a setter that share a letter often touch different fields,
 * so each must be matched by the field named in its body. Nothing here validates or derives a
 * value; the class stores what callers pass.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.x;

public class Patient extends RealmObject implements x {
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
	double bmi;

	String notes;

	public Patient() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String a() {
		return firstName;
	}

	/**
	 * The a overloads differ only by parameter type, so the argument's static type picks the
	 * field: a(70) sets age, a(70.0) sets weightKg and a(String) sets firstName. An int passed
	 * where a weight is meant lands in age.
	 */
	@Override
	public void a(double weightKg) { this.weightKg = weightKg; }

	@Override
	public void a(int age) { this.age = age; }

	@Override
	public void a(String firstName) { this.firstName = firstName; }

	@Override
	public String b() {
		return lastName;
	}

	/**
	 * Same overload rule as a: b(180.0) stores heightCm, b(3) stores visits and b(String) stores
	 * lastName.
	 */
	@Override
	public void b(double heightCm) { this.heightCm = heightCm; }

	@Override
	public void b(int visits) { this.visits = visits; }

	@Override
	public void b(String lastName) { this.lastName = lastName; }

	@Override
	public String c() {
		return middleName;
	}

	/**
	 * bmi is stored as given, not computed from weightKg and heightCm, so a caller that changes
	 * weight or height must set it again to keep the three in step.
	 */
	@Override
	public void c(double bmi) {
		this.bmi = bmi;
	}

	@Override
	public void c(String middleName) { this.middleName = middleName; }

	@Override
	public String d() {
		return gender;
	}

	@Override
	public void d(String gender) { this.gender = gender; }

	@Override
	public String e() {
		return ethnicity;
	}

	@Override
	public void e(String ethnicity) { this.ethnicity = ethnicity; }

	@Override
	public String f() {
		return race;
	}

	@Override
	public void f(String race) { this.race = race; }

	@Override
	public String g() {
		return religion;
	}

	@Override
	public void g(String religion) { this.religion = religion; }

	@Override
	public String h() {
		return maritalStatus;
	}

	@Override
	public void h(String maritalStatus) { this.maritalStatus = maritalStatus; }

	@Override
	public String i() {
		return language;
	}

	@Override
	public void i(String language) { this.language = language; }

	@Override
	public String j() {
		return occupation;
	}

	@Override
	public void j(String occupation) { this.occupation = occupation; }

	@Override
	public String k() {
		return insuranceId;
	}

	@Override
	public void k(String insuranceId) { this.insuranceId = insuranceId; }

	@Override
	public String l() {
		return insuranceName;
	}

	@Override
	public void l(String insuranceName) { this.insuranceName = insuranceName; }

	@Override
	public String m() {
		return pharmacy;
	}

	@Override
	public void m(String pharmacy) { this.pharmacy = pharmacy; }

	@Override
	public String n() {
		return primaryCareProvider;
	}

	@Override
	public void n(String primaryCareProvider) { this.primaryCareProvider = primaryCareProvider; }

	@Override
	public double o() {
		return weightKg;
	}

	/**
	 * o(String) writes bloodType while o() reads weightKg; bloodType is read through q(), and
	 * q(String) writes notes, which v() returns.
	 */
	@Override
	public void o(String bloodType) { this.bloodType = bloodType; }

	@Override
	public double p() {
		return heightCm;
	}

	@Override
	public void p(String allergies) { this.allergies = allergies; }

	@Override
	public String q() {
		return bloodType;
	}

	@Override
	public void q(String notes) { this.notes = notes; }

	@Override
	public String r() {
		return allergies;
	}

	/**
	 * age and visits are plain ints with no range check, so a negative value is stored as passed.
	 */
	@Override
	public int s() {
		return age;
	}

	@Override
	public int t() {
		return visits;
	}

	@Override
	public double u() {
		return bmi;
	}

	@Override
	public String v() {
		return notes;
	}


}
