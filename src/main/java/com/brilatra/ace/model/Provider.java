/*
 * Plain mutable holder of a provider's name, phone, email and address, each with a getter and a
 * setter. It neither extends RealmObject nor implements any interface, so Realm cannot persist it
 * directly, and instances are ordinary in-memory objects.
 */
package com.brilatra.ace.model;

/**
 * One item of the news feed, as FeedLoader reads it and RssAdapter shows it.
 */
public class Provider {
	String providerName;
	String phone;
	String email;
	String address;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) { this.providerName = providerName; }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) { this.phone = phone; }

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) { this.email = email; }

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) { this.address = address; }
}
