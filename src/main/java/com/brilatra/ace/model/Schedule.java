package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.com_brilatra_ace_model_ScheduleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Schedule extends RealmObject implements com_brilatra_ace_model_ScheduleRealmProxyInterface {
	String title;
	String subtitle;

	int startHour;
	int startMinute;

	/**
	 * Hours and minutes are not range-checked, and durationMinutes is kept apart from the start
	 * and end times. For example, 9:00 to 10:30 with durationMinutes 60 is accepted.
	 */
	int endHour;
	int endMinute;

	int dayOfWeek;
	int repeatCount;
	int durationMinutes;

	double rate;


	public Schedule() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// This runs after context injection so that a proxy's accessor has its context. The
		// call sets rate to 0.0.
		realmSet$rate(0.0);
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$subtitle() {
		return subtitle;
	}

	@Override
	public int realmGet$startHour() {
		return startHour;
	}

	@Override
	public int realmGet$startMinute() {
		return startMinute;
	}

	@Override
	public int realmGet$endHour() {
		return endHour;
	}

	@Override
	public int realmGet$endMinute() {
		return endMinute;
	}

	@Override
	public int realmGet$dayOfWeek() {
		return dayOfWeek;
	}

	@Override
	public int realmGet$repeatCount() {
		return repeatCount;
	}

	@Override
	public int realmGet$durationMinutes() {
		return durationMinutes;
	}

	@Override
	public double realmGet$rate() {
		return rate;
	}

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$startHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public void realmSet$startMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public void realmSet$endHour(int endHour) {
        this.endHour = endHour;
    }

    @Override
    public void realmSet$endMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public void realmSet$dayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void realmSet$durationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    @Override
    public void realmSet$rate(double rate) {
        this.rate = rate;
    }
}
