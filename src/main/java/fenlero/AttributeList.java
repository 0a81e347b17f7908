/*
 * Holds a decision table as column-oriented Attributes, condition columns plus one decision column
 * aligned by row index, loaded from a comma-separated file whose header names the columns and
 * whose last column is the decision. The reduction methods build an InstanceList from a table,
 * read its consistent and inconsistent instance lists, then drop rows or columns from this same
 * object, so most of them change this list as they run. Each row-deletion loop sorts the row
 * indices and removes from the highest down so the indices still to be used stay valid.
 */
package fenlero;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.StringTokenizer;

public class AttributeList {

	/**
	 * Every column here must hold as many values as decision_attbt, since rows are matched only by
	 * index.
	 */
	private ArrayList<Attribute> cond_attbt_array;
	public Attribute decision_attbt;
	/**
	 * Only stored and returned here; the threshold methods use their own parameter.
	 */
	private double threshold;

	public AttributeList() {
		cond_attbt_array = new ArrayList<Attribute>();
		decision_attbt = new Attribute();
	}
	
	//kind of copy constructor
	public AttributeList(ArrayList<Attribute> cond_attributearray, Attribute decision_attribute) {
		cond_attbt_array = cond_attributearray;
		decision_attbt = decision_attribute;
		threshold = 0.0;
	}
	
	public AttributeList(File data) throws IOException {

		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		if (decision_attbt == null) {
			decision_attbt = new Attribute();
		}
		threshold = 0.0;
		
		
		String Line;
		ArrayList<String> attName = new ArrayList<String>();
		String decision_attribute_name = null;
		BufferedReader Source = new BufferedReader(new FileReader(data));

		try {
			if ((Line = Source.readLine()) != null) {
				StringTokenizer Splitter = new StringTokenizer(Line, ",");
				int l = Splitter.countTokens();
				// All header tokens but the last are condition names; the last names the decision
				// column.
				for (int s = 0; s < l - 1; s++) {
					attName.add(Splitter.nextToken());
				}
				decision_attribute_name = Splitter.nextToken();
			}

			ArrayList<ArrayList<String>> arlist = new ArrayList<ArrayList<String>>();
			// One value list per column, with the decision column last, at index attName.size().
			for (int j = 0; j < attName.size() + 1; j++) {
				arlist.add(new ArrayList<String>());
			}
			while ((Line = Source.readLine()) != null) {
				StringTokenizer Splitter = new StringTokenizer(Line, ",");
				// Tokens beyond the header's column count are ignored.
				for (int k = 0; k < attName.size() + 1; k++) {
					arlist.get(k).add(Splitter.nextToken());
				}
			}
			for (int k = 0; k < attName.size(); k++) {
				cond_attbt_array.add(new Attribute(attName.get(k),
						arlist.get(k)));
			}
			decision_attbt = new Attribute(decision_attribute_name,
					arlist.get(attName.size()));
		} finally {
			// Closes the reader whether parsing finishes or throws.
			Source.close();
		}
	}

	public double getThreshold(){
		return threshold;
	}
	/**
	 * Returns the value just stored.
	 */
	public double setThreshold(double threshold){
		return (this.threshold=threshold);
	}
	
	public AttributeList addAttribute(Attribute attbt) {
		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		cond_attbt_array.add(attbt);
		return this;
	}
	
	/**
	 * Sets the decision column only when none is set; the constructors always set one, so on a
	 * list from new AttributeList() this call changes nothing.
	 */
	public AttributeList addDecisionAttribute(Attribute attbt){
		if (decision_attbt == null) {
			decision_attbt = attbt;
		}
		return this;
	}

	public AttributeList addAttribute(int index,Attribute attbt) {
		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		cond_attbt_array.add(index, attbt);
		return this;
	}

