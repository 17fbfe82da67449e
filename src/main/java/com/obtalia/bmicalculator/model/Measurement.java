/*
 * Carries one form's inputs to ResultActivity. Because it is Serializable, it can travel as an
 * Intent extra and come back out through getSerializableExtra. Fields a form leaves unset keep
 * their Java defaults, 0 or null. ResultActivity reads only height, weight and waist from it when
 * saving to history.
 */
package com.obtalia.bmicalculator.model;

import java.io.Serializable;

/**
 * What a form took in, handed to ResultActivity in a Bundle. Gender is "male" or "female"; system
 * is 0 for centimeters and kilograms, 1 for inches and pounds.
 */
public class Measurement implements Serializable {
    private double height;
    private double weight;
    /**
     * A second weight used by the weight-change form, next to weight; in the tests a start of 80
     * and a current of 72.5 give -9.4 %.
     */
    private double weightCurrent;
    private double waist;
    private double neck;
    private double hip;
    private int age;
    private String gender;
    private int system;

    public Measurement() {
    }

    /**
     * Sets five values; waist, neck, hip and weightCurrent stay 0 until their setters are called.
     */
    public Measurement(double height, double weight, int age, String gender, int system) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
        this.system = system;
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

    public double getWeightCurrent() {
        return weightCurrent;
    }

    public void setWeightCurrent(double weightCurrent) {
        this.weightCurrent = weightCurrent;
    }

    public double getWaist() {
        return waist;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public double getNeck() {
        return neck;
    }

    public void setNeck(double neck) {
        this.neck = neck;
    }

    public double getHip() {
        return hip;
    }

    public void setHip(double hip) {
        this.hip = hip;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }
}
