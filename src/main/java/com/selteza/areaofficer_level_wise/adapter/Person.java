/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.selteza.areaofficer_level_wise.adapter;

public class Person {

}
