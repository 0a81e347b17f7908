/*
 * Builds a prefix tree from training instances and reports its shape. Each condition attribute, in
 * list order, is one level of the tree, and the decision value is the leaf. getDecisionTree fills
 * training_tree from training_samples, and printTreeStats reads that tree, so it must run after
 * the build and needs names_of_attributes set. main reorders the training columns by the names in
 * primitive_attributes.csv and drops the flagged inconsistent rows together with every row sharing
 * their condition values. It then builds and measures the tree and scores predictions on
 * sample_test.csv through TestforALL.
 */
package fenlero;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.StringTokenizer;

public class DecisionTree {
  private Tree                 training_tree;
  private InstanceList         training_samples;
  private ArrayList<String>    names_of_attributes;
  private int[]                leavesatlevel;
  private int[]                internalnodesatlevel;

  public DecisionTree()
  {
	training_tree=new Tree();
	training_samples=new InstanceList();
    names_of_attributes=new ArrayList<String>();
  }
  /**
   * Leaves training_samples and names_of_attributes null, so getDecisionTree and printTreeStats
   * need the two-argument constructor instead.
   */
  public DecisionTree(Tree training_tree)
  {
    this.training_tree=training_tree;
  }
  public DecisionTree(InstanceList training_samples,ArrayList<String> names_of_attributes)
  {
    this.training_samples=training_samples;
    this.names_of_attributes=names_of_attributes;
    
  }
  public ArrayList<String> getNamesOfAttributes()
  {
	  return this.names_of_attributes;
  }
  public Tree getTrainTree()
  {
	  return this.training_tree;
  }
  /**
   * Inserts each instance as a path from the root. At every level it reuses the child whose data
   * equals the condition value; otherwise it adds a new child and steps into it, so instances with
   * equal prefixes share nodes. Depth comes from instance 0, so the list needs at least one
   * instance, and each instance needs that many condition values. A path end gets a decision value
   * only while it has no child; later instances ending there only change the counters printed at
   * the end.
   */
  private Tree setDecisionTree() throws IOException
  {
	int p=0,q=0,d=0,n=0;  
	training_tree=new Tree(new Node("root"));   
	int length=training_samples.getInstance(0).getCondnValues().size(); 
	for(int x=0;x<training_samples.getInstanceListSize();x++)
	{
	 int y=0;   
	 Node<String> current_node=training_tree.getRootElement();	
     for(int g=0;g<length;g++)
     {
       String str=training_samples.getInstance(x).getCondnValues().get(g);
       Node<String> new_node=new Node<String>(str);     
       int l=current_node.getNumberOfChildren();    
       int m;
       for(m=0;m<l; m++)               
       {
		 if((current_node.getChildren().get(m).getData()).equals(new_node.getData()))
		 {                 
		    current_node=current_node.getChildren().get(m); 	
		    y++;	
			break;	
		 }
       }
       // No child matched, so the value starts a new branch, read back at index m, the old child
       // count.
       if(m==l)
       {
		 current_node=current_node.addChild(new_node); 
		 current_node=current_node.getChildren().get(m); 
		 y++; 
	   }
   }  
   if(y==length)
   {  
     String str=training_samples.getInstance(x).getDecisionValue();
     Node<String> new_node=new Node<String>(str); 
     // Only the first decision value for a path is stored; a later one is compared with it and
     // counted in p when equal and in q otherwise, leaving the tree unchanged.
     if(current_node.getNumberOfChildren()==0)
     {
	   current_node.addChild(new_node);
       n++;
     }
     else if(current_node.getNumberOfChildren()==1)
     {
	   d++;
	   if(current_node.getChildren().get(0).equals(new_node))
	   { 
		  p++;
       }   
       else
       {
		   q++;
	   } 
   }    
  }
 } 
	
	System.out.println("The tree has "+n+":"+p+":"+q);
     
    return training_tree;
  }
  public DecisionTree getDecisionTree() throws IOException
  {
	// Rebuilds training_tree from training_samples and returns this same object, so a caller can
	// build and use it in one expression.
	this.setDecisionTree();  
	return this;
   }
   
