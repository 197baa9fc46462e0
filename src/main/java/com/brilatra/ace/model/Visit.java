/*
 * Realm model for a visit: reason, diagnosis, provider, location, outcome, and admission and
 * discharge Dates. Named getters and setters forward to one-letter methods that alone touch the
 * fields, and getAdmittedTimeAgo turns the admission Date into text through TimeAgoFormatter.
 */
package com.brilatra.ace.model;

import com.brilatra.ace.Utils.TimeAgoFormatter;

import io.realm.RealmObject;
import io.realm.at;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Visit extends RealmObject implements at {
	String reason;
	String diagnosis;
	String provider;
	String location;
	String outcome;

	Date admittedAt;
	/**
	 * No check keeps dischargedAt after admittedAt, and either may be null; admittedAt has no
	 * named getter and is read through m().
	 */
	Date dischargedAt;


	public Visit() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

    public String getReason() {
        return h();
    }

	public void setReason(String reason) { f(reason); }

	public void setAdmittedAt(Date period) { c(period); }

	public String getDiagnosis() {
		return i();
	}

	public void setDiagnosis(String diagnosis) { g(diagnosis); }

	public void setDischargedAt(Date period) { d(period); }

	public String getProvider() {
		return j();
	}

	/**
	 * setProvider calls h(String), which writes provider, while h() reads reason, so a shared
	 * letter does not mean a shared field.
	 */
	public void setProvider(String provider) { h(provider); }

	@Override
	public void c(Date admittedAt) { this.admittedAt = admittedAt; }

	/**
	 * Builds a new TimeAgoFormatter from admittedAt, read through m(), on every call and keeps
	 * nothing; if setAdmittedAt never ran on an unmanaged Visit, the Date passed in is null.
	 */
	public String getAdmittedTimeAgo() {
		Date date = m();
		TimeAgoFormatter formatter = new TimeAgoFormatter(date);
		return formatter.toTimeAgo();
	}

    public void setLocation(String location) { i(location); }

    @Override
    public void d(Date dischargedAt) { this.dischargedAt = dischargedAt; }

	public String getLocation() {
		return k();
	}

    public void setOutcome(String outcome) { j(outcome); }

	public String getOutcome() {
		return l();
	}

	@Override
	public void f(String reason) { this.reason = reason; }

    public Date getDischargedAt() {
        return n();
    }

    @Override
    public void g(String diagnosis) { this.diagnosis = diagnosis; }

	@Override
	public String h() {
		return reason;
	}

    @Override
    public void h(String provider) { this.provider = provider; }

	@Override
	public String i() {
		return diagnosis;
	}

	@Override
	public void i(String location) { this.location = location; }

	@Override
    public String j() {
		return provider;
	}

	@Override
	public void j(String outcome) { this.outcome = outcome; }

	@Override
	public String k() {
		return location;
	}

	@Override
	public String l() {
		return outcome;
	}

    @Override
    public Date m() {
        return admittedAt;
    }

	@Override
	public Date n() {
		return dischargedAt;
	}


}
