package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.ax;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Lettered getters and setters don't pair. y() reads urgency but y(String) writes state, and z()
 * returns the Date referralDate while z(String) writes postalCode.
 */
public class Referral extends RealmObject implements ax {
	Date referralDate;
	String referralReason;
	String specialty;
	String providerName;
	String clinicName;
	String phoneNumber;
	String faxNumber;
	String emailAddress;
	String streetAddress;
	String city;
	String state;
	String postalCode;
	String country;
	String notes;
	/**
	 * urgency and status are free text, and no set of allowed values is enforced.
	 */
	String urgency;
	String status;
	String memberNo;

	public Referral() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

    /**
     * A, B and C write country, notes and urgency. Their values are read back through w(), x() and
     * y().
     */
    @Override
    public void A(String value) { country = value; }

    @Override
    public void B(String value) { notes = value; }

    @Override
    public void C(String value) { urgency = value; }

	public String getReferralReason() {
		return l();
	}

	public void setReferralReason(String value) { p(value); }

	public void setReferralDate(Date referralDate) { b(referralDate); }

    public String getSpecialty() {
        return m();
    }

	public void setSpecialty(String value) { q(value); }

	@Override
	public void b(Date value) { referralDate = value; }

    public String getProviderName() {
        return n();
    }

	public void setProviderName(String value) { r(value); }

    public String getClinicName() {
        return o();
    }

	public void setClinicName(String value) { s(value); }

    public String getFaxNumber() {
        return q();
    }

	public void setPhoneNumber(String value) { t(value); }

    public String getEmailAddress() {
        return r();
    }

	public void setFaxNumber(String value) { u(value); }

    public String getStreetAddress() {
        return s();
    }

	public void setEmailAddress(String value) { v(value); }

    public String getCity() {
        return t();
    }

	public void setStreetAddress(String value) { w(value); }

    public String getNotes() {
        return x();
    }

	/**
	 * status, phoneNumber, state, postalCode and country have a named setter but are read here
	 * only through k(), p(), u(), v() and w(). notes has a named getter and is written through
	 * B(String).
	 */
	public void setStatus(String value) { o(value); }

    public String getUrgency() {
        return y();
    }

	public void setCity(String value) { x(value); }

	@Override
	public String k() {
		return status;
	}

	public void setState(String value) { y(value); }

	@Override
	public String l() {
		return referralReason;
	}

	public void setPostalCode(String value) { z(value); }

	@Override
	public String m() {
		return specialty;
	}

	public void setCountry(String value) { A(value); }

	@Override
	public String n() {
		return providerName;
	}

	public void setUrgency(String value) { C(value); }

	@Override
	public String o() {
		return clinicName;
	}

    @Override
    public void o(String value) { status = value; }

	@Override
	public String p() {
		return phoneNumber;
	}

    @Override
    public void p(String value) { referralReason = value; }

	@Override
	public String q() {
		return faxNumber;
	}

    @Override
    public void q(String value) { specialty = value; }

	@Override
	public String r() {
		return emailAddress;
	}

    @Override
    public void r(String value) { providerName = value; }

	@Override
	public String s() {
		return streetAddress;
	}

    @Override
    public void s(String value) { clinicName = value; }

	@Override
	public String t() {
		return city;
	}

	@Override
	public void t(String value) { phoneNumber = value; }

	@Override
	public String u() {
		return state;
	}

	@Override
	public void u(String value) { faxNumber = value; }

	@Override
	public String v() {
		return postalCode;
	}

	@Override
	public void v(String value) { emailAddress = value; }

	@Override
	public String w() {
		return country;
	}

	@Override
	public void w(String value) { streetAddress = value; }

	@Override
	public String x() {
		return notes;
	}

	@Override
	public void x(String value) { city = value; }

	@Override
	public String y() {
		return urgency;
	}

	@Override
	public void y(String value) { state = value; }

	@Override
	public Date z() {
		return referralDate;
	}

	@Override
	public void z(String value) { postalCode = value; }

}