	/**
	 * Returns the first condition column with that name, or a new empty unnamed Attribute when
	 * none matches, so the result is never null.
	 */
	public Attribute getAttribute(String attribute_name){
		
		Attribute atbt = new Attribute();
		
		for(int v=0;v<cond_attbt_array.size();v++){
			
			if(attribute_name.equals(cond_attbt_array.get(v).getName())){
				
				atbt = cond_attbt_array.get(v);
				break;
			}
		}
		
		return atbt;
		
		
	}
	
	/**
	 * Removes by identity, since Attribute does not override equals(Object).
	 */
	public AttributeList removeAttribute(Attribute attbt) {

		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		cond_attbt_array.remove(attbt);
		return this;
	}
	
	/**
	 * Deletes one row from every column and the decision column together so they stay aligned;
	 * does nothing if either field is null.
	 */
	public AttributeList removeAttributeValueatIndex(int index){
		if(cond_attbt_array!= null && decision_attbt != null){
			
			for(int k=0;k<cond_attbt_array.size();k++){
				cond_attbt_array.get(k).removeAttributeValue(index);
			}
			
			decision_attbt.removeAttributeValue(index);
			
		}
		return this;
		
	}
	
	
	/**
	 * Removes only the first column with that name; a column whose name is null makes
	 * getName().equals throw NullPointerException.
	 */
	public AttributeList removeAttribute(String attbt_name) {

		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		
		for(int f=0;f<cond_attbt_array.size();f++){
			if(cond_attbt_array.get(f).getName().equals(attbt_name)){
				cond_attbt_array.remove(cond_attbt_array.get(f));
				break;
			}
		}
		return this;
				
	}
	
	public ArrayList<Attribute> getCondnAttributeArray() {
		return cond_attbt_array;
	}

	public Attribute getDecisionAttributeArray() {
		return decision_attbt;
	}

	/**
	 * First drops columns with one distinct value or with as many distinct values as rows (for
	 * example 5 rows holding 5 different values), then deletes every row of the instances the
	 * remaining columns leave inconsistent.
	 */
	public AttributeList removeJunkAttrubutes() {

		Iterator<Attribute> iter = cond_attbt_array.listIterator();
		while (iter.hasNext()) {
			Attribute attbt = iter.next();
			if (attbt.getAttributeRangeSize() == 1
					|| attbt.getAttributeRangeSize() == attbt
							.getAttributeArraySize()) {
				iter.remove();
			}
		}
		// Built after the column pruning so inconsistency is judged on the kept columns only.
		InstanceList instance_list = new InstanceList(this);
		instance_list = instance_list.findInconsistentInstanceList();
		// The rows of all inconsistent instances are gathered first, then removed from highest to
		// lowest so that earlier removals do not shift later ones.
		ArrayList<Integer> instance_indices_array = instance_list.getIndicesofInstancelist(instance_list.list_of_inconsistent_instances);
		Collections.sort(instance_indices_array);
		for(int l = instance_indices_array.size()-1;l>=0;l--){
			removeAttributeValueatIndex(instance_indices_array.get(l));
		}
		return this;
		
		
	}

	/**
	 * For each position, scans the later columns and deletes those whose value lists equal it,
	 * keeping the first occurrence; a new iterator is made per pass because earlier passes removed
	 * elements. Names are not compared.
	 */
	public AttributeList removeDuplicateAttrubutes() {

		for (int start = 0; start < cond_attbt_array.size(); start++) {
			Iterator<Attribute> iter = cond_attbt_array.listIterator();
			for (int j = 0; j < start; j++) {
				iter.next();
			}
			Attribute attbt1 = iter.next();
			while (iter.hasNext()) {
				Attribute attbt2 = iter.next();
				if (attbt2.equals(attbt1)) {
					iter.remove();
				}
			}
		}
		return this;
	}

	public AttributeList sortAttributes() {
		// Ascending by distinct-value count.
		Collections.sort(cond_attbt_array);
		return this;
	}

