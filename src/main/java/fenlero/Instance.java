/*
 * Holds one data row: its condition values in attribute order plus a decision value, taken at row
 * index k from column-wise Attribute data or given directly. Rows are compared position by
 * position on exact string matches; getDistance also weights each mismatch by its position.
 */
package fenlero;

import java.util.ArrayList;

public class Instance
  {
	private ArrayList<String>		cond_values;
	private String					decision_value;

	public Instance()
	{
		this.cond_values = new ArrayList<String>();
	}	
	public Instance(int k, ArrayList<Attribute> attribute_array, Attribute decision_attribute)
	{
	  // Fills nothing when k is past the first attribute's row count, leaving both fields null;
	  // the first attribute's size stands for all of them.
	  if (k < attribute_array.get(0).getAttributeArraySize())
      {
	    this.cond_values = new ArrayList<String>();
	    for (int i = 0; i < attribute_array.size(); i++)
		{
		  this.cond_values.add(attribute_array.get(i).getAttributeArray().get(k));		
		}	
	    decision_value = decision_attribute.getAttributeArray().get(k);
      }
    }
    public Instance(int k, AttributeList attribute_list)
    {
      this.cond_values=new ArrayList<String>();
      for (int i = 0; i < attribute_list.getCondnAttributeArray().size(); i++)
	  {
		this.cond_values.add(attribute_list.getCondnAttributeArray().get(i).getAttributeArray().get(k));
	  }
	  if(attribute_list.getDecisionAttributeArray().getAttributeArray()!=null)
	  {
	   decision_value = attribute_list.getDecisionAttributeArray().getAttributeArray().get(k);
	  }
	}
    public Instance(int k, AttributeList attribute_list, ArrayList<Integer> selected_attribute_array)
    {
      this.cond_values=new ArrayList<String>();
      for(int j=0;j<selected_attribute_array.size();j++)
      {
    	cond_values.add(attribute_list.getCondnAttributeArray().get(selected_attribute_array.get(j)).getAttributeArray().get(k));
        // Set inside the loop, so an empty selection leaves decision_value null.
        decision_value = attribute_list.getDecisionAttributeArray().getAttributeArray().get(k);
      }
      
	}
    public Instance(ArrayList<String> condn_array, String decn_value)
	{
	 // Keeps the caller's list itself, so later changes to that list show in this instance.
	 this.cond_values=condn_array;
     this.decision_value = decn_value;
	}
	public ArrayList<String> getCondnValues()
	{
		return this.cond_values;
	}
	public String getDecisionValue()
	{
		return this.decision_value;
	}
	public boolean isEqual(Instance second)
    {
	  int flag = 0;
	  // Walks this row's length: a shorter second row throws, and extra values in a longer one are
	  // ignored.
	  for (int l = 0; l < this.cond_values.size(); l++)
	  {
	   if (!this.cond_values.get(l).equals(second.cond_values.get(l)))
	   {
		flag++;
	   }
      }
	  if (flag == 0)
	  {
		return true;
	  }
	  else
	  {
		return false;
	  }
    }
    // a mismatch at an earlier attribute position weighs more than one at a later position
    public int getDistance(Instance second)
    {
     int distance=0;
     for(int k=0;k<second.cond_values.size();k++)
     {
		 if(!this.getCondnValues().get(k).equals(second.getCondnValues().get(k)))
		 {
			 // With n values, a mismatch at position k adds n² − k²; for n = 3, positions 0, 1 and
			 // 2 cost 9, 8 and 5, so mismatches at both 1 and 2 outweigh one at 0.
			 distance= (int) (distance+(Math.pow(second.cond_values.size(), 2)-Math.pow(k, 2)));
		 }
	 }
	 return distance;
	 }
    public boolean isConsistent(Instance second)
	{
	  // Inconsistent only when every condition value matches and the decisions differ; rows
	  // differing anywhere count as consistent.
	  if (this.isEqual(second))
	  {
		if (this.decision_value.equals(second.decision_value))
		{
		  return true;	
		}
		else
		{
		  return false;
	    }			
	  }
     else 
	  return true;
	}
	  
	public void printInstance()
	{
	  for (int l = 0; l < this.cond_values.size(); l++)
	  {
	    System.out.print(this.cond_values.get(l)+",");
	  }
	  System.out.println(decision_value);		
	}
}
