package fenlero;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class PurePredictive {
	File data;//input training file
	String filename;
	String filePath;//path of the input file
	public PurePredictive(String fileName,String filePath)
	{
		// The two strings are joined with no separator, so filePath must end with a path separator
		// or be empty.
		data=new File(filePath+fileName);
		filename=fileName;
		this.filePath=filePath;
	}
	public String getPath()
	{
		return filePath;
	}
	public void fileprocess() throws FileNotFoundException, IOException
	{
		System.out.println(filePath);
		System.out.println("Please be patient to see primitive attributes of the data. This will take few minutes.");
		RandomSample rs = new RandomSample(data);
		int rowcount=0;
		//get number of instances in the training data
		String file=filePath+filename;
		BufferedReader br= new BufferedReader( 
				new FileReader( file ) );
		// Counts every line including the header, so the decrement below leaves the number of data
		// rows.
		while( br.readLine() != null )
		{
			rowcount++;
		}
		br.close();
		rowcount--;
		//create random sample data
		ArrayList<File> random_files=rs.getRandomSample(filePath, data, (int)(0.99*rowcount),rowcount);
		// From here on the pipeline works on the sampled training file, not the full input.
		data=random_files.get(0);

		AttributeList attlist=new AttributeList(data);
		
		System.out.println("attbt size is ="+attlist.decision_attbt.getAttributeArraySize());
		//removing junk attributes
		attlist.removeJunkAttrubutes();

		//removing duplicate attributes, keep the name of the first column and delete the name of the second column if two columns have the same values
		attlist.removeDuplicateAttrubutes();

		//sorting attributes
		attlist.sortAttributes();

		//setting the threshold for attribute variability reduction
		double threshold=0.003; 
		//find the reduced attributes of the training data.
		AttributeList reduct=attlist.findReductRemovingNonCoreMoreVariableAttributeswithThresholdOnTheWhole(threshold);
		//find the core attributes of the reduced attributes of the training data.
		AttributeList core_attributes=reduct.findCoreAttributes();
		System.out.println("Size of core attributes is "+core_attributes.getCondnAttributeArray().size());
		for(int k=0;k<core_attributes.getCondnAttributeArray().size();k++)
		{
			System.out.println(core_attributes.getCondnAttributeArray().get(k).getName());
		}
		// The core list gets the decision column of the reduct so the two lists share the same
		// decision values.
		core_attributes.decision_attbt=reduct.getDecisionAttributeArray();
		System.out.println("The size of core attbt attribute is "+core_attributes.decision_attbt.getAttributeArraySize());
		/////////////////End of the data cleaning////////////////////////
		//find the reduced attributes of the cleaned data using core attributes.
		AttributeList min_reduct=reduct.findReductFromCoreAttributes(core_attributes);
		System.out.println("the size of min reduct attributes is "+min_reduct.getCondnAttributeArray().size());
	
		//find the primitive attributes
		attlist = new AttributeList(data);

		//retain the attributes in attlist with attibutes names with those in min_reduct
		ArrayList<String> names_of_attributes_of_min_reduct = new ArrayList<String>();
		ArrayList<String> names_of_attributes_of_attlist = new ArrayList<String>();
		for (int i=0; i<min_reduct.getCondnAttributeArray().size(); i++)
		{
			names_of_attributes_of_min_reduct.add(min_reduct.getCondnAttributeArray().get(i).getName());
		}		
		for (int i=0; i<attlist.getCondnAttributeArray().size(); i++)
		{
			names_of_attributes_of_attlist.add(attlist.getCondnAttributeArray().get(i).getName());
		}
		// Names are gathered first so removing attributes from attlist does not disturb this loop.
		for (int i=0; i<names_of_attributes_of_attlist.size(); i++)
		{
			if (!names_of_attributes_of_min_reduct.contains(names_of_attributes_of_attlist.get(i)))
			{
				attlist.removeAttribute(names_of_attributes_of_attlist.get(i));
			}
		}
		//find inconsistent instance list
		InstanceList instlist = new InstanceList(attlist);
		instlist=instlist.findInconsistentInstanceList();
		//get indices of the inconsistent instances
		ArrayList<Integer> instance_indices_array=instlist.getIndicesofInstancelist(instlist.list_of_inconsistent_instances);
		// sorting in ascending order so the rows can be deleted from bottom to the top
		Collections.sort(instance_indices_array);
		//delete all inconsistent instances
		for (int l=instance_indices_array.size()-1; l>=0; l--)
		{
			int inst_index=instance_indices_array.get(l);
			for(int j=0;j<attlist.getCondnAttributeArray().size();j++)
			{
				Attribute a = attlist.getCondnAttributeArray().get(j);
				a.removeAttributeValue(inst_index);
			}
			// The decision column loses the same row so it stays aligned with the condition
			// columns.
			attlist.decision_attbt.removeAttributeValue(inst_index);
		}

		//find the primitive attributes for the clean data
		AttributeList primitiveAttributeList = attlist.findPrimitiveAttributesListinOrder();
		File primitive_attributes=new File(filePath+"primitive_attributes.csv");
		BufferedWriter Dest = new BufferedWriter(new FileWriter(primitive_attributes, false));
		System.out.println("The primitive attributes of the data are:");
		int y = 0;
		// Every name but the last is followed by a comma; the last gets a newline. An empty
		// primitive list makes y index -1 here and the write below fails.
		for(y=0;y<primitiveAttributeList.getCondnAttributeArray().size()-1;y++)
		{
			Dest.write(primitiveAttributeList.getCondnAttributeArray().get(y).getName()+",");
			System.out.print(primitiveAttributeList.getCondnAttributeArray().get(y).getName()+",");
		}
		Dest.write(primitiveAttributeList.getCondnAttributeArray().get(y).getName()+"\n");
		Dest.close();
		System.out.print(primitiveAttributeList.getCondnAttributeArray().get(y).getName());
		System.out.println();
		
	}
		
	
}