	/**
	 * Takes each column out in turn, tests the rest, and puts it back at its old index so b still
	 * points at the next column; a column is core when its absence leaves any inconsistent
	 * instance. The result holds the same Attribute objects as this list.
	 */
	public AttributeList findCoreAttributes() {

		AttributeList core_attribute_list = new AttributeList();
		core_attribute_list = core_attribute_list.addDecisionAttribute(decision_attbt);
		for (int b = 0; b < cond_attbt_array.size(); b++) {
			Attribute attbt = cond_attbt_array.get(b);
			removeAttribute(attbt);
			InstanceList instance_list = new InstanceList(this);
			instance_list = instance_list.findInconsistentInstanceList();
			if (!instance_list.list_of_inconsistent_instances.isEmpty()) {
				core_attribute_list.addAttribute(attbt);
			}
			addAttribute(b, attbt);
		}
		// Assigned directly because addDecisionAttribute leaves the new list's own empty decision
		// column in place.
		core_attribute_list.decision_attbt = getDecisionAttributeArray();
		return core_attribute_list;
	}

	/**
	 * Starts the reduct from the core columns and deletes from this table the rows those columns
	 * already decide consistently. Each pass then adds the column findPredominantAttribute picks,
	 * or when it picks none the first column here whose name is not yet in the reduct, and deletes
	 * the rows the reduct now makes consistent, stopping once no rows remain.
	 */
	public AttributeList findReductFromCoreAttributes( AttributeList core_attributes ) {

		// Shares core_attributes' column list, so columns added to the reduct also appear in
		// core_attributes.
		AttributeList reduct = new AttributeList( core_attributes.cond_attbt_array , core_attributes.decision_attbt );
		
		InstanceList instlist = new InstanceList(reduct);
		
		instlist = instlist.findInconsistentInstanceList();
		
		// All indices are read before any row is deleted, so they refer to the same table.
		ArrayList<Integer> instance_indices_array = instlist.getIndicesofInstancelist(instlist.list_of_consistent_instances);
		
		Collections.sort(instance_indices_array);
		
		for(int l = instance_indices_array.size()-1;l>=0;l--){
			
			int inst_index = instance_indices_array.get(l);
			
			for(int j=0;j< cond_attbt_array.size();j++){
				
				cond_attbt_array.get(j).removeAttributeValue(inst_index);
				
			}
			decision_attbt.removeAttributeValue(inst_index);
							
		}
		// get(0) throws IndexOutOfBoundsException when there are no condition columns.
		if(cond_attbt_array.get(0).getAttributeArraySize()==0){ //length == 0
			
			return reduct;
		}
		
		
		// At most one pass per condition column.
		int length = getCondnAttributeArray().size();
		
		for (int level = 0; level < length; level++ ) {
			
			Attribute atbt = findPredominantAttribute(reduct);
			
			
			
			// findPredominantAttribute returns an unnamed new Attribute when no candidate gives
			// any consistent row, so a null name marks that case.
			if(atbt.getName() == null){ // no predominant attribute...hence other attributes not present in the reduct are to be selected.
				
				
				for(int k = 0;k<cond_attbt_array.size();k++){ //selects the remaining attribute and breaks out from the for loop
					int j;
					for(j=0;j<reduct.cond_attbt_array.size();j++){
					
						// Matches by name, with Objects.equals so null names compare without
						// throwing.
						if(Objects.equals(cond_attbt_array.get(k).getName(), reduct.cond_attbt_array.get(j).getName())){
							break;
						}
					}
					if(j==reduct.cond_attbt_array.size()){
						reduct.addAttribute(cond_attbt_array.get(k));
						break;
					}
				}
				
				
			}
			else{
			
				
				reduct.cond_attbt_array.add(atbt);
				
				InstanceList instlist2 = new InstanceList(reduct);
				instlist2 = instlist2.findInconsistentInstanceList();
				// Row indices of every consistent instance of the enlarged reduct, gathered before
				// any is deleted.
				ArrayList<Integer> consistent_rows = new ArrayList<Integer>();
				for(int n=0; n< instlist2.list_of_consistent_instances.size();n++){
					Instance inst1 = instlist2.list_of_consistent_instances.get(n);
					
					ArrayList<Integer> consistent_rows_local= instlist2.getInstanceIndices(inst1);
					for(int p=0;p<consistent_rows_local.size();p++){
						consistent_rows.add(consistent_rows_local.get(p));
					}
					
				}
				Collections.sort(consistent_rows);
				for(int u= consistent_rows.size()-1;u>=0;u--){
					removeAttributeValueatIndex(consistent_rows.get(u));
				}	
			
			}
			
			// Once every row is decided the remaining passes are skipped.
			if(cond_attbt_array.get(0).getAttributeArraySize()==0){ //length == 0
				
				break;
			}
			
			
			
			
		}
		
		
		
		return reduct;
		
	}

