/*
 * Predicts a decision value by nearest neighbours. getDecision collects every training instance at
 * the smallest Instance.getDistance from the query and returns the decision value most common
 * among them. The counts are a field overwritten on each call. main cleans the training data the
 * same way DecisionTree.main does and rebuilds each test row in the training attribute order. It
 * then prints the index of each wrong prediction and the number of correct ones.
 */
package fenlero;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class DistanceBasedDecision {
	InstanceList  instlist;
	/**
	 * Candidate decision values; their positions index decionvaluecount and settle ties.
	 */
	ArrayList<String> decionvalues;
	int[] decionvaluecount;
	public DistanceBasedDecision(InstanceList instlist,AttributeList attblist)
	{
		this.instlist=instlist;
		this.decionvalues= attblist.decision_attbt.getAttributeRange();
	}
	public String getDecision(Instance inst)
	{
		
		// Recreated on each call so counts from an earlier query never carry over.
		this.decionvaluecount= new int[decionvalues.size()];
		for(int k=0;k<decionvalues.size();k++)
		  {
			 decionvaluecount[k]=0;  
		  }
		int max=0,max_index=0;
		
		// The starting bound is above every possible distance, so the instances at the smallest
		// distance are collected.
		int distance=Integer.MAX_VALUE;
		ArrayList<Integer> nearest_instances=new ArrayList<Integer>();
		// A strictly smaller distance discards the collected instances, while an equal one is
		// added, e.g. distances 9, 5, 5 leave instances 1 and 2.
		for(int k=0;k<instlist.getInstanceListSize();k++)
		{
			if(inst.getDistance(instlist.getInstance(k))<distance)
			{
				distance=inst.getDistance(instlist.getInstance(k));
				nearest_instances.clear();
				nearest_instances.add(k);
			}
			else if(inst.getDistance(instlist.getInstance(k))==distance)
			{
				nearest_instances.add(k);
			}
		}
		//add the count of decision values for all the nearest instances
		for(int k=0;k<nearest_instances.size();k++)
		{
			String dec_value= instlist.getInstanceList().get(nearest_instances.get(k)).getDecisionValue();
			// A decision value missing from decionvalues is not counted.
			for(int j=0;j<decionvalues.size();j++)
			{
				if(dec_value.equals(decionvalues.get(j)))
				{
				    decionvaluecount[j]++;
				}
			}
	    }
	   // choose the decision value with max count and return that 	
	   
       for(int l=0;l<decionvaluecount.length;l++)
	   {
		   // Strict > keeps the earliest value on a tie; if nothing was counted, as with an empty
		   // training list, max_index stays 0 and the first range value is returned.
		   if(decionvaluecount[l]>max)
		   {
		     max=decionvaluecount[l];	
		     max_index=l; 
	       }
       }
  	
       return decionvalues.get(max_index);
		
    }
	public static void main(String args[]) throws IOException
	{
		File data=new File("sample_train.csv");
		File data_to_be_predicted=new File("sample_test.csv");
		File primitive_attributes_data=new File("primitive_attributes.csv");
		AttributeList attlist=new AttributeList(data);
		AttributeList attlist_in_primitive_order=new AttributeList(); 
		// The decision attribute is shared with attlist, so the removals below change both.
		attlist_in_primitive_order.decision_attbt=attlist.decision_attbt;
		ArrayList<String> names_of_primitive_attributes=new ArrayList<String>();
		
		BufferedReader Source=new BufferedReader(new FileReader(primitive_attributes_data));
		String Line;
		if((Line=Source.readLine())!=null)
		{
		  StringTokenizer Splitter=new StringTokenizer(Line,",");
		  int l=Splitter.countTokens();
		  for(int s=0;s<l;s++ )
		  {
		    String str=Splitter.nextToken();
			names_of_primitive_attributes.add(str);
		  }
	   }
		Source.close();
	  
	   for(int j=0;j<names_of_primitive_attributes.size();j++)
	   {
		  for(int i=0;i<attlist.getCondnAttributeArray().size();i++)
		  {
		    if((names_of_primitive_attributes.get(j)).equals((attlist.getCondnAttributeArray().get(i).getName())))
		    {
			 attlist_in_primitive_order.addAttribute(attlist.getCondnAttributeArray().get(i));
		    }
		  }
	     }
	   
    InstanceList instlist=new InstanceList(attlist_in_primitive_order);
    instlist=instlist.findInconsistentInstanceList();
    ArrayList<Integer> instance_indices_array=instlist.getIndicesofInstancelist(instlist.list_of_inconsistent_instances);
    Collections.sort(instance_indices_array);
    System.out.println(instance_indices_array.toString());
	// Descending order keeps the lower indices still to be removed valid.
	for(int l=instance_indices_array.size()-1;l>=0;l--)
	 {
		int inst_index=instance_indices_array.get(l);
	    for(int j=0;j<attlist_in_primitive_order.getCondnAttributeArray().size();j++)
	    {
		   attlist_in_primitive_order.getCondnAttributeArray().get(j).removeAttributeValue(inst_index);
		}
		attlist_in_primitive_order.decision_attbt.removeAttributeValue(inst_index);
	 }
	instlist=new InstanceList(attlist_in_primitive_order);
	System.out.println("Size of inst list is "+instlist.getInstanceListSize());
	int correct=0;
	// The decision range comes from the filtered list, after the inconsistent rows were removed.
	DistanceBasedDecision DBD=new DistanceBasedDecision(instlist,attlist_in_primitive_order);
	AttributeList attblist=new AttributeList(data_to_be_predicted);
	InstanceList inst_list_to_predict=new InstanceList(attblist);
	ArrayList<Integer> index_of_primitive_attributes_in_attribute_names=new ArrayList<Integer>();
	// Maps each training attribute to its column in the test file so test rows are rebuilt in the
	// training attribute order; a name missing from the test file gets -1 and an empty value, which
	// matches no training value.
	for(int i=0;i<attlist_in_primitive_order.getCondnAttributeArray().size();i++)
	{
		for(int j=0;j<attblist.getCondnAttributeArray().size();j++)
		{
			if((attlist_in_primitive_order.getCondnAttributeArray().get(i).getName()).equals(attblist.getCondnAttributeArray().get(j).getName()))
			{
				index_of_primitive_attributes_in_attribute_names.add(j);
				break;
			}
		}
		// Each outer pass adds exactly one entry, so an unchanged size means no name matched, and
		// the list stays aligned with i.
		if(index_of_primitive_attributes_in_attribute_names.size()==i)
		{
			index_of_primitive_attributes_in_attribute_names.add(-1);
		}
	}
	Instance inst_tp;
	for(int k=0;k<inst_list_to_predict.getInstanceListSize();k++)
	{
		ArrayList<String> condn_values=new ArrayList<String>();
		for(int h=0;h<index_of_primitive_attributes_in_attribute_names.size();h++)
		{
			int index=index_of_primitive_attributes_in_attribute_names.get(h);
			condn_values.add(index<0 ? "" : (inst_list_to_predict.getInstance(k).getCondnValues().get(index)));
		}
		String decn_value=inst_list_to_predict.getInstance(k).getDecisionValue();
		inst_tp=new Instance(condn_values,decn_value);
        String decn=DBD.getDecision(inst_tp);
        if(decn.equals(inst_tp.getDecisionValue()))
        {
			correct++;
		}
		else
		{
			// Prints the test row index of each wrong prediction.
			System.out.println(k);
		}
    }
    System.out.println("Total correct values are "+correct);
	   
	}
}
