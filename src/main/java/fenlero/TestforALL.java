/*
 * Predicts decision values by walking a trained tree from its root, following at each step the
 * child whose data equals the instance's value for the next tree attribute. It also scores a list
 * of instances against their own decision values. getTestResults fills the counters of the one
 * ResultAnalysis made in the constructor, and printResults appends those counters to
 * TestResult.txt, so the run must come before the print for the file to hold real figures.
 */
package fenlero;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class TestforALL {
	
	private DecisionTree DT;	
	private ArrayList<String> attribute_names;
	private String decision_attribute_name;
	private File testFile;
	private ResultAnalysis rA;
	private TestforALL()
	{
		
	}
	public  TestforALL(DecisionTree training_tree, File testFile, ArrayList<String> attribute_names, String decision_attribute_name)
	{
		this.DT = training_tree;
		this.attribute_names = attribute_names;
		this.decision_attribute_name = decision_attribute_name;
		this.testFile = testFile;
		rA = new ResultAnalysis();
		
	}
	
	public String predictInstance(Instance inst, ArrayList<String> attribute_names,  String decision_attribute_name)
	{
		
		Node<String> currentNode = DT.getTrainTree().getRootElement();
		// Maps each tree attribute name, in the tree's order, to its position in attribute_names,
		// which is then the index into the instance's condition values; names not found there are
		// skipped.
		ArrayList<Integer> index_of_primitive_attributes_in_attribute_names= new ArrayList<Integer>();
		for(int i=0;i<DT.getNamesOfAttributes().size();i++){
			for(int j=0;j<attribute_names.size();j++){
				if(DT.getNamesOfAttributes().get(i).equals(attribute_names.get(j))){
					index_of_primitive_attributes_in_attribute_names.add(j);break;
				}
			}	
		}
		
		ListIterator<Integer> iter1 = index_of_primitive_attributes_in_attribute_names.listIterator();
		while(iter1.hasNext())
		{
			int attributeIndex = iter1.next();
			String str=inst.getCondnValues().get(attributeIndex);

			int l=currentNode.getNumberOfChildren();
			int m=0;
			int k;
			// Only the first child whose data equals the value is followed, and m records whether
			// any child matched.
			for(k=0;k<l;k++)
			{
				String name=currentNode.getChildren().get(k).getData();
				if(name.equals(str))
				{
					currentNode=currentNode.getChildren().get(k);
					m++;
					break;
				}
			}
			// m==0 means no child matches this attribute value: vote by the leaves below
			if(m==0)
			{	
				List<Node<String>> leaves=currentNode.getLeaves();
				ArrayList<String> decision_values = new ArrayList<String>();
				ArrayList<Integer> decision_values_count = new ArrayList<Integer>();
				for(int g=0;g<leaves.size();g++)
				{
					// Counts each distinct leaf value in order of first appearance; the remove
					// followed by the add at j replaces the count in place.
					if(decision_values.contains(leaves.get(g).getData())){
						for(int j=0;j<decision_values.size();j++){
							if(leaves.get(g).getData().equals(decision_values.get(j))){
								int count = decision_values_count.get(j)+ 1;
								decision_values_count.remove(j);
								decision_values_count.add(j,count);
							}
						}
					}
					else
					{
						decision_values.add(leaves.get(g).getData());
						decision_values_count.add(1);
					}
				}
				// Strict greater-than keeps the earliest-seen value on a tie; for leaf values yes,
				// no, yes the counts are 2 and 1, so yes is returned.
				int maxindex=0;
				for(int h=0;h<decision_values_count.size(); h++){
					if(decision_values_count.get(h)>decision_values_count.get(maxindex)){
						maxindex=h;
					}
				}
				return  decision_values.get(maxindex);
			}
			else if(currentNode.getNumberOfChildren()==1)
			{
				// A match that lands on a node with exactly one child, which itself has no
				// children, ends the walk with that child's data; any other node lets the walk go
				// on to the next attribute.
				if(currentNode.getChildren().get(0).getNumberOfChildren()==0)
				{
					return currentNode.getChildren().get(0).getData();
				}
			}
		}
		// Reached when the attributes run out before such a node is found; testInstance then
		// counts the instance as wrong.
		return null;
	}
	
	/**
	 * Walks the tree the same way as predictInstance but returns the predicted value plus a
	 * confidence text. The text is True when the walk ends on a single leaf, or the majority's
	 * share of the leaves when it falls back to voting. The list is empty if the attributes run
	 * out.
	 */
	public ArrayList<String> predictInstanceWithAccuracyLevel(Instance inst, ArrayList<String> attribute_names,  String decision_attribute_name)
	{
		ArrayList<String> result=new ArrayList<String>();
		String accuracy="True";
		Node<String> currentNode = DT.getTrainTree().getRootElement();
		ArrayList<Integer> index_of_primitive_attributes_in_attribute_names= new ArrayList<Integer>();
		for(int i=0;i<DT.getNamesOfAttributes().size();i++){
			for(int j=0;j<attribute_names.size();j++){
				if(DT.getNamesOfAttributes().get(i).equals(attribute_names.get(j))){
					index_of_primitive_attributes_in_attribute_names.add(j);break;
				}
			}	
		}
		
		ListIterator<Integer> iter1 = index_of_primitive_attributes_in_attribute_names.listIterator();
		while(iter1.hasNext())
		{
			int attributeIndex = iter1.next();
			String str=inst.getCondnValues().get(attributeIndex);

			int l=currentNode.getNumberOfChildren();
			int m=0;
			int k;
			for(k=0;k<l;k++)
			{
				String name=currentNode.getChildren().get(k).getData();
				if(name.equals(str))
				{
					currentNode=currentNode.getChildren().get(k);
					m++;
					break;
				}
			}
			// m==0 means no child matches this attribute value: vote by the leaves below
			if(m==0)
			{	
				accuracy="False";
				List<Node<String>> leaves=currentNode.getLeaves();
				ArrayList<String> decision_values = new ArrayList<String>();
				ArrayList<Integer> decision_values_count = new ArrayList<Integer>();
				for(int g=0;g<leaves.size();g++)
				{
					if(decision_values.contains(leaves.get(g).getData())){
						for(int j=0;j<decision_values.size();j++){
							if(leaves.get(g).getData().equals(decision_values.get(j))){
								int count = decision_values_count.get(j)+ 1;
								decision_values_count.remove(j);
								decision_values_count.add(j,count);
							}
						}
					}
					else
					{
						decision_values.add(leaves.get(g).getData());
						decision_values_count.add(1);
					}
				}
				int maxindex=0;
				for(int h=0;h<decision_values_count.size(); h++){
					if(decision_values_count.get(h)>decision_values_count.get(maxindex)){
						maxindex=h;
					}
				}
				
				int total_decision_values=0;
				for(int j=0;j<decision_values_count.size();j++){
					total_decision_values=total_decision_values+decision_values_count.get(j);
				}
				// Share of the winning value among all counted leaves; counts 2 and 1 give 2/3,
				// written as 0.6666666666666666.
				double accuracyrate=(double)decision_values_count.get(maxindex)/total_decision_values;
				accuracy = Double.toString(accuracyrate);
				result.add(decision_values.get(maxindex));
				result.add(accuracy);
				return result;
			}
			else if(currentNode.getNumberOfChildren()==1)
			{
				if(currentNode.getChildren().get(0).getNumberOfChildren()==0)
				{
					result.add(currentNode.getChildren().get(0).getData());
					if(!inst.getDecisionValue().equals(currentNode.getChildren().get(0).getData()))
					{
						
					}
					result.add(accuracy);
					return result;
				}
			}
		}
		return result;
	}

	
	/**
	 * Compares the prediction with the instance's own decision value; a null prediction is
	 * unequal, so it counts as false.
	 */
	public  boolean testInstance(Instance inst, ArrayList<String> attribute_names,  String decision_attribute_name)
	{
		String da = inst.getDecisionValue();
		if(da.equals(predictInstance(inst,attribute_names,decision_attribute_name)))
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
	
	public  ResultAnalysis getTestResults(InstanceList inst_list) throws IOException 
	{
		int[] results=new int[3];
		int correct=0, error=0;
		for(int i=0;i<inst_list.getInstanceListSize();i++)
		{
			Instance inst = inst_list.getInstance(i);
			if(testInstance(inst,attribute_names,decision_attribute_name))
			{
				correct++;
			}
			else error++;
			
		}
		
		results[0]=correct+error;
		results[1]=correct;
		results[2]=error;
		// Error rate as a percentage; 3 wrong out of 12 gives 25.0, and an empty list gives NaN
		// from 0.0/0.
		double errorRate = (double)error/results[0]*100.0;
		// Each call overwrites the counters of the same ResultAnalysis object and returns that
		// object.
		rA.noofTotalPredictions=results[0];
		rA.noofCorrectPredictions=results[1];
		rA.noofWrongPredictions = results[2];
		rA.errorRate=errorRate;
		return rA;
		
	}

	
	public  File printResults() throws IOException
	{
		File result = new File("TestResult.txt");
		// Appends to TestResult.txt in the working directory, with each block led by a timestamp
		// line; before getTestResults runs, the counters read as zero.
		BufferedWriter Dest = new BufferedWriter(new FileWriter(result, true));

		Date date = new Date(); 
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try
		{
			Dest.write("\n \n Date: "+dateFormat.format(date)+"\n");
			Dest.write("The total number of samples tested is "+rA.noofTotalPredictions+"\n");
			Dest.write("Number of correct predictions is "+rA.noofCorrectPredictions+"\n");
			Dest.write("Number of wrong predictions is "+rA.noofWrongPredictions+"\n");
			Dest.write("The error rate is "+rA.errorRate+"\n");
		}
		finally
		{
			Dest.close();
		}
		return result;
	}

}
