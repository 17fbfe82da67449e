/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.obtalia.bmicalculator.fragment;

public class FeedbackFragment {
}
