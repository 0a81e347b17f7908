/*
 * Checks Node equality and the leaf and inner-node counts per depth, before and after pruning a
 * four-leaf tree in place.
 */
package fenlero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NodeTest {

	@Test
	public void nodesAreEqualByDataAndChildren() {
		assertEquals(new Node<String>("yes"), new Node<String>("yes"));
		assertNotEquals(new Node<String>("yes"), new Node<String>("no"));
		assertEquals(new Node<String>("a").addChild(new Node<String>("b")), new Node<String>("a").addChild(new Node<String>("b")));
		assertNotEquals(new Node<String>("a").addChild(new Node<String>("b")), new Node<String>("a"));
	}

	/**
	 * root - x - p - yes, root - x - q - yes, root - y - p - yes, root - y - q - no
	 */
	@Test
	public void pruneKeepsOneLeafWhereAllLeavesAgreeAndCountsLevels() {
		Node<String> x = new Node<String>("x").addChild(new Node<String>("p").addChild(new Node<String>("yes")))
				.addChild(new Node<String>("q").addChild(new Node<String>("yes")));
		Node<String> y = new Node<String>("y").addChild(new Node<String>("p").addChild(new Node<String>("yes")))
				.addChild(new Node<String>("q").addChild(new Node<String>("no")));
		Node<String> root = new Node<String>("root").addChild(x).addChild(y);
		assertEquals(4, root.getNumberOfLeaves());
		// Arrays of length 4 cover depths 0 to 3; all four leaves sit at depth 3.
		assertArrayEquals(new int[] { 0, 0, 0, 4 }, root.getLeafLevels(new int[4], 0));
		// One root at depth 0, x and y at depth 1, and the four p and q nodes at depth 2.
		assertArrayEquals(new int[] { 1, 2, 4, 0 }, root.getNodesatLevels(new int[4], 0));

		// Pruning returns the root itself, and the tree is changed in place.
		assertEquals(root, root.getCompletePruneNode());
		assertEquals(new Node<String>("x").addChild(new Node<String>("yes")), root.getChildren().get(0));
		// y keeps both children because its leaves, yes and no, differ.
		assertEquals(2, y.getNumberOfChildren());
		assertEquals("[yes, yes, no]", root.getLeaves().stream().map(Node::getData).toList().toString());
		// After pruning, x's new leaf yes sits at depth 2, and y's two leaves stay at depth 3.
		assertArrayEquals(new int[] { 0, 0, 1, 2 }, root.getLeafLevels(new int[4], 0));
		assertArrayEquals(new int[] { 1, 2, 2, 0 }, root.getNodesatLevels(new int[4], 0));
	}
}
