/*
 * Realm model for a place: address and contact strings, descriptive text, visit count, priority,
 * coordinates, time zone, image URL, memo and a list of Attachment entries. Each value lives in a
 * field that only its realmGet$/realmSet$ pair touches, and the named accessors forward to that
 * pair. No method checks or converts a value: the numbers are stored exactly as passed, and the
 * Strings stay null until set.
 */
package com.brilatra.ace.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatra_ace_model_PlaceRealmProxyInterface;

public class Place extends RealmObject implements com_brilatra_ace_model_PlaceRealmProxyInterface {
	/**
	 * summary, altitude, accuracy, website and shortName have no named getter or setter here, so
	 * they go through their realmGet$/realmSet$ pair.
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
	/**
	 * address is kept apart from street, city, region, postalCode and country; no method builds it
	 * from them, so a caller that sets the parts must also set address if the two are to agree.
	 */
	String address;
	String phone;
	String email;
	String website;
	String shortName;
	String postalCode;
	String description;

	/**
	 * visitCount and priority read 0 on a new unmanaged Place until a setter runs; neither is
	 * incremented or bounded here.
	 */
	int visitCount;
	int priority;

	double altitude;
	double accuracy;
	/**
	 * latitude and longitude are plain doubles with no range check, so a value such as 200.0 is
	 * stored as given; a new unmanaged Place reads 0.0, 0.0 until both are set.
	 */
	double latitude;
	double longitude;
	String timeZone;
	String imageUrl;

	String memo;
	/**
	 * entries starts null on a new unmanaged Place, so getEntries() returns null until setEntries
	 * or realmSet$entries runs.
	 */
	RealmList<Attachment> entries;


	/**
	 * Injects the Realm object context first when this instance is a proxy subclass; a plain new
	 * Place skips it and keeps Java default field values.
	 */
	public Place() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String realmGet$summary() {
		return summary;
	}

	@Override
	public void realmSet$country(String country) { this.country = country; }

	@Override
	public String realmGet$street() {
		return street;
	}

	@Override
	public void realmSet$address(String address) {
		this.address = address;
	}

	@Override
	public String realmGet$city() {
		return city;
	}

	@Override
	public void realmSet$phone(String phone) { this.phone = phone; }

	@Override
	public String realmGet$label() {
		return label;
	}

	@Override
	public void realmSet$email(String email) { this.email = email; }

	@Override
	public String realmGet$region() {
		return region;
	}

	@Override
	public void realmSet$website(String website) {
		this.website = website;
	}

	@Override
	public String realmGet$country() {
		return country;
	}

	@Override
	public void realmSet$shortName(String shortName) {
		this.shortName = shortName;
	}

	@Override
	public String realmGet$address() {
		return address;
	}

	@Override
	public void realmSet$postalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public void realmSet$description(String description) { this.description = description; }

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public void realmSet$timeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	public String realmGet$website() {
		return website;
	}

	@Override
	public void realmSet$imageUrl(String imageUrl) { this.imageUrl = imageUrl; }

	@Override
	public String realmGet$shortName() {
		return shortName;
	}

	@Override
	public void realmSet$memo(String memo) {
		this.memo = memo;
	}