	/**
	 * Sorts columns by distinct-value count, then tries removing each from the most varied down;
	 * index 0 is never tried. A removal is undone, appending the column at the end, and the loop
	 * stops when no consistent instance remains or the inconsistent-to-consistent instance ratio
	 * reaches threshold. For example 2 inconsistent and 8 consistent gives 0.25, so with threshold
	 * 0.3 the removal stands and those 2 instances' rows are deleted at once.
	 */
	public AttributeList findReductRemovingNonCoreMoreVariableAttributeswithThreshold(double threshold) {

		Collections.sort(cond_attbt_array);
		for (int b = cond_attbt_array.size() - 1; b > 0; b--) {
			Attribute attbt = cond_attbt_array.get(b);
			removeAttribute(attbt);
			InstanceList instance_list = new InstanceList(this);
			instance_list = instance_list.findInconsistentInstanceList();
			// Checked first so the ratio below never divides by zero.
			if (instance_list.list_of_consistent_instances.isEmpty()) {
				addAttribute(attbt);
				break;
			}
			double inconsistent_and_consistent_ratio = (double) instance_list.list_of_inconsistent_instances
					.size()
					/ instance_list.list_of_consistent_instances
							.size();
			if (inconsistent_and_consistent_ratio >= threshold) {
				addAttribute(attbt);
				break;
			} else {
				// Rows are deleted after each accepted removal, so later tests see a smaller
				// table.
				if (inconsistent_and_consistent_ratio > 0.0) {
					ArrayList<Integer> instance_indices_array = instance_list
							.getIndicesofInstancelist(instance_list.list_of_inconsistent_instances);
					Collections.sort(instance_indices_array);
					for (int l = instance_indices_array.size() - 1; l >= 0; l--) {
						int inst_index = instance_indices_array.get(l);
						for (int j = 0; j < cond_attbt_array.size(); j++) {
							cond_attbt_array.get(j).removeAttributeValue(
									inst_index);
						}
						decision_attbt.removeAttributeValue(inst_index);
					}
				}
			}

		}
		return this;

	}

