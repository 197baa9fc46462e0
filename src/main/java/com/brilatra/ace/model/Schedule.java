/*
 * Realm model for a recurring time slot: title, subtitle, start and end hour and minute, day of
 * week, repeat count, duration and a rate. One-letter methods read the fields and one-letter
 * overloads write them, with the argument type choosing between a(String), a(int) and a(double).
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;
import io.realm.ab;
import io.realm.internal.RealmObjectProxy;

public class Schedule extends RealmObject implements ab {
	String title;
	String subtitle;

	/**
	 * Times are split into hour and minute ints with no range check; 9:30 to 10:15 is startHour 9,
	 * startMinute 30, endHour 10, endMinute 15, and durationMinutes is not derived from them.
	 */
	int startHour;
	int startMinute;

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
		// Sets rate through the overridable a(double) after the context is injected, so a subclass
		// that overrides it receives the call; on a plain instance rate was already 0.0.
		a(0.0);
	}

	@Override
	public String a() {
		return title;
	}

	@Override
	public String b() {
		return subtitle;
	}

	@Override
	public int c() {
		return startHour;
	}

	@Override
	public int d() {
		return startMinute;
	}

	@Override
	public int e() {
		return endHour;
	}

	@Override
	public int f() {
		return endMinute;
	}

	@Override
	public int g() {
		return dayOfWeek;
	}

	@Override
	public int h() {
		return repeatCount;
	}

	@Override
	public int i() {
		return durationMinutes;
	}

	@Override
	public double j() {
		return rate;
	}

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void a(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public void b(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public void c(int endHour) {
        this.endHour = endHour;
    }

    @Override
    public void d(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public void e(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void f(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void g(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    @Override
    public void a(double rate) {
        this.rate = rate;
    }
}