	@Override
	public String realmGet$postalCode() {
		return postalCode;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public double realmGet$altitude() {
		return altitude;
	}

	@Override
	public double realmGet$accuracy() {
		return accuracy;
	}

	@Override
	public String realmGet$timeZone() {
		return timeZone;
	}

	@Override
	public String realmGet$imageUrl() {
		return imageUrl;
	}

	@Override
	public int realmGet$visitCount() {
		return visitCount;
	}

	@Override
	public int realmGet$priority() {
		return priority;
	}

	@Override
	public double realmGet$latitude() {
		return latitude;
	}

	@Override
	public double realmGet$longitude() {
		return longitude;
	}

	@Override
	public String realmGet$memo() {
		return memo;
	}

	@Override
	public RealmList realmGet$entries() {
		return entries;
	}

	/**
	 * The named getters and setters call the realmGet$/realmSet$ accessors instead of the fields, so a
	 * managed proxy that overrides those accessors serves them from storage.
	 */
	public String getRegion() {
		return realmGet$region();
	}

	public void setLatitude(double latitude) {
		realmSet$latitude(latitude);
	}

	public void setVisitCount(int visitCount) {
		realmSet$visitCount(visitCount);
	}

	/**
	 * Passes the caller's list itself to realmSet$entries; on an unmanaged Place the field then
	 * holds that same list object, so later changes to the caller's list show through
	 * getEntries().
	 */
	public void setEntries(RealmList<Attachment> entries) {
		realmSet$entries(entries);
	}

	public void setRegion(String region) {
		realmSet$region(region);
	}

	public String getCountry() {
		return realmGet$country();
	}

	public void setLongitude(double longitude) {
		realmSet$longitude(longitude);
	}

	public void setPriority(int priority) {
		realmSet$priority(priority);
	}

	/**
	 * Takes a raw RealmList, so a list of any element type compiles here; only setEntries narrows
	 * the parameter to Attachment.
	 */
	public void realmSet$entries(RealmList entries) {
		this.entries = entries;
	}

	public void setCountry(String country) {
		realmSet$country(country);
	}

	public String getAddress() {
		return realmGet$address();
	}

	@Override
	public void realmSet$altitude(double altitude) {
		this.altitude = altitude;
	}

	@Override
	public void realmSet$visitCount(int visitCount) {
		this.visitCount = visitCount;
	}

	public void setAddress(String address) {
		realmSet$address(address);
	}

	public String getPhone() {
		return realmGet$phone();
	}

	@Override
	public void realmSet$accuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	@Override
	public void realmSet$priority(int priority) {
		this.priority = priority;
	}

	public void setPhone(String phone) {
		realmSet$phone(phone);
	}

	public String getEmail() {
		return realmGet$email();
	}

	@Override
	public void realmSet$latitude(double latitude) {
		this.latitude = latitude;
	}

	public void setEmail(String email) {
		realmSet$email(email);
	}

	/**
	 * notes and memo are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	public String getNotes() {
		return realmGet$notes();
	}

	@Override
	public void realmSet$longitude(double longitude) {
		this.longitude = longitude;
	}

	public void setNotes(String notes) {
		realmSet$notes(notes);
	}

	public String getTitle() {
		return realmGet$title();
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public String getCategory() {
		return realmGet$category();
	}

	public void setCategory(String category) {
		realmSet$category(category);
	}

	public String getStreet() {
		return realmGet$street();
	}

	public void setStreet(String street) {
		realmSet$street(street);
	}

	public String getCity() {
		return realmGet$city();
	}

	public void setCity(String city) {
		realmSet$city(city);
	}

	public String getLabel() {
		return realmGet$label();
	}

	public void setLabel(String label) {
		realmSet$label(label);
	}

	public String getPostalCode() {
		return realmGet$postalCode();
	}

	public void setPostalCode(String postalCode) {
		realmSet$postalCode(postalCode);
	}

	/**
	 * name, title, label and shortName are four independent fields; nothing keeps them in step or
	 * falls back from one to another when a value is null.
	 */
	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public String getTimeZone() {
		return realmGet$timeZone();
	}

	public void setTimeZone(String timeZone) {
		realmSet$timeZone(timeZone);
	}

	public String getImageUrl() {
		return realmGet$imageUrl();
	}

	public void setImageUrl(String imageUrl) {
		realmSet$imageUrl(imageUrl);
	}

	public int getVisitCount() {
		return realmGet$visitCount();
	}

	public void setMemo(String memo) {
		realmSet$memo(memo);
	}

	public int getPriority() {
		return realmGet$priority();
	}

	public void realmSet$name(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return realmGet$latitude();
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	public double getLongitude() {
		return realmGet$longitude();
	}

	@Override
	public void realmSet$notes(String notes) {
		this.notes = notes;
	}

	public String getMemo() {
		return realmGet$memo();
	}

	@Override
	public void realmSet$category(String category) {
		this.category = category;
	}

	/**
	 * On an unmanaged Place this returns the stored list itself, not a copy, so adding to or
	 * removing from it changes this Place's entries.
	 */
	public RealmList<Attachment> getEntries() {
		return realmGet$entries();
	}

	@Override
	public void realmSet$summary(String summary) {
		this.summary = summary;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public void realmSet$street(String street) {
		this.street = street;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$city(String city) {
		this.city = city;
	}

	@Override
	public String realmGet$notes() {
		return notes;
	}

	@Override
	public void realmSet$label(String label) {
		this.label = label;
	}

	@Override
	public String realmGet$category() {
		return category;
	}

	@Override
	public void realmSet$region(String region) { this.region = region; }

}
