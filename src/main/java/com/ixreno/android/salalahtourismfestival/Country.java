/*
 * Plain holder for one currency's code and name. Both fields are written and read through their
 * accessors with no checks, so a field that is never set stays null.
 */
package com.ixreno.android.salalahtourismfestival;

/**
 * A currency of assets/common-currency.json: its code and name.
 */
public class Country {

	String code, name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
