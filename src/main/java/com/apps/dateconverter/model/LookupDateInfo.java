/*
 * Holds one date in three calendars, Miladi, Hijri and Um Al-Qura, as day, month and year strings
 * with plain getters and setters. Nothing checks that the three dates agree or that the values are
 * numeric.
 */
package com.apps.dateconverter.model;

public class LookupDateInfo {

	private String MiladiDay;
	private String MiladiMonth;
	private String MiladiYear;

	private String HijriDay;
	private String HijriMonth;
	private String HijriYear;

	private String UmAlQuraDay;
	private String UmAlQuraMonth;
	private String UmAlQuraYear;

	/**
	 * Arguments run Miladi, then Hijri, then Um Al-Qura, each as day, month, year; swapping any
	 * two strings still compiles but stores the wrong parts.
	 */
	public LookupDateInfo(String MiladiDay, String MiladiMonth,
			String MiladiYear, String HijriDay, String HijriMonth,
			String HijriYear, String UmAlQuraDay, String UmAlQuraMonth,
			String UmAlQuraYear) {
		this.MiladiDay = MiladiDay;
		this.MiladiMonth = MiladiMonth;
		this.MiladiYear = MiladiYear;
		this.HijriDay = HijriDay;
		this.HijriMonth = HijriMonth;
		this.HijriYear = HijriYear;
		this.UmAlQuraDay = UmAlQuraDay;
		this.UmAlQuraMonth = UmAlQuraMonth;
		this.UmAlQuraYear = UmAlQuraYear;
	}

	/**
	 * Every part starts as an empty string rather than null, so the getters can be shown as text
	 * before any setter runs.
	 */
	public LookupDateInfo() {
		this.MiladiDay = "";
		this.MiladiMonth = "";
		this.MiladiYear = "";
		this.HijriDay = "";
		this.HijriMonth = "";
		this.HijriYear = "";
		this.UmAlQuraDay = "";
		this.UmAlQuraMonth = "";
		this.UmAlQuraYear = "";
	}

	public String GetMiladiDay() {
		return MiladiDay;
	}

	public void SetMiladiDay(String miladiDay) {
		MiladiDay = miladiDay;
	}

	public String GetMiladiMonth() {
		return MiladiMonth;
	}

	public void SetMiladiMonth(String miladiMonth) {
		MiladiMonth = miladiMonth;
	}

	public String GetMiladiYear() {
		return MiladiYear;
	}

	public void SetMiladiYear(String miladiYear) {
		MiladiYear = miladiYear;
	}

	public String GetHijriDay() {
		return HijriDay;
	}

	public void SetHijriDay(String hijriDay) {
		HijriDay = hijriDay;
	}

	public String GetHijriMonth() {
		return HijriMonth;
	}

	public void SetHijriMonth(String hijriMonth) {
		HijriMonth = hijriMonth;
	}

	public String GetHijriYear() {
		return HijriYear;
	}

	public void SetHijriYear(String hijriYear) {
		HijriYear = hijriYear;
	}

	public String GetUmAlQuraDay() {
		return UmAlQuraDay;
	}

	public void SetUmAlQuraDay(String umAlQuraDay) {
		UmAlQuraDay = umAlQuraDay;
	}

	public String GetUmAlQuraMonth() {
		return UmAlQuraMonth;
	}

	public void SetUmAlQuraMonth(String umAlQuraMonth) {
		UmAlQuraMonth = umAlQuraMonth;
	}

	public String GetUmAlQuraYear() {
		return UmAlQuraYear;
	}

	public void SetUmAlQuraYear(String umAlQuraYear) {
		UmAlQuraYear = umAlQuraYear;
	}

}