	/**
	 * Same column-removal loop as the method above, but no rows are deleted inside it; the
	 * inconsistent rows are deleted once, from a fresh InstanceList of the final columns.
	 */
	public AttributeList findReductRemovingNonCoreMoreVariableAttributeswithThresholdOnTheWhole(double threshold) {

		Collections.sort(cond_attbt_array);
		for (int b = cond_attbt_array.size() - 1; b > 0; b--) {
			Attribute attbt = cond_attbt_array.get(b);
			removeAttribute(attbt);
			InstanceList instance_list = new InstanceList(this);
			instance_list = instance_list.findInconsistentInstanceList();
			if (instance_list.list_of_consistent_instances.isEmpty()) {
				addAttribute(attbt);
				break;
			}
			double inconsistent_and_consistent_ratio = (double) instance_list.list_of_inconsistent_instances
					.size()
					/ instance_list.list_of_consistent_instances
							.size();
			if (inconsistent_and_consistent_ratio >= threshold) {
				addAttribute(attbt);
				break;
			}

		}
		
		InstanceList instance_list = new InstanceList(this);
		instance_list = instance_list.findInconsistentInstanceList();
		// Double division, so an empty consistent list gives Infinity or NaN instead of an
		// exception; NaN fails the > 0.0 test below and Infinity passes it.
		double inconsistent_and_consistent_ratio = (double) instance_list.list_of_inconsistent_instances
				.size()
				/ instance_list.list_of_consistent_instances
						.size();
		
		if (inconsistent_and_consistent_ratio > 0.0) {
			ArrayList<Integer> instance_indices_array = instance_list
					.getIndicesofInstancelist(instance_list.list_of_inconsistent_instances);
			Collections.sort(instance_indices_array);
			for (int l = instance_indices_array.size() - 1; l >= 0; l--) {
				int inst_index = instance_indices_array.get(l);
				for (int j = 0; j < cond_attbt_array.size(); j++) {
					cond_attbt_array.get(j).removeAttributeValue(
							inst_index);
				}
				decision_attbt.removeAttributeValue(inst_index);
			}
		}
		return this;

	}
	
	
	//Finds the attribute with highest consistent number of rows
	public Attribute findPredominantAttribute(AttributeList attlist1) {

		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		if (decision_attbt == null) {
			decision_attbt = new Attribute();
		}
		if(attlist1.decision_attbt == null){
			attlist1.decision_attbt = decision_attbt;
		}
		
		// Starts at 0 with an unnamed empty Attribute, so a candidate needs at least one
		// consistent row to be picked.
		int highest_consistences = 0;
		Attribute predominant_attribute = new Attribute();
		
		// Replaces the fallback above: attlist1 ends up sharing this list's decision column.
		attlist1.decision_attbt = getDecisionAttributeArray();
		
		for (int g = getCondnAttributeArray().size() - 1; g >= 0; g--) {
			
			if (!(attlist1.cond_attbt_array.contains(cond_attbt_array.get(g)))){
				
				Attribute atbt = getCondnAttributeArray().get(g);
				attlist1.getCondnAttributeArray().add(atbt);
				
				InstanceList instance_list1 = new InstanceList(attlist1);
				instance_list1 = instance_list1.findInconsistentInstanceList();

				int consistent_no_of_rows = 0;
				int inconsistent_no_of_rows = 0;
				
				//counts number of consistent rows
				for (int n = 0; n < instance_list1.list_of_consistent_instances.size(); n++) {
					Instance inst1 = instance_list1.list_of_consistent_instances
							.get(n);
					ArrayList<Integer> consistent_rows = instance_list1
							.getInstanceIndices(inst1);
					consistent_no_of_rows += consistent_rows.size();

				}
				
				for(int n=0;n<instance_list1.list_of_inconsistent_instances.size();n++){
					
					Instance inst2 = instance_list1.list_of_inconsistent_instances.get(n);
					inconsistent_no_of_rows += instance_list1.getInstanceIndices(inst2).size();
				}
				
				
					
				// Repeats once per consistent instance, but after the first pass the counts are
				// equal and the tie rule cannot change the pick, so the result matches a single
				// comparison; with no consistent instances it is skipped.
				for (int m = 0; m < instance_list1.list_of_consistent_instances.size(); m++) {
					if (consistent_no_of_rows > highest_consistences) {

						highest_consistences = consistent_no_of_rows;
						predominant_attribute = atbt;
					} else if (consistent_no_of_rows == highest_consistences) {

						if(predominant_attribute != null){
							
							if(atbt.getAttributeRangeSize() < predominant_attribute.getAttributeRangeSize()){
								
								predominant_attribute = atbt;
								
							}
							
						}
						else{
							predominant_attribute = atbt;
						}

					}
				}

				attlist1.removeAttribute(atbt);

			}
		}
		return predominant_attribute;
	}
	
