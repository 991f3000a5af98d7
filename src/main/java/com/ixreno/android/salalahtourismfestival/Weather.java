/*
 * Mutable holder for one forecast day: day name, status text, icon code, and whole-number minimum,
 * maximum, wind speed and humidity, each set and read through plain accessors. day has a setter
 * but no getter.
 */
package com.ixreno.android.salalahtourismfestival;

/**
 * One day of the forecast.
 */
public class Weather {

	String day, status, icon;
	int minTemp, maxTemp, windSpeed, humidity;

	public void setDay(String day) {
		this.day = day;
	}

	public int getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(int minTemp) {
		this.minTemp = minTemp;
	}

	public int getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(int maxTemp) {
		this.maxTemp = maxTemp;
	}

	/**
	 * The mean of the minimum and maximum, rounded down.
	 */
	public int getAvgTemp() {
		// Uses integer division: a minimum of 24 and a maximum of 29 give 53 / 2 = 26.
		return (minTemp + maxTemp) / 2;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public int getHumidity() {
		return humidity;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