   private void setLeavesatLevel()
   {
     // One slot per depth: the root at 0, one level per attribute, and the decision values one
     // below the last attribute, which gives size+2 slots when the tree depth matches
     // names_of_attributes.
     int leavesarray[]=new int[names_of_attributes.size()+2];
     leavesatlevel=training_tree.getRootElement().getLeafLevels(leavesarray, 0);
   }
   private void setInternalNodesatLevel()
   {
	 int nodesarray[]=new int[names_of_attributes.size()+2];
     internalnodesatlevel=training_tree.getRootElement().getNodesatLevels(nodesarray, 0);
   }
   
   
   public File printTreeStats() throws IOException
  {
	double leaves=0,leavesafterprune=0;
	double sumofleaves=0,cumlevel=0,sumofnodes=0,weightedsum=0;
	// Opened in append mode in the working directory, so each run adds a new dated block after the
	// older ones.
	File Statsfile =  new File("PureProduct_DecisionTree_Stats.txt");
    BufferedWriter Dest = new BufferedWriter(new FileWriter(Statsfile,true));
	leaves=training_tree.getRootElement().getNumberOfLeaves();
		
	Date date = new Date();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    Dest.write("\n \n Date: "+dateFormat.format(date)+"\n");
	Dest.write("The no of leaves in this decision tree ="+leaves+"\n");
	Node prunenode=training_tree.getRootElement().getCompletePruneNode();
	Tree prunetree=new Tree(prunenode);
	leavesafterprune=prunetree.getRootElement().getNumberOfLeaves();
	Dest.write("The no of leaves in this decision tree after pruning is="+leavesafterprune+"\n");
	// Remaining leaves as a percentage of the original count, e.g. 40 leaves pruned to 30 gives
	// 75.0; with 0 leaves the double division gives NaN, not an exception.
	Dest.write("The pruning percentage of the original tree is "+(leavesafterprune/leaves)*100+"\n");
	Dest.write("Number of leaves at different levels :"+"\n");
    setLeavesatLevel();
	setInternalNodesatLevel();
	// weightedsum and cumlevel both add level times leaf count, so dividing by the leaf total
	// gives the mean leaf depth, e.g. 2 leaves at level 3 and 2 at level 4 give (6+8)/4 = 3.5.
	for(int v=0;v<leavesatlevel.length;v++)
	{
		weightedsum=weightedsum+(v*leavesatlevel[v]);
		sumofleaves=sumofleaves+leavesatlevel[v];
		cumlevel=cumlevel+(v*leavesatlevel[v]);
		Dest.write("Level "+v+": "+leavesatlevel[v]+"\n");
	}
		
	Dest.write("The total number of leaves of Tree is "+sumofleaves+"\n");
	Dest.write("The weighted sum of leaves of Tree is "+weightedsum+"\n");
    Dest.write("The average depth of the tree="+cumlevel/sumofleaves+"\n"); 
	
	Dest.write("Number of nodes at different levels :"+"\n");
 	for(int v=0;v<internalnodesatlevel.length;v++)
	{    	  		
		sumofnodes=sumofnodes+internalnodesatlevel[v];
	    Dest.write("Level "+v+": "+internalnodesatlevel[v]+"\n");
	}
    
	Dest.write("The total number of internal nodes of Tree is "+sumofnodes+"\n");
	Dest.write("The average breadth of the tree="+sumofnodes/names_of_attributes.size());

    Dest.close();
    return Statsfile;
  }
  
