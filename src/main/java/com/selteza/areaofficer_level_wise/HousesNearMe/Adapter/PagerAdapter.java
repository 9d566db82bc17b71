/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.selteza.areaofficer_level_wise.HousesNearMe.Adapter;

public class PagerAdapter  {}
