package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.az;
import io.realm.internal.RealmObjectProxy;

/**
 * Unlike the other models, each letter here reads and writes one field: s() and s(String) both
 * touch rxNumber, and so on through K.
 */
public class Prescription extends RealmObject implements az {
	String rxNumber;
	String drugName;
	String strength;
	String form;
	String route;
	String frequency;
	String quantity;
	String refills;
	/**
	 * quantity, refills and daysSupply are Strings, so nothing checks that they are numeric and
	 * they sort as text. For example, refills "10" sorts before "9".
	 */
	String daysSupply;
	String prescriberName;
	/**
	 * prescriberNpi and ndcCode are kept as text, so leading zeros survive.
	 */
	String prescriberNpi;
	String pharmacyName;
	String pharmacyPhone;
	String ndcCode;
	String directions;
	String indication;
	/**
	 * writtenDate and fillDate are unparsed Strings with no format enforced. getIndication2 reads
	 * writtenDate through I(); it has no named setter and is written through I(String).
	 */
	String writtenDate;
	String fillDate;
	/**
	 * status is free text, and no allowed values are checked.
	 */
	String status;


	/**
	 * Only a Realm proxy subclass takes the branch below, and a plain new Prescription() keeps
	 * every field null.
	 */
	public Prescription() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getRxNumber() {
		return s();
	}

	public void setRxNumber(String value) { s(value); }

	public String getDrugName() {
		return t();
	}

	public void setDrugName(String value) { t(value); }

	public String getStrength() {
		return u();
	}

	public void setStrength(String value) { u(value); }

	public String getForm() {
		return v();
	}

	public void setForm(String value) { v(value); }

	public String getRoute() {
		return w();
	}

	public void setRoute(String value) { w(value); }

	public String getFrequency() {
		return x();
	}

	public void setFrequency(String value) { x(value); }

	public String getQuantity() {
		return y();
	}

	public void setQuantity(String value) { y(value); }

	public String getRefills() {
		return z();
	}

	public void setRefills(String value) { z(value); }

	public String getDaysSupply() {
		return A();
	}

	public void setDaysSupply(String value) { A(value); }

	public String getPrescriberName() {
		return B();
	}

	public void setPrescriberName(String value) { B(value); }

	public String getPrescriberNpi() {
		return C();
	}

	public void setPrescriberNpi(String value) { C(value); }

	public String getFillDate() {
		return J();
	}

	public void setFillDate(String value) { J(value); }

	public String getPharmacyName() {
		return D();
	}

	public void setPharmacyName(String value) { D(value); }

	public String getPharmacyPhone() {
		return E();
	}

	public void setPharmacyPhone(String value) { E(value); }

	public String getNdcCode() {
		return F();
	}

	public void setNdcCode(String value) { F(value); }

	public String getDirections() {
		return G();
	}

	public void setDirections(String value) { G(value); }

	public String getIndication() {
		return H();
	}

	public void setIndication(String value) { H(value); }

	public String getIndication2() {
		return I();
	}

	public String getStatus() {
		return K();
	}

	public void setStatus(String value) { K(value); }

	@Override
	public String s() {
		return rxNumber;
	}

	@Override
	public void s(String value) { this.rxNumber = value; }

	@Override
	public String t() {
		return drugName;
	}

	@Override
	public void t(String value) { this.drugName = value; }

	@Override
	public String u() {
		return strength;
	}

	@Override
	public void u(String value) { this.strength = value; }

	@Override
	public String v() {
		return form;
	}

	@Override
	public void v(String value) { this.form = value; }

	@Override
	public String w() {
		return route;
	}

	@Override
	public void w(String value) { this.route = value; }

	@Override
	public String x() {
		return frequency;
	}

	@Override
	public void x(String value) { this.frequency = value; }

	@Override
	public String y() {
		return quantity;
	}

	@Override
	public void y(String value) { this.quantity = value; }

	@Override
	public String z() {
		return refills;
	}

	@Override
	public void z(String value) { this.refills = value; }

	@Override
	public String A() {
		return daysSupply;
	}

	@Override
	public void A(String value) { this.daysSupply = value; }

	@Override
	public String B() {
		return prescriberName;
	}

	@Override
	public void B(String value) { this.prescriberName = value; }

	@Override
	public String C() {
		return prescriberNpi;
	}

	@Override
	public void C(String value) { prescriberNpi = value; }

	@Override
	public String J() {
		return fillDate;
	}

	@Override
	public void J(String value) { fillDate = value; }

	@Override
	public String D() {
		return pharmacyName;
	}

	@Override
	public void D(String value) { pharmacyName = value; }

	@Override
	public String E() {
		return pharmacyPhone;
	}

	@Override
	public void E(String value) { pharmacyPhone = value; }

	@Override
	public String F() {
		return ndcCode;
	}

	@Override
	public void F(String value) { ndcCode = value; }

	@Override
	public String G() {
		return directions;
	}

	@Override
	public void G(String value) { directions = value; }

	@Override
	public String H() {
		return indication;
	}

	@Override
	public void H(String value) { indication = value; }

	@Override
	public String I() {
		return writtenDate;
	}

	@Override
	public void I(String value) { writtenDate = value; }

	@Override
	public String K() {
		return status;
	}

	@Override
	public void K(String value) { status = value; }

}
