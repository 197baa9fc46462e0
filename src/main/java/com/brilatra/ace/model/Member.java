/*
 * Realm model holding companyId, company, planId, plan and insCompany as strings. Every field has
 * a setter, but only plan can be read back through a getter.
 */
package com.brilatra.ace.model;

import io.realm.RealmObject;

/**
 * An insurance plan on offer, as the plans list gives it.
 */
public class Member extends RealmObject {
	String companyId;
	String company;
	String planId;
	String plan;
	String insCompany;

	public void setCompanyId(String companyId) { this.companyId = companyId; }

	public void setCompany(String company) { this.company = company; }

	public void setPlanId(String planId) { this.planId = planId; }

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) { this.plan = plan; }

	public void setInsCompany(String insCompany) { this.insCompany = insCompany; }
}
