/*
 * Keeps an ordered list of instances and finds rows whose condition values occur with conflicting
 * decisions. findInconsistentInstanceList fills the two public lists, which the AttributeList
 * constructor leaves null until then. getIndicesofInstancelist turns flagged instances into the
 * positions of every equal row.
 */
package fenlero;

import java.util.ArrayList;

public class InstanceList
  {
	private ArrayList<Instance>	instance_list;
    /**
     * Holds one instance per conflicting group, the first to reach that path; later rows of the
     * group appear in neither list.
     */
    public ArrayList<Instance> list_of_inconsistent_instances;
    public ArrayList<Instance> list_of_consistent_instances;
    
	public InstanceList()
	{
		instance_list = new ArrayList<Instance>();
		list_of_inconsistent_instances=new ArrayList<Instance>();
		list_of_consistent_instances=new ArrayList<Instance>();
	}

	public InstanceList(AttributeList attlist)
	{
		instance_list = new ArrayList<Instance>();
		// Row count is taken from the decision attribute, so a list with no condition attribute
		// still gets one instance per row.
		for (int a = 0; a < attlist.getDecisionAttributeArray().getAttributeArraySize(); a++)
		{                  
			Instance instance = new Instance(a,attlist);			
			instance_list.add(instance);		
		}
	}

	public ArrayList<Instance> getInstanceList()
	{
	  if (instance_list != null)
		return instance_list;
	  else
		return null;
	}

	public int getInstanceListSize()
	{
	  if (instance_list != null)
		return instance_list.size();
	  else
		return 0;
	}

	public Instance getInstance(int index)
	{
	  return instance_list.get(index);
	}
	/**
	 * Matches on condition values only, so when inst is in this list its own position is included.
	 */
	public ArrayList<Integer> getInstanceIndices(Instance inst)
	{
	  ArrayList<Integer> instance_indices_array=new ArrayList<Integer>();
      for(int g=0;g<instance_list.size();g++)
      {
	    if((instance_list.get(g)).isEqual(inst))
        {
		  instance_indices_array.add(g);
	    }
      }
	  return instance_indices_array;
	}
	/**
	 * A row equal to several given instances is listed once for each, so the result can hold
	 * duplicates.
	 */
	public ArrayList<Integer> getIndicesofInstancelist(ArrayList<Instance> instlist)
	{
		ArrayList<Integer> instlist_rows=new ArrayList<Integer>();
		for(int n=0;n<instlist.size();n++)
		{
			Instance inst=instlist.get(n);
			ArrayList<Integer> inst_rows= getInstanceIndices(inst);
			for(int p=0;p<inst_rows.size();p++)
			{
				instlist_rows.add(inst_rows.get(p));
			}
		}
		return instlist_rows;
	}

	public void addInstance(Instance instance)
	{
	 if (instance_list == null)
	 {		instance_list = new ArrayList<Instance>(); }
	 instance_list.add(instance);
	}

	public void removeInstance(Instance instance)
	{
	 // ArrayList.remove uses equals, which Instance does not override, so only this exact object
	 // is removed.
	 instance_list.remove(instance);		
	}
		
	/**
	 * Builds the same prefix tree as DecisionTree, except that each path end holds two children:
	 * the decision value and the row index of the first instance to arrive. A later instance is
	 * compared with child 0. On a mismatch, the stored index finds the first instance, which moves
	 * once from the consistent list to the inconsistent one. Returns this list itself, changed in
	 * place.
	 */
	public InstanceList findInconsistentInstanceList()
	{
	 list_of_inconsistent_instances = new ArrayList<Instance>();
	 list_of_consistent_instances = new ArrayList<Instance>();
	 Tree data_instance_tree=new Tree(new Node("root"));
	 int p=0,q=0,d=0,n=0; 
	 // A list with no rows has no consistent and no inconsistent instance.
	 int length=this.getInstanceListSize()==0 ? 0 : this.getInstance(0).getCondnValues().size();
   	 for(int x=0;x<this.getInstanceListSize();x++)
	 {
	  int y=0;
	  Node<String> current_node=data_instance_tree.getRootElement();
       for(int g=0;g<length;g++)
       {
 	   String str= this.getInstance(x).getCondnValues().get(g);
	   Node<String> new_node=new Node<String>(str); 
        int l=current_node.getNumberOfChildren();
        int m = 0;
		for(; m<l; m++)               
		{
		  if((current_node.getChildren().get(m).getData()).equals(new_node.getData()))
		  {                 
		   current_node=current_node.getChildren().get(m); 	
		   y++;	
		   break;	
		  }
		}
		if(m==l)
		{
		  current_node=current_node.addChild(new_node); 
		  current_node=current_node.getChildren().get(m); 
		  y++;
		}
       }  
      if(y==length)
      {  
       String str=this.getInstance(x).getDecisionValue();
       Node<String> new_node=new Node<String>(str); 
       if(current_node.getNumberOfChildren()==0)
       {
	   current_node.addChild(new_node);
       // the second child keeps the index of the first instance that reached this leaf
       current_node.addChild(new Node<String>(Integer.toString(x))); 
       n++;
       this.list_of_consistent_instances.add(instance_list.get(x));
       }
       else if(current_node.getNumberOfChildren()==2)
       {
	   d++;
	   if(current_node.getChildren().get(0).equals(new_node))
	   { 
        p++;
       }   
       else
       {
		   q++;
		   // Example: rows 2 and 7 share condition values with decisions yes and no; row 7 reads
		   // index 2 here, and row 2 is flagged.
		   int z=Integer.parseInt(current_node.getChildren().get(1).getData()); 
		   if(!this.list_of_inconsistent_instances.contains(instance_list.get(z)))
		   {	
		    this.list_of_inconsistent_instances.add(instance_list.get(z));
		    this.list_of_consistent_instances.remove(instance_list.get(z));
		   }
	   } 
     }
    }
   }
   return this;	
  }	
				  		  
}
