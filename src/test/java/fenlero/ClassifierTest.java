/*
 * Runs both classifiers end to end on small CSV files written into the working directory, then
 * checks one tree's predictions directly. Each end-to-end test first writes every input file it
 * needs: sample_train.csv, sample_test.csv and primitive_attributes.csv. It then calls main
 * through runMain and checks the captured standard output and any files written. Column d is the
 * decision in every file used here.
 */
package fenlero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ClassifierTest {

	/**
	 * Training rows for a tree that splits on a then b: both x rows give yes, while y gives yes
	 * with p and no with q.
	 */
	private static final String[] TRAIN = { "a,b,c,d", "x,p,u,yes", "x,q,v,yes", "y,p,u,yes", "y,q,v,no" };

	/**
	 * Swaps System.out for an autoflushing buffer so the printed text can be asserted on. The
	 * finally block restores the real stream even when main throws, so later tests still print
	 * normally; true selects DecisionTree, false DistanceBasedDecision.
	 */
	private static String runMain(boolean tree) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			if (tree) {
				DecisionTree.main(new String[0]);
			} else {
				DistanceBasedDecision.main(new String[0]);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void decisionTreeMainWritesStatsAndTestResults() throws Exception {
		Files.write(Paths.get("sample_train.csv"), Arrays.asList(TRAIN));
		Files.write(Paths.get("sample_test.csv"), Arrays.asList("a,b,c,d", "x,p,v,yes", "y,r,u,no"));
		Files.write(Paths.get("primitive_attributes.csv"), Arrays.asList("a,b"));
		// The output files are deleted first so the asserts below can only pass on files written
		// by this run, not by an earlier one.
		new File("PureProduct_DecisionTree_Stats.txt").delete();
		new File("TestResult.txt").delete();

		String printed = runMain(true);

		assertTrue(printed, printed.contains("Accurate predictions =1 with 0.75 rate and correct predictions are 1:1:0.5"));
		String stats = new String(Files.readAllBytes(Paths.get("PureProduct_DecisionTree_Stats.txt")));
		// Four leaves before pruning and three after: the two x leaves both say yes and merge into
		// one.
		assertTrue(stats, stats.contains("The no of leaves in this decision tree =4.0\n"));
		assertTrue(stats, stats.contains("after pruning is=3.0\n"));
		String result = new String(Files.readAllBytes(Paths.get("TestResult.txt")));
		// Of the two test rows, x,p,v,yes follows an existing path and is predicted correctly;
		// y,r,u,no has no branch for r.
		assertTrue(result, result.contains("The total number of samples tested is 2\nNumber of correct predictions is 1\n"));
		assertTrue(result, result.contains("The error rate is 50.0\n"));
	}

	/**
	 * The two y,p,u rows disagree, so they are dropped and must not vote.
	 */
	@Test
	public void distanceBasedDecisionMainVotesAmongTheNearestRows() throws Exception {
		Files.write(Paths.get("sample_train.csv"), Arrays.asList("a,b,c,d", "x,p,u,no", "x,q,u,no", "y,p,v,yes", "y,q,v,yes",
				"y,q,u,yes", "x,p,v,no", "y,p,u,no", "y,p,u,yes"));
		Files.write(Paths.get("sample_test.csv"), Arrays.asList("a,b,c,d", "y,r,u,yes", "y,p,u,yes", "x,r,v,no"));
		Files.write(Paths.get("primitive_attributes.csv"), Arrays.asList("a,b,c"));

		String printed = runMain(false);

		// Eight training rows minus the two conflicting y,p,u rows leaves 6.
		assertTrue(printed, printed.contains("Size of inst list is 6"));
		assertTrue(printed, printed.contains("Total correct values are 3"));

		// a test file without column b still votes by a and c
		Files.write(Paths.get("sample_test.csv"), Arrays.asList("a,c,d", "y,u,yes", "x,v,no"));
		// The training and primitive files from above are reused unchanged; only the test file is
		// rewritten.
		printed = runMain(false);
		assertTrue(printed, printed.contains("Total correct values are 2"));
	}

	/**
	 * The tree holds root - x - p - yes, x - q - yes, y - p - yes, y - q - no.
	 */
	@Test
	public void predictionsVoteAmongTheLeavesWhereAValueHasNoBranch() throws Exception {
		Files.write(Paths.get("rules.csv"), Arrays.asList(TRAIN));
		AttributeList attlist = new AttributeList(new File("rules.csv"));
		attlist.removeAttribute("c");
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("a", "b"));
		DecisionTree dt = new DecisionTree(new InstanceList(attlist), names).getDecisionTree();
		TestforALL tfa = new TestforALL(dt, null, names, "d");

		Instance exact = new Instance(new ArrayList<String>(Arrays.asList("y", "q")), "no");
		assertEquals(Arrays.asList("no", "True"), tfa.predictInstanceWithAccuracyLevel(exact, names, "d"));
		Instance no_a = new Instance(new ArrayList<String>(Arrays.asList("z", "q")), "yes");
		// a=z has no branch at the root, so all four leaves vote: three yes against one no gives
		// yes at 3/4 = 0.75.
		assertEquals(Arrays.asList("yes", "0.75"), tfa.predictInstanceWithAccuracyLevel(no_a, names, "d"));
		assertEquals("yes", tfa.predictInstance(no_a, names, "d"));
		// a tie among the leaves under y keeps the value seen first
		Instance no_b = new Instance(new ArrayList<String>(Arrays.asList("y", "r")), "no");
		// Under y the leaves are yes (p) and no (q), one vote each, so the rate is 1/2.
		assertEquals(Arrays.asList("yes", "0.5"), tfa.predictInstanceWithAccuracyLevel(no_b, names, "d"));

		InstanceList tests = new InstanceList();
		tests.addInstance(exact);
		tests.addInstance(no_a);
		tests.addInstance(no_b);
		ResultAnalysis ra = tfa.getTestResults(tests);
		assertEquals(2, ra.noofCorrectPredictions);
		// exact and no_a are right; no_b predicts yes against an actual no, so one of three is
		// wrong, giving 100/3 percent.
		assertEquals(100.0 / 3, ra.errorRate, 1e-9);
	}
}
