package com.brilatra.ace.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t;

/**
 * Lettered accessors pair by type, not by letter: A() reads summary while A(String) writes
 * country. Match each getter and setter by the field it touches.
 */
public class Place extends RealmObject implements t {
	/**
	 * summary, altitude, accuracy, website and shortName have no named getter or setter here, so
	 * they go through their lettered pair.
	 */
	String name;
	String title;
	String notes;
	String category;
	String summary;
	String street;
	String city;
	String label;
	String region;
	String country;
	String address;
	String phone;
	String email;
	String website;
	String shortName;
	String postalCode;
	String description;

	/**
	 * visitCount and priority have no range check, so any int is stored.
	 */
	int visitCount;
	int priority;

	double altitude;
	double accuracy;
	/**
	 * A latitude or longitude of 0.0 is also the default on a new object, so an unset coordinate
	 * reads the same as one set to 0.0.
	 */
	double latitude;
	double longitude;
	String timeZone;
	String imageUrl;

	String memo;
	RealmList<Attachment> entries;


	/**
	 * Only a Realm proxy subclass takes the branch below. A plain new Place() stays unmanaged,
	 * with null strings, null entries and zero numbers.
	 */
	public Place() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String A() {
		return summary;
	}

	@Override
	public void A(String country) { this.country = country; }

	@Override
	public String B() {
		return street;
	}

	@Override
	public void B(String address) {
		this.address = address;
	}

	@Override
	public String C() {
		return city;
	}

	@Override
	public void C(String phone) { this.phone = phone; }

	@Override
	public String D() {
		return label;
	}

	@Override
	public void D(String email) { this.email = email; }

	@Override
	public String E() {
		return region;
	}

	@Override
	public void E(String website) {
		this.website = website;
	}

	@Override
	public String F() {
		return country;
	}

	@Override
	public void F(String shortName) {
		this.shortName = shortName;
	}

	@Override
	public String G() {
		return address;
	}

	@Override
	public void G(String postalCode) {
		this.postalCode = postalCode;
	}

	@Override
	public String H() {
		return phone;
	}

	@Override
	public void H(String description) { this.description = description; }

	@Override
	public String I() {
		return email;
	}

	@Override
	public void I(String timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	public String J() {
		return website;
	}

	@Override
	public void J(String imageUrl) { this.imageUrl = imageUrl; }

	@Override
	public String K() {
		return shortName;
	}

	@Override
	public void K(String memo) {
		this.memo = memo;
	}

	@Override
	public String L() {
		return postalCode;
	}

	@Override
	public String M() {
		return description;
	}

	@Override
	public double N() {
		return altitude;
	}

	@Override
	public double O() {
		return accuracy;
	}

	@Override
	public String P() {
		return timeZone;
	}

	@Override
	public String Q() {
		return imageUrl;
	}

	@Override
	public int R() {
		return visitCount;
	}

	@Override
	public int S() {
		return priority;
	}

	@Override
	public double T() {
		return latitude;
	}

	@Override
	public double U() {
		return longitude;
	}

	@Override
	public String V() {
		return memo;
	}

	/**
	 * This returns a raw type, and getEntries narrows it to RealmList<Attachment> unchecked. It is
	 * null on an unmanaged object until setEntries runs.
	 */
	@Override
	public RealmList W() {
		return entries;
	}

	/**
	 * The named getters and setters call the lettered accessors instead of the fields, so a
	 * managed proxy that overrides those accessors serves them from storage.
	 */
	public String getRegion() {
		return E();
	}

	public void setLatitude(double latitude) {
		e(latitude);
	}

	public void setVisitCount(int visitCount) {
		c(visitCount);
	}

	public void setEntries(RealmList<Attachment> entries) {
		b(entries);
	}

	public void setRegion(String region) {
		z(region);
	}

	public String getCountry() {
		return F();
	}

	public void setLongitude(double longitude) {
		f(longitude);
	}

	public void setPriority(int priority) {
		d(priority);
	}

	public void b(RealmList entries) {
		this.entries = entries;
	}

	public void setCountry(String country) {
		A(country);
	}

	public String getAddress() {
		return G();
	}

	/**
	 * This is overloaded with c(int): c(3) sets visitCount and c(3.0) sets altitude. The
	 * argument's static type picks the field.
	 */
	@Override
	public void c(double altitude) {
		this.altitude = altitude;
	}

	@Override
	public void c(int visitCount) {
		this.visitCount = visitCount;
	}

	public void setAddress(String address) {
		B(address);
	}

	public String getPhone() {
		return H();
	}

	@Override
	public void d(double accuracy) {
		this.accuracy = accuracy;
	}

	/**
	 * d splits the same way as c: d(int) sets priority and d(double) sets accuracy.
	 */
	@Override
	public void d(int priority) {
		this.priority = priority;
	}

	public void setPhone(String phone) {
		C(phone);
	}

	public String getEmail() {
		return I();
	}

	@Override
	public void e(double latitude) {
		this.latitude = latitude;
	}

	public void setEmail(String email) {
		D(email);
	}

	public String getNotes() {
		return y();
	}

	@Override
	public void f(double longitude) {
		this.longitude = longitude;
	}

	public void setNotes(String notes) {
		t(notes);
	}

	public String getTitle() {
		return x();
	}

	public void setTitle(String title) {
		s(title);
	}

	public String getCategory() {
		return z();
	}

	public void setCategory(String category) {
		u(category);
	}

	public String getStreet() {
		return B();
	}

	public void setStreet(String street) {
		w(street);
	}

	public String getCity() {
		return C();
	}

	public void setCity(String city) {
		x(city);
	}

	public String getLabel() {
		return D();
	}

	public void setLabel(String label) {
		y(label);
	}

	public String getPostalCode() {
		return L();
	}

	public void setPostalCode(String postalCode) {
		G(postalCode);
	}

	public String getName() {
		return w();
	}

	public void setName(String name) {
		r(name);
	}

	public String getDescription() {
		return M();
	}

	public void setDescription(String description) {
		H(description);
	}

	public String getTimeZone() {
		return P();
	}

	public void setTimeZone(String timeZone) {
		I(timeZone);
	}

	public String getImageUrl() {
		return Q();
	}

	public void setImageUrl(String imageUrl) {
		J(imageUrl);
	}

	public int getVisitCount() {
		return R();
	}

	public void setMemo(String memo) {
		K(memo);
	}

	public int getPriority() {
		return S();
	}

	public void r(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return T();
	}

	@Override
	public void s(String title) {
		this.title = title;
	}

	public double getLongitude() {
		return U();
	}

	@Override
	public void t(String notes) {
		this.notes = notes;
	}

	public String getMemo() {
		return V();
	}

	@Override
	public void u(String category) {
		this.category = category;
	}

	public RealmList<Attachment> getEntries() {
		return W();
	}

	@Override
	public void v(String summary) {
		this.summary = summary;
	}

	@Override
	public String w() {
		return name;
	}

	@Override
	public void w(String street) {
		this.street = street;
	}

	@Override
	public String x() {
		return title;
	}

	@Override
	public void x(String city) {
		this.city = city;
	}

	@Override
	public String y() {
		return notes;
	}

	@Override
	public void y(String label) {
		this.label = label;
	}

	@Override
	public String z() {
		return category;
	}

	@Override
	public void z(String region) { this.region = region; }

}
