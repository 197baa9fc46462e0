/*
 * Realm model for one prescription: drug, dosing, supply, prescriber, pharmacy, dates and status,
 * all held as Strings. Each named getter and setter forwards to a realmGet$/realmSet$ pair, and
 * only that pair touches the field, so a proxy that overrides the pair serves every named
 * accessor. No value is parsed or checked; counts such as quantity, refills and daysSupply stay
 * text.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.com_brilatra_ace_model_PrescriptionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Prescription extends RealmObject implements com_brilatra_ace_model_PrescriptionRealmProxyInterface {
	String rxNumber;
	String drugName;
	String strength;
	String form;
	String route;
	String frequency;
	/**
	 * quantity, refills and daysSupply are Strings, so "30" and "thirty" are both accepted; any
	 * arithmetic needs the caller to parse them first, and Integer.parseInt throws
	 * NumberFormatException on "thirty".
	 */
	String quantity;
	String refills;
	String daysSupply;
	String prescriberName;
	/**
	 * Kept as a String, so leading zeros survive and no length or digit check is applied.
	 */
	String prescriberNpi;
	String pharmacyName;
	String pharmacyPhone;
	/**
	 * Stored as free text; its hyphenation and digit count are not checked.
	 */
	String ndcCode;
	String directions;
	String indication;
	/**
	 * writtenDate and fillDate are unparsed Strings with no format enforced. getIndication2 reads
	 * writtenDate through realmGet$writtenDate(); it has no named setter and is written through
	 * realmSet$writtenDate(String).
	 */
	String writtenDate;
	String fillDate;
	/**
	 * status is free text with no fixed set of values, so any comparison must match the stored
	 * string exactly, including case.
	 */
	String status;


	/**
	 * Injects the Realm object context first when this instance is a proxy subclass; a plain new
	 * Prescription skips it.
	 */
	public Prescription() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * On an unmanaged Prescription every getter returns null until its setter runs, since no
	 * String field has an initializer.
	 */
	public String getRxNumber() {
		return realmGet$rxNumber();
	}

	public void setRxNumber(String value) { realmSet$rxNumber(value); }

	public String getDrugName() {
		return realmGet$drugName();
	}

	public void setDrugName(String value) { realmSet$drugName(value); }

	public String getStrength() {
		return realmGet$strength();
	}

	public void setStrength(String value) { realmSet$strength(value); }

	public String getForm() {
		return realmGet$form();
	}

	public void setForm(String value) { realmSet$form(value); }

	public String getRoute() {
		return realmGet$route();
	}

	public void setRoute(String value) { realmSet$route(value); }

	public String getFrequency() {
		return realmGet$frequency();
	}

	public void setFrequency(String value) { realmSet$frequency(value); }

	public String getQuantity() {
		return realmGet$quantity();
	}

	public void setQuantity(String value) { realmSet$quantity(value); }

	public String getRefills() {
		return realmGet$refills();
	}

	public void setRefills(String value) { realmSet$refills(value); }

	public String getDaysSupply() {
		return realmGet$daysSupply();
	}

	public void setDaysSupply(String value) { realmSet$daysSupply(value); }

	public String getPrescriberName() {
		return realmGet$prescriberName();
	}

	public void setPrescriberName(String value) { realmSet$prescriberName(value); }

	public String getPrescriberNpi() {
		return realmGet$prescriberNpi();
	}

	public void setPrescriberNpi(String value) { realmSet$prescriberNpi(value); }

	/**
	 * fillDate comes back exactly as stored; comparing two dates as Strings orders them by
	 * characters, not by time, so "9/1" sorts after "10/1" unless one sortable format is kept.
	 */
	public String getFillDate() {
		return realmGet$fillDate();
	}

	public void setFillDate(String value) { realmSet$fillDate(value); }

	public String getPharmacyName() {
		return realmGet$pharmacyName();
	}

	public void setPharmacyName(String value) { realmSet$pharmacyName(value); }

	public String getPharmacyPhone() {
		return realmGet$pharmacyPhone();
	}

	/**
	 * Stored unformatted; spaces, dashes and country codes are not normalized here.
	 */
	public void setPharmacyPhone(String value) { realmSet$pharmacyPhone(value); }

	public String getNdcCode() {
		return realmGet$ndcCode();
	}

	public void setNdcCode(String value) { realmSet$ndcCode(value); }

	public String getDirections() {
		return realmGet$directions();
	}

	public void setDirections(String value) { realmSet$directions(value); }

	public String getIndication() {
		return realmGet$indication();
	}

	public void setIndication(String value) { realmSet$indication(value); }

	public String getIndication2() {
		return realmGet$writtenDate();
	}

	public String getStatus() {
		return realmGet$status();
	}

	public void setStatus(String value) { realmSet$status(value); }

	@Override
	public String realmGet$rxNumber() {
		return rxNumber;
	}

	@Override
	public void realmSet$rxNumber(String value) { this.rxNumber = value; }

	@Override
	public String realmGet$drugName() {
		return drugName;
	}

	@Override
	public void realmSet$drugName(String value) { this.drugName = value; }

	@Override
	public String realmGet$strength() {
		return strength;
	}

	@Override
	public void realmSet$strength(String value) { this.strength = value; }

	@Override
	public String realmGet$form() {
		return form;
	}

	@Override
	public void realmSet$form(String value) { this.form = value; }

	@Override
	public String realmGet$route() {
		return route;
	}

	@Override
	public void realmSet$route(String value) { this.route = value; }

	@Override
	public String realmGet$frequency() {
		return frequency;
	}

	@Override
	public void realmSet$frequency(String value) { this.frequency = value; }

	@Override
	public String realmGet$quantity() {
		return quantity;
	}

	@Override
	public void realmSet$quantity(String value) { this.quantity = value; }

	@Override
	public String realmGet$refills() {
		return refills;
	}

	@Override
	public void realmSet$refills(String value) { this.refills = value; }

	@Override
	public String realmGet$daysSupply() {
		return daysSupply;
	}

	@Override
	public void realmSet$daysSupply(String value) { this.daysSupply = value; }

	@Override
	public String realmGet$prescriberName() {
		return prescriberName;
	}

	@Override
	public void realmSet$prescriberName(String value) { this.prescriberName = value; }

	@Override
	public String realmGet$prescriberNpi() {
		return prescriberNpi;
	}

	@Override
	public void realmSet$prescriberNpi(String value) { prescriberNpi = value; }

	@Override
	public String realmGet$fillDate() {
		return fillDate;
	}

	@Override
	public void realmSet$fillDate(String value) { fillDate = value; }

	@Override
	public String realmGet$pharmacyName() {
		return pharmacyName;
	}

	@Override
	public void realmSet$pharmacyName(String value) { pharmacyName = value; }

	@Override
	public String realmGet$pharmacyPhone() {
		return pharmacyPhone;
	}

	@Override
	public void realmSet$pharmacyPhone(String value) { pharmacyPhone = value; }

	@Override
	public String realmGet$ndcCode() {
		return ndcCode;
	}

	@Override
	public void realmSet$ndcCode(String value) { ndcCode = value; }

	@Override
	public String realmGet$directions() {
		return directions;
	}

	@Override
	public void realmSet$directions(String value) { directions = value; }

	@Override
	public String realmGet$indication() {
		return indication;
	}

	@Override
	public void realmSet$indication(String value) { indication = value; }

	@Override
	public String realmGet$writtenDate() {
		return writtenDate;
	}

	@Override
	public void realmSet$writtenDate(String value) { writtenDate = value; }

	@Override
	public String realmGet$status() {
		return status;
	}

	@Override
	public void realmSet$status(String value) { status = value; }

}