  public static void main(String args[]) throws IOException
  {
    File data=new File("sample_train.csv");
    File data_to_be_predicted=new File("sample_test.csv");
    File primitive_attributes_data=new File("primitive_attributes.csv");
    AttributeList attlist=new AttributeList(data);
    AttributeList attlist_in_primitive_order= new AttributeList();
    // The decision attribute object is shared, not copied, so removing its values below also
    // removes them from attlist.
    attlist_in_primitive_order.decision_attbt=attlist.decision_attbt;
    ArrayList<String> names_of_primitive_attributes=new ArrayList<String>();
    ArrayList<String> names_of_attributes_of_attlist1=new ArrayList<String>();
    ArrayList<String> names_of_attributes_of_attlist2=new ArrayList<String>();

    BufferedReader Source=new BufferedReader(new FileReader(primitive_attributes_data));
    String Line;
    // Only the first line is read; its comma-separated names set the order of the tree levels.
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
     System.out.println("The length of primitive attributes is "+names_of_primitive_attributes.size()+":"+names_of_primitive_attributes.toString());
     for(int i=0;i<attlist.getCondnAttributeArray().size();i++)
     {
	  names_of_attributes_of_attlist1.add(attlist.getCondnAttributeArray().get(i).getName());
	  names_of_attributes_of_attlist2.add(attlist.getCondnAttributeArray().get(i).getName()); 
	 }
	 // Order follows the primitive names: a training attribute not named there is left out, and a
	 // name listed twice is added twice.
	 for(int j=0;j<names_of_primitive_attributes.size();j++)
	 {
		for(int i=0;i<names_of_attributes_of_attlist1.size();i++)
		{
		  if((names_of_primitive_attributes.get(j)).equals((names_of_attributes_of_attlist1).get(i)))
		  {
			 attlist_in_primitive_order.addAttribute(attlist.getCondnAttributeArray().get(i));
		  }
		}
	 }
	 InstanceList instlist=new InstanceList(attlist_in_primitive_order);
	 instlist=instlist.findInconsistentInstanceList();
     // Expands each flagged instance to every row with equal condition values, so the whole
     // conflicting group is removed, not only its first row.
     ArrayList<Integer> instance_indices_array=instlist.getIndicesofInstancelist(instlist.list_of_inconsistent_instances);
     Collections.sort(instance_indices_array);
	 // Removing from the highest index down keeps each smaller index still to be removed pointing
	 // at the same row.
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
     DecisionTree dt=new DecisionTree(instlist,names_of_primitive_attributes);
     dt=dt.getDecisionTree();
     dt.printTreeStats();
     
     attlist=new AttributeList(data_to_be_predicted);
     InstanceList inst=new InstanceList(attlist);
     // names_of_attributes_of_attlist2 keeps the training file's column order, not the primitive
     // order.
     TestforALL tfa=new TestforALL(dt,data,names_of_attributes_of_attlist2,"Predict");
     tfa.getTestResults(inst);
     tfa.printResults();
	 attlist=new AttributeList(data_to_be_predicted);
	 int accurate_predictions=0,correct_predictions=0,incorrect_predictions=0;
     inst=new InstanceList(attlist);
     
     tfa=new TestforALL(dt,data_to_be_predicted,names_of_attributes_of_attlist2,"Predict");
     
	 for(int j=0;j<inst.getInstanceListSize();j++)
     {
	     
	     // Prediction 0 is the decision value and 1 the accuracy level.
	     ArrayList<String> prediction=tfa.predictInstanceWithAccuracyLevel(inst.getInstance(j),names_of_attributes_of_attlist2,"Predict");
	     String accuracy=prediction.get(1);
	     if((inst.getInstance(j).getDecisionValue()).equals(prediction.get(0)))
	     {
			 correct_predictions++;
		 }
		 else 
		 {
			 
			 incorrect_predictions++;
		 }
	     // Accurate when the full path matched or the majority among the leaves reached is at
	     // least 0.75.
	     if(accuracy.equals("True") || Double.parseDouble(accuracy)>=0.75)
	     {
			 accurate_predictions++;
		 }
	 }
	 // The cast applies before the division, so the ratio is a double, and with no test rows it
	 // prints NaN.
	 System.out.println("Accurate predictions ="+accurate_predictions+" with 0.75 rate and correct predictions are "+correct_predictions+":"+incorrect_predictions+":"+(double) correct_predictions/(correct_predictions+incorrect_predictions));
	          
  }
  
}
