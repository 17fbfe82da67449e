/*
 * Holds one saved result: when it was saved, the score, which calculator produced it, and the
 * height, weight and waist it came from. ResultActivity sets all six fields from the result screen
 * before it hands the object to RealmUtils.
 */
package com.obtalia.bmicalculator.model;

import io.realm.RealmObject;

/**
 * A saved result. Realm stores it through io.realm.HistoryRealmProxy, which overrides every
 * accessor to read and write a row of the "class_History" table.
 */
public class History extends RealmObject {
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis at save time.
     */
    private long dateAdded;
    private double result;
    /**
     * Unlike the numeric fields, this one may hold null; HistoryTest stores a row whose calculator
     * is null.
     */
    private String calculator;
    private double height;
    private double weight;
    private double waist;

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }

    public String getCalculator() {
        return calculator;
    }

    public void setCalculator(String calculator) {
        this.calculator = calculator;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWaist() {
        return waist;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }
}