	/**
	 * Builds an ordering of columns greedily: each pass appends the predominant column, or when
	 * there is none the first not yet added by identity, to a new list, then deletes from this
	 * table the rows that list makes consistent. This list loses rows as it runs, and no column is
	 * added twice.
	 */
	public AttributeList findPrimitiveAttributesListinOrder(){
		
		
		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		if (decision_attbt == null) {
			decision_attbt = new Attribute();
		}
		
		AttributeList primitiveAttributeList = new AttributeList();
		// Same object as this list's decision column, and the added columns are this list's own
		// objects, so the row deletions below keep the new list aligned.
		primitiveAttributeList.decision_attbt = decision_attbt;
		
		int length = getCondnAttributeArray().size();
		
		for (int level = 0; level < length; level++ ) {
			
			Attribute atbt = findPredominantAttribute(primitiveAttributeList);
			
			
			
			if(atbt.getName() == null){ // no predominant attribute...hence other attributes not present in the reduct are to be selected.
				
				
				
				for(int k = 0;k<cond_attbt_array.size();k++){
						
						if(!primitiveAttributeList.cond_attbt_array.contains(cond_attbt_array.get(k))){
							primitiveAttributeList.cond_attbt_array.add(cond_attbt_array.get(k));
							break;
						}
					
				}
				
				
			}
			else{
			
				
				primitiveAttributeList.cond_attbt_array.add(atbt);
				
				InstanceList instlist2 = new InstanceList(primitiveAttributeList);
				instlist2 = instlist2.findInconsistentInstanceList();
				ArrayList<Integer> consistent_rows = new ArrayList<Integer>();
				for(int n=0; n< instlist2.list_of_consistent_instances.size();n++){
					Instance inst1 = instlist2.list_of_consistent_instances.get(n);
					
					ArrayList<Integer> consistent_rows_local= instlist2.getInstanceIndices(inst1);
					for(int p=0;p<consistent_rows_local.size();p++){
						consistent_rows.add(consistent_rows_local.get(p));
					}
					
				}
				Collections.sort(consistent_rows);
				for(int u= consistent_rows.size()-1;u>=0;u--){
					removeAttributeValueatIndex(consistent_rows.get(u));
				}	
			
			}
			
					
		}
		
		
		
		return primitiveAttributeList;
	}
	
	
	/**
	 * Runs the same steps as findPrimitiveAttributesListinOrder, so for the same table state both
	 * return the same ordering and delete the same rows.
	 */
	public AttributeList findPrimitiveAttributesListinOrderAccordingToDecisionPower(){
		
		
		if (cond_attbt_array == null) {
			cond_attbt_array = new ArrayList<Attribute>();
		}
		if (decision_attbt == null) {
			decision_attbt = new Attribute();
		}
		
		AttributeList primitiveAttributeList = new AttributeList();
		primitiveAttributeList.decision_attbt = decision_attbt;
		
		int length = getCondnAttributeArray().size();
		
		for (int level = 0; level < length; level++ ) {
			
			Attribute atbt = findPredominantAttribute(primitiveAttributeList);
			
			
			
			if(atbt.getName() == null){ // no predominant attribute...hence other attributes not present in the reduct are to be selected.
				
				
				
				for(int k = 0;k<cond_attbt_array.size();k++){
						
						if(!primitiveAttributeList.cond_attbt_array.contains(cond_attbt_array.get(k))){
							primitiveAttributeList.cond_attbt_array.add(cond_attbt_array.get(k));
							break;
						}
					
				}
				
				
			}
			else{
			
				
				primitiveAttributeList.cond_attbt_array.add(atbt);
				
				InstanceList instlist2 = new InstanceList(primitiveAttributeList);
				instlist2 = instlist2.findInconsistentInstanceList();
				ArrayList<Integer> consistent_rows = new ArrayList<Integer>();
				for(int n=0; n< instlist2.list_of_consistent_instances.size();n++){
					Instance inst1 = instlist2.list_of_consistent_instances.get(n);
					
					ArrayList<Integer> consistent_rows_local= instlist2.getInstanceIndices(inst1);
					for(int p=0;p<consistent_rows_local.size();p++){
						consistent_rows.add(consistent_rows_local.get(p));
					}
					
				}
				Collections.sort(consistent_rows);
				for(int u= consistent_rows.size()-1;u>=0;u--){
					removeAttributeValueatIndex(consistent_rows.get(u));
				}	
			
			}
			
					
		}
		
		
		return primitiveAttributeList;
	}

}
