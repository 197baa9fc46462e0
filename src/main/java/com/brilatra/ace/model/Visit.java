package com.brilatra.ace.model;

import com.brilatra.ace.Utils.TimeAgoFormatter;

import io.realm.RealmObject;
import io.realm.com_brilatra_ace_model_VisitRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Visit extends RealmObject implements com_brilatra_ace_model_VisitRealmProxyInterface {
	String reason;
	String diagnosis;
	String provider;
	String location;
	String outcome;

	Date admittedAt;
	Date dischargedAt;


	public Visit() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

    /**
     * The named accessors route through the realmGet$/realmSet$ ones so that a managed proxy can serve them
     * from storage.
     */
    public String getReason() {
        return realmGet$reason();
    }

	public void setReason(String reason) { realmSet$reason(reason); }

	public void setAdmittedAt(Date period) { realmSet$admittedAt(period); }

	public String getDiagnosis() {
		return realmGet$diagnosis();
	}

	public void setDiagnosis(String diagnosis) { realmSet$diagnosis(diagnosis); }

	public void setDischargedAt(Date period) { realmSet$dischargedAt(period); }

	public String getProvider() {
		return realmGet$provider();
	}

	public void setProvider(String provider) { realmSet$provider(provider); }

	@Override
	public void realmSet$admittedAt(Date admittedAt) { this.admittedAt = admittedAt; }

	/**
	 * admittedAt is null until setAdmittedAt runs, and that value goes to the formatter unchanged.
	 */
	public String getAdmittedTimeAgo() {
		Date date = realmGet$admittedAt();
		TimeAgoFormatter formatter = new TimeAgoFormatter(date);
		return formatter.toTimeAgo();
	}

    public void setLocation(String location) { realmSet$location(location); }

    @Override
    public void realmSet$dischargedAt(Date dischargedAt) { this.dischargedAt = dischargedAt; }

	public String getLocation() {
		return realmGet$location();
	}

    public void setOutcome(String outcome) { realmSet$outcome(outcome); }

	public String getOutcome() {
		return realmGet$outcome();
	}

	@Override
	public void realmSet$reason(String reason) { this.reason = reason; }

    public Date getDischargedAt() {
        return realmGet$dischargedAt();
    }

    @Override
    public void realmSet$diagnosis(String diagnosis) { this.diagnosis = diagnosis; }

	@Override
	public String realmGet$reason() {
		return reason;
	}

    @Override
    public void realmSet$provider(String provider) { this.provider = provider; }

	@Override
	public String realmGet$diagnosis() {
		return diagnosis;
	}

	@Override
	public void realmSet$location(String location) { this.location = location; }

	@Override
    public String realmGet$provider() {
		return provider;
	}

	@Override
	public void realmSet$outcome(String outcome) { this.outcome = outcome; }

	@Override
	public String realmGet$location() {
		return location;
	}

	@Override
	public String realmGet$outcome() {
		return outcome;
	}

    @Override
    public Date realmGet$admittedAt() {
        return admittedAt;
    }

	@Override
	public Date realmGet$dischargedAt() {
		return dischargedAt;
	}


}
