/*
 * Holds one named column of a table as an ordered list of string values, one per row, alongside
 * attbt_range, the distinct values in first-seen order. Every add path also appends a new value to
 * the range, but removals touch only the value list, so the range can keep values no longer
 * present. Instances compare by range size, so sorting puts columns with fewer distinct values
 * first.
 */
package fenlero;

import java.util.ArrayList;

public class Attribute implements Comparable<Attribute> {

	private String name;
	private ArrayList<String> attbt_values;
	/**
	 * Distinct values in first-seen order; the contains() check makes each add linear in the range
	 * size.
	 */
	private ArrayList<String> attbt_range;

	public Attribute() {
		attbt_values = new ArrayList<String>();
		attbt_range = new ArrayList<String>();
	}

	/**
	 * Copies the given list rather than keeping it, so later changes to attributearray do not
	 * reach this object; for example [a,b,a] gives values [a,b,a] and range [a,b].
	 */
	public Attribute(String name, ArrayList<String> attributearray) {
		this.name = name;
		attbt_values = new ArrayList<String>();
		attbt_range = new ArrayList<String>();

		for (int i = 0; i < attributearray.size(); i++) {
			attbt_values.add(attributearray.get(i));
			if (!attbt_range.contains(attributearray.get(i))) {
				attbt_range.add(attributearray.get(i));
			}
		}
	}
	
	//removes the input argument from the attribute values
	public void removeAttributeValue(String atbt_value){
		attbt_values.remove(atbt_value);
	}
	
	//removes the attribute value at input index
	public void removeAttributeValue(int atbt_value_index){
		// The int overload shifts every later row down by one, so callers deleting several rows go
		// from the highest index down.
		attbt_values.remove(atbt_value_index);
	}
	
	public String getAttributeValue(int atbt_value_index){
		return attbt_values.get(atbt_value_index);
	}
	
	public void addAttributeValue(String atbt_value){
		attbt_values.add(atbt_value);
		if (!attbt_range.contains(atbt_value)) {
			attbt_range.add(atbt_value);
		}
	}
	
	//adds the element to the arraylist specified by index
	public void addAttributeValue(int atbt_value_index,String atbt_value){
		attbt_values.add(atbt_value_index,atbt_value);
		if (!attbt_range.contains(atbt_value)) {
			attbt_range.add(atbt_value);
		}
	}
	
	public void setName(String name){
		this.name = name;
	}

	/**
	 * Appends to any existing values instead of replacing them.
	 */
	public void setAttributeArray(ArrayList<String> attributearray) {
		if (attbt_values == null) {
			attbt_values = new ArrayList<String>();
		}
		if (attbt_range == null) {
			attbt_range = new ArrayList<String>();
		}
		for (int i = 0; i < attributearray.size(); i++) {
			attbt_values.add(attributearray.get(i));
			if (!attbt_range.contains(attributearray.get(i))) {
				attbt_range.add(attributearray.get(i));
			}
		}
	}

	/**
	 * Compares value lists position by position, ignoring name and range; this overload is chosen
	 * only for an Attribute-typed argument, while ArrayList.contains and remove call
	 * Object.equals, which compares identity here.
	 */
	public boolean equals(Attribute second) {
		if (attbt_values.equals(second.attbt_values)) {
			return true;
		} else {
			return false;
		}
	}

	public String getName(){
		return name;
	}
	
	public int getAttributeArraySize(){
		return attbt_values.size();
	}
	
	public int getAttributeRangeSize(){
		return attbt_range.size();
	}
	
	/**
	 * Returns the live list, so changes made by callers alter this attribute.
	 */
	public ArrayList<String> getAttributeArray(){
		return attbt_values;
	}
	
	public ArrayList<String> getAttributeRange(){
		return attbt_range;
	}
	
	//compares based on range length
	@Override
	public int compareTo(Attribute second){
		int BEFORE = -1;
		int EQUAL = 0;
		int AFTER = 1;
		// Equal range sizes give 0, so a stable sort keeps such columns in their input order.
		if (getAttributeRangeSize() == second.getAttributeRangeSize()) {
			return EQUAL;
		}
		else if (getAttributeRangeSize() < second.getAttributeRangeSize()) {
			return BEFORE;
		}
		else {
			return AFTER;
		}	
	}
}
