/*
 * Runs the whole Fenlero pipeline on a generated file and checks its split and its primitive
 * attributes. Further tests exercise RandomSample and the AttributeList reductions (junk removal,
 * core and ordered primitive attributes) one at a time on tiny files whose expected results can be
 * traced by hand.
 */
package fenlero;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PipelineTest {

	/**
	 * buy depends on colour and size alone; id is all different and batch has one value.
	 */
	@Test
	public void fenleroSplitsTheFileAndWritesThePrimitiveAttributes() throws Exception {
		String[] colours = { "red", "green", "blue" };
		List<String> rows = new ArrayList<String>();
		// Colour cycles every row and size flips every three rows, so each block of six rows holds
		// all six colour and size pairs. noise changes every six rows, cycling n0 to n4. Every id
		// is distinct, so every row line is unique.
		for (int i = 0; i < 120; i++) {
			String colour = colours[i % 3];
			String size = (i / 3) % 2 == 0 ? "small" : "large";
			String buy = colour.equals("red") || size.equals("large") ? "yes" : "no";
			rows.add("r" + i + "," + colour + "," + size + ",n" + (i / 6) % 5 + ",b1," + buy);
		}
		File folder = new File("pipeline");
		folder.mkdirs();
		List<String> lines = new ArrayList<String>(rows);
		lines.add(0, "id,colour,size,noise,batch,buy");
		Files.write(new File(folder, "shop.csv").toPath(), lines);

		Fenlero.main(new String[] { "shop.csv", "pipeline" });

		List<String> train = Files.readAllLines(new File(folder, "sample_train.csv").toPath());
		List<String> test = Files.readAllLines(new File(folder, "sample_test.csv").toPath());
		assertEquals(lines.get(0), train.get(0));
		assertEquals(lines.get(0), test.get(0));
		List<String> split = new ArrayList<String>(train.subList(1, train.size()));
		split.addAll(test.subList(1, test.size()));
		Collections.sort(split);
		Collections.sort(rows);
		// The sorted data rows of both files together equal the generated rows, so each row lands
		// in exactly one of the two files.
		assertEquals(rows, split);
		List<String> primitive = Arrays.asList(Files.readAllLines(new File(folder, "primitive_attributes.csv").toPath()).get(0).split(","));
		Collections.sort(primitive);
		assertEquals(Arrays.asList("colour", "size"), primitive);
	}

	@Test
	public void rowsNotChosenForTrainingAllGoToTheTestFile() throws Exception {
		File data = new File("few.csv");
		Files.write(data.toPath(), Arrays.asList("a,d", "x,yes", "y,no", "z,yes"));
		// With 0 as the third argument, the train file gets only the header.
		new RandomSample(data).getRandomSample("", data, 0, 3);
		assertEquals(Arrays.asList("a,d"), Files.readAllLines(Paths.get("sample_train.csv")));
		assertEquals(Files.readAllLines(data.toPath()), Files.readAllLines(Paths.get("sample_test.csv")));
	}

	/**
	 * (x,p), (y,q) and (z,p) each have both decisions.
	 */
	@Test
	public void removeJunkAttrubutesDropsJunkColumnsAndEveryInconsistentRow() throws Exception {
		File data = new File("junk.csv");
		// Consistent groups are (x,q) as r2 and r6 with yes, and (y,p) as r3 with no; so r2, r3
		// and r6 survive. id varies on every row and one is constant.
		Files.write(data.toPath(), Arrays.asList("id,one,a,b,d", "r0,k,x,p,yes", "r1,k,x,p,no", "r2,k,x,q,yes", "r3,k,y,p,no",
				"r4,k,y,q,yes", "r5,k,y,q,no", "r6,k,x,q,yes", "r7,k,z,p,yes", "r8,k,z,p,no", "r9,k,x,p,yes"));
		AttributeList attlist = new AttributeList(data).removeJunkAttrubutes();
		// Only a and b remain as condition attributes.
		assertEquals(2, attlist.getCondnAttributeArray().size());
		assertEquals(Arrays.asList("x", "y", "x"), attlist.getAttribute("a").getAttributeArray());
		assertEquals(Arrays.asList("q", "p", "q"), attlist.getAttribute("b").getAttributeArray());
		assertEquals(Arrays.asList("yes", "no", "yes"), attlist.decision_attbt.getAttributeArray());
	}

	/**
	 * Without member every row has the same (empty) condition values, and the decisions differ.
	 */
	@Test
	public void findCoreAttributesKeepsTheOnlyAttributeWhenItsDecisionsDiffer() throws Exception {
		File data = new File("member.csv");
		Files.write(data.toPath(), Arrays.asList("member,buy", "y,yes", "n,no", "y,yes"));
		// member alone separates y,yes from n,no.
		AttributeList core = new AttributeList(data).findCoreAttributes();
		assertEquals(1, core.getCondnAttributeArray().size());
		assertEquals("member", core.getCondnAttributeArray().get(0).getName());
	}

	/**
	 * a decides every row, so no row is left for b and c; b alone and c alone decide none.
	 */
	@Test
	public void findPrimitiveAttributesListinOrderPlacesEveryAttributeAfterTheRowsRunOut() throws Exception {
		File data = new File("decided.csv");
		// a alone decides every row, with x giving yes and y giving no. b and c follow in file
		// order.
		Files.write(data.toPath(), Arrays.asList("b,a,c,d", "p,x,u,yes", "p,y,u,no", "q,x,v,yes", "q,y,v,no"));
		List<String> names = new ArrayList<String>();
		for (Attribute attbt : new AttributeList(data).findPrimitiveAttributesListinOrder().getCondnAttributeArray()) {
			names.add(attbt.getName());
		}
		assertEquals(Arrays.asList("a", "b", "c"), names);
	}
}
